/*
 * Reads card fields from a SIM secure element through the Open Mobile API and reports the outcome
 * to a listener tagged with the caller's functionId. The constructor only starts binding, and the
 * work happens later in serviceConnected. That method opens a session and a logical channel on the
 * first reader whose name starts with "SIM", selects file 1001, reads 28 bytes and passes the
 * parsed fields to SwpSimOperate's static setters. Any exception there runs destroy and reports
 * failure.
 */
package com.mp.mp_swp_sim;

import android.content.Context;

import com.alrovel.rechargeEasy.Util.HexUtils;
import com.alrovel.rechargeEasy.Util.Log;
import com.alrovel.rechargeEasy.Util.UtilTools;

import java.io.IOException;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class SwpSimService implements SEService.CallBack {

	private static final String TAG = "SwpSimOperate";
	private SEService seService;

	private Session session = null;
	/**
	 * Static, so it is shared by every instance: getLogicalChannel returns the one most recently
	 * opened, and destroy on any instance closes it.
	 */
	private static Channel logicalChannel;
	private int functionId;
	private SwpSimCallbackListener callBack;

	public SwpSimService(Context ctx, SwpSimCallbackListener callBack, int functionId) {
		super();
		this.functionId = functionId;
		this.callBack = callBack;
		// the service is stored once serviceConnected is called
		new SEService(ctx, this);
	}

	public static Channel getLogicalChannel() {
		return logicalChannel;
	}

	@Override
	public void serviceConnected(SEService service) {

		seService = service;

		if (!seService.isConnected()) {
			Log.d(TAG, "seService is not Connected");
			callBack.onSwpSimFail(functionId);
			return;
		}
		Log.d(TAG, "seService is Connected");
		try {
			Reader localReader = getSimReader(seService);
			if (localReader == null) {
				Log.d(TAG, "localReader is null");
			}

			session = localReader.openSession();

			byte[] appid = HexUtils.hexStringToByteArray("414D544A41564143415244");
			logicalChannel = session.openLogicalChannel(appid);

			// 选择1001
			String selectFile = generateSelectFIDCommand("1001");
			byte[] selectFileB = HexUtils.hexStringToByteArray(selectFile);
			byte[] result = logicalChannel.transmit(selectFileB);
			Log.d(TAG, "1001: " + UtilTools.bytes2HexStr(result));
			// Checks that the reply ends in status word 90 00, the ISO 7816 success code.
			if (result[result.length - 2] != (byte) 0x90 || result[result.length - 1] != 0x00) {
				throw new IOException("E1003");
			}
			// B0 95 0C 1C
			byte[] data = new byte[5];
			// This is a READ BINARY command. CLA stays 00 from array initialization, P1 0x95 has
			// its high bit set so it names short file 0x15, P2 is offset 12, and Le asks for 28
			// bytes.
			data[1] = (byte) 0xB0;
			data[2] = (byte) 0x95;
			data[3] = (byte) 0x0C;
			data[4] = (byte) 0x1C;
			result = logicalChannel.transmit(data);

			String strre = UtilTools.bytes2HexStr(result);

			// Matches only when the reply is the bare status 6A82 with no data.
			if (strre.equalsIgnoreCase("6a82")) {
				throw new Exception("白卡");
			}
			if (result[result.length - 2] != (byte) 0x90 || result[result.length - 1] != 0x00) {
				throw new Exception("E1003");
			}
			// strip the status word, then read the card fields
			strre = strre.substring(0, strre.length() - 4);
			// Offsets count hex characters, two per byte: logicNo is bytes 4-7, validDate bytes
			// 12-15, cardType byte 16, and cardNo runs from byte 18 on. A cardNo of "000123"
			// becomes "123".
			String logicNo = strre.substring(8, 16);
			String validDate = strre.substring(24, 32);
			String cardType = strre.substring(32, 34);
			String cardNo = strre.substring(36).replaceAll("^(0+)", "");
			SwpSimOperate.setCardNo(cardNo);
			SwpSimOperate.setCurLogicNo(logicNo);
			SwpSimOperate.setCardValidDate(validDate);
			SwpSimOperate.setCardType(cardType);
			Log.d(TAG, "cardNo:" + cardNo + " curLogicNo:" + logicNo + " cardType:" + cardType + " cardValidDate:" + validDate);

			callBack.onSwpSimSuccess(functionId);

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "Error occured: " + e.getMessage());
			destroy();
			callBack.onSwpSimFail(functionId);
		}

	}

	/**
	 * Closes the channel before its session, then shuts the service down; errors are only logged,
	 * so cleanup never throws.
	 */
	public void destroy() {
		try {

			if (logicalChannel != null) {
				logicalChannel.close();
			}

			if (session != null) {
				session.close();
			}
			if (seService != null && seService.isConnected()) {
				seService.shutdown();
			}
		} catch (Exception e) {
			Log.d(TAG, "Destroy error: " + e.getMessage());
		}

	}

	/**
	 * 根据名字匹配获取SWP
	 */
	private Reader getSimReader(SEService service) {
		Reader[] readers = service.getReaders();
		for (Reader reader : readers) {
			Log.d(TAG, reader.getName());
			if (reader.getName().startsWith("SIM")) {
				return reader;
			}
		}
		return null;
	}

	/**
	 * 生成指定文件选择指令
	 */
	private String generateSelectFIDCommand(String fileId) {
		String result = "";
		result += "00A40000";
		// The length byte counts hex pairs: "1001" has 4 characters, which gives 2 bytes.
		result += HexUtils.intToOneByteHexString(fileId.length() / 2);
		result += fileId;
		return result;
	}

}
