/*
 * Turns the reply to a user-rights request into two string lists and sends them to the main
 * process through CoreService. For each reply body it reads the right id from header 22 and a
 * string from header 18. The header 18 string always goes into powers, while a label goes into
 * rightIds only when the id matches a listed case. A failed request sends the same notify name
 * with a different code and no bundle.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.PowerBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;

/**
 * 获取用户权限并通知主进程
 */
public class PowerWorker extends PowerBroker implements PowerBroker.PowerBrokerListener {
	public PowerWorker() {
		init(CoreContext.getInstance().mCinClient, this);
	}

	@Override
	public void onGetPower(CinTransaction transaction) {
		// Bodies come from the transaction's response; an empty list still sends both lists,
		// empty.
		ArrayList<CinBody> bodys = transaction.response().getBodys();
		ArrayList<String> powers=new ArrayList<String>();
		ArrayList<String> rightIds=new ArrayList<String>();

		for (int i = 0; i < bodys.size(); i++) {
			CinBody body = bodys.get(i);
			CinMessage msg = CinHelper.parseMsgFromBody(body);
			// The 64-bit header is cast to int before the switch; ids outside the listed cases add
			// no label, so rightIds can be shorter than powers.
			int rightId=(int) msg.getHeader((byte) 22).getInt64();

			String domain = msg.getHeader((byte) 18).getString();
			powers.add(domain);

			switch (rightId) {
//			关注公众号权限回调
			case 220:
				rightIds.add("主动关注公众号能力");
				break;
//			回复公众号权限回调
			case 221:
				rightIds.add("回复公众号能力");
				break;
//			分享状态
			case 212:
				rightIds.add("分享状态能力");
				break;
//			显示朋友圈
			case 210:
				rightIds.add("显示朋友圈");
				break;
//			评论
			case 211:
				rightIds.add("评论朋友圈");
				break;
//			音频通话
			case 100:
				rightIds.add("音频通话能力");
				break;
//			多人音视频通话权限
			case 107:
				rightIds.add("多人音视频通话能力");
				break;
//			视频通话权限触发回调
			case 105:
				rightIds.add("视频通话能力");
				break;
//			发送文件能力
			case 140:
				rightIds.add("发送文件能力");
				break;
			case 141:
				rightIds.add("发送图片");
				break;
//			创建群组能力
			case 200:
				rightIds.add("创建群组能力");
				break;
//			通讯录可视范围
		case 190:
				rightIds.add("通讯录可视范围");
				break;
			}

		}
		Bundle bundle=new Bundle();
		bundle.putStringArrayList("powers", powers);
		bundle.putStringArrayList("rightIds", rightIds);
		CoreService.sendToMain(
				"NOTIFY_GET_USER_POWER",
				1048579,
				bundle);
	}

	@Override
	public void onGetPowerFailed(CinTransaction transaction) {
		CoreService.sendToMain(
				"NOTIFY_GET_USER_POWER",
				1048580);
	}

	/**
	 * The cast to CinRequest means passing any other CinMessage subtype throws ClassCastException.
	 */
	public void sendMessage(CinMessage request) {
		sendRequest((CinRequest) request);
	}
}
