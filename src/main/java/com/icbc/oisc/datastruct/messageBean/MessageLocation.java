/*
 * Holds a shared location (longitude, latitude, title, address and a hex-encoded image) as an
 * outgoing chat message and records how its send ended. Callers fill the fields through setters
 * and must call setClientMessage before any send callback fires, because sendFailed and sendOK
 * read the message id from that stored object. getImage fills the image lazily from the thumbnail
 * file, so the two string formatters depend on the thumbnail path when no image was set.
 * formatMsgToJsonString and formatMsgToJsonString2 build the wire JSON by plain concatenation.
 * formatMsgToAttachment builds a JSON attachment with org.json and writes a JPEG thumbnail file
 * when none exists at the thumbnail path.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.utils.BitmapUtils;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageLocation extends MessageBase implements Event4Message
{

	private String	longitude;
	private String	latitude;
	private String	title;
	private String	address;
	/**
	 * Hex text of the image bytes; stays null until it is set or first read through getImage.
	 */
	private String	image;
	/**
	 * Path of the thumbnail file; getImage reads it when image is null, and formatMsgToAttachment
	 * reads it as well.
	 */
	private String thumPath;
	private ClientMessage clientmessage;

	public MessageLocation(SendMessageSessionBase sms)
	{
		super(sms);
		// Content type 8 and the fixed label are set once here; no setter in this class changes
		// them.
		setMessageContentType(8);
		setMessageContent("[位置]");
	}

	public String formatMsgToJsonString()
	{
		// Each null field becomes an empty string, so all five keys are always written; calling
		// getImage here may read the thumbnail file.
		String longitude_str = getLongitude()==null?"":getLongitude();
		String latitude_str = getLatitude()==null?"":getLatitude();
		String title_str = getTitle()==null?"":getTitle();
		String address_str = getAddress()==null?"":getAddress();
		String image_str = getImage()==null?"":getImage(); 
		return "{" + "\"msgtype\":\"" + "location\"," + "\"location\":" + "{"
				+ "\"longitude\":\"" + longitude_str + "\","
				+ "\"latitude\":\"" + latitude_str + "\"," + "\"title\":\""
				+ title_str + "\"," + "\"address\":\"" + address_str + "\","
				+ "\"image\":\"" + image_str + "\"" + "}" + "}";
		}

	public String formatMsgToJsonString2()
	{
		String longitude_str = getLongitude()==null?"":getLongitude();
		String latitude_str = getLatitude()==null?"":getLatitude();
		String title_str = getTitle()==null?"":getTitle();
		String address_str = getAddress()==null?"":getAddress();
		String image_str = getImage()==null?"":getImage(); 
		// Same layout as formatMsgToJsonString with thumbPath added before image; thumbPath comes
		// straight from getThumbPath with no empty-string substitution.
		return "{" + "\"msgtype\":\"" + "location\"," + "\"location\":" + "{"
		+ "\"longitude\":\"" + longitude_str + "\","
		+ "\"latitude\":\"" + latitude_str + "\"," + "\"title\":\""
		+ title_str + "\"," + "\"address\":\"" + address_str + "\","
		+ "\"thumbPath\":\"" + getThumbPath() + "\","
		+ "\"image\":\"" + image_str + "\"" + "}" + "}";
	}

	public String getLongitude()
	{
		return longitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getImage()
	{
		// The first read with no image set reads every byte of the thumbnail file and caches its
		// hex form, so later reads return the cached text. thumPath must be set beforehand,
		// because new File rejects a null path.
		if(image==null)
		{
			File f = new File(thumPath);
			byte[] bb = FileUtils.getByteArrayByFile(f);
			image= LocalStringUtils.byteArray2HEXString(bb);
		}
		return image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	@Override
	public void setMobileNo()
	{

	}

	@Override
	public void sendFailed()
	{
		IMLog.i("发送文本消息sendFailed");
		// The id comes from the stored client message, not from a parameter, so setClientMessage
		// must have been called first.
		this.setMessageId(clientmessage.getMessageId());
		// Status 3 is recorded on failure, against 2 in sendOK.
		this.setMessageStatus(3);
		statusChanged();

	}

	@Override
	public void sendOK(ClientMessage arg0, long toClientTime)
	{
		IMLog.i("发送链接消息sendOK");
		// arg0 is ignored; the id is taken from the stored client message.
		this.setMessageId(clientmessage.getMessageId());
		// Only a positive delivery time replaces the message time; 0 or a negative value keeps the
		// time already held.
		if(toClientTime >0)
		{
			this.setMessageTime(toClientTime);
		}
		
		this.setMessageStatus(2);
		statusChanged();
	}

	@Override
	public void onMessageRevokeFailed(ClientMessage arg0, int arg1)
	{

	}

	@Override
	public void onMessageRevokeOk(ClientMessage arg0, long arg1, int arg2)
	{

	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage arg0)
	{

	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage arg0)
	{

	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage arg0)
	{

	}

	/**
	 * 发送信息给黑名单的朋友
	 */
	@Override
	public void onSendMessageToBlackFriend(ClientMessage msg, long arg1)
	{
		// Passes both this bean and the client message to the base class handler.
		super.blockListMsgNotify(this, msg);

	}
	public void setClientMessage(ClientMessage clientmessage){
		this.clientmessage=clientmessage;
		
	}
	/**
	 * setThumPath and setThumbPath write the same field, so either spelling has the same effect.
	 */
	public void setThumPath(String thumPath){
		this.thumPath=thumPath;
	}
	
	public String getThumbPath(){
		return thumPath;
	}
	public ClientMessage getClientMessage(){
		return clientmessage;
	}
	public void setThumbPath(String thumbPath){
		thumPath=thumbPath;
	}
	/**
	 * Builds the attachment with org.json: mThumbPath, the hex message id, title, address,
	 * latitude and longitude.
	 */
	public String formatMsgToAttachment(){
		JSONObject jsonObject=new JSONObject();
		String thumPath=getThumbPath();
		File f=new File(thumPath);
		try {
			// If the thumbnail file is present, its path is recorded directly; otherwise a
			// thumbnail is generated again from the hex image.
			if(f.exists()){
				jsonObject.put("mThumbPath", getThumbPath());
			}else{
				// The new file name is the current millisecond clock followed by Thumb.ic under
				// the absolute image directory, e.g. 123Thumb.ic.
				String icPath = UserEnvCreator.ABS_IMAGE_DIR + String.valueOf(System.currentTimeMillis() + "Thumb.ic");
				jsonObject.put("mThumbPath", getThumbPath() );
				// 由十六进制图片数据压缩后写出缩略图文件
				byte[] imgBytes = LocalStringUtils.hexToBytes(image);
				// Decodes the hex image with the shared bitmap options, compresses it through
				// BitmapUtils, decodes the compressed bytes again and writes them out as a
				// quality-100 JPEG.
				Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0,
						imgBytes.length, BitmapUtils.getBitmapOptions());
				byte[] bb= BitmapUtils.getCompressedBytes(bitmap);
				Bitmap newBitmap=BitmapFactory.decodeByteArray(bb, 0,
						bb.length);
				FileOutputStream out=new FileOutputStream(icPath);
				newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			// The byte-array message id is stored as hex text.
			jsonObject.put("mMessageId", LocalStringUtils.byteArray2HEXString(getMessageId()) );
			jsonObject.put("title", getTitle());
			jsonObject.put("address", getAddress());
			jsonObject.put("latitude", getLatitude());
			jsonObject.put("longitude", getLongitude());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
