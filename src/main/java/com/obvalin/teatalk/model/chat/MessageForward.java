/*
 * Holds a forwarded rich message (title, description, link, image URL, platform and image
 * metadata) and converts it to and from CIN message bytes. getMultimedia and toBlob both write
 * five bodies in a fixed order: title, imagetextType as decimal text, description, url, imageUrl.
 * setMultimedia and parseFromBlob first copy headers 1 to 9 into fields, then read those same five
 * bodies by position, so writers and readers must keep that order. toBlob also adds one header and
 * swaps empty title, url and imageUrl for the text "null". The remaining helpers derive the local
 * preview path, check that the file is complete, and ask the AIDL manager to download the
 * thumbnail for the current session.
 */
package com.obvalin.teatalk.model.chat;

import android.text.TextUtils;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.DirectoryBuilder;

import java.io.File;
import java.util.List;

public class MessageForward extends MessageBase 
{

	// 转发消息
	private String title; // 标题
	private String imageId; // 大图或小图的消息ID
	private long imageSize; // 大图或小图的消息大小
	private String description; // 描述
	private long platformId; // 平台ID
	private String platformName; // 平台名称
	private long imagetextType;
	private String url; // 链接url
	private String imageUrl;// 大图或小图的url

	private String imagePath; // 图片路径
	private String publicMessageId;

	private static final long serialVersionUID = 1L;

	/**
	 * Set from header 9 when decoding.
	 */
	private long imageStatus = 0; // 图文消息图片下载状态

	public long getmImageStatus() {
		return imageStatus;
	}

	public void setmImageStatus(long mImageStatus) {
		this.imageStatus = mImageStatus;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the imageId
	 */
	public String getImageId() {
		return imageId;
	}

	/**
	 * @param imageId
	 *            the imageId to set
	 */
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	/**
	 * @return the imageSize
	 */
	public long getImageSize() {
		return imageSize;
	}

	/**
	 * @param imageSize
	 *            the imageSize to set
	 */
	public void setImageSize(long imageSize) {
		this.imageSize = imageSize;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the platformId
	 */
	public long getPlatformId() {
		return platformId;
	}

	/**
	 * @param platformId
	 *            the platformId to set
	 */
	public void setPlatformId(long platformId) {
		this.platformId = platformId;
	}

	/**
	 * @return the platformName
	 */
	public String getPlatformName() {
		return platformName;
	}

	/**
	 * @param platformName
	 *            the platformName to set
	 */
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	/**
	 * @return the imagetextType
	 */
	public long getImagetextType() {
		return imagetextType;
	}

	/**
	 * @param imagetextType
	 *            the imagetextType to set
	 */
	public void setImagetextType(long imagetextType) {
		this.imagetextType = imagetextType;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @param imagePath
	 *            the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * @return the publicMessageId
	 */
	public String getPublicMessageId() {
		return publicMessageId;
	}

	/**
	 * @param publicMessageId
	 *            the publicMessageId to set
	 */
	public void setPublicMessageId(String publicMessageId) {
		this.publicMessageId = publicMessageId;
	}

	/**
	 * 图文消息结构
	 */
	@Override
	public byte[] getMultimedia() {
		// Method byte 31 is the same value as the 0x1F used by toBlob; unlike toBlob, this adds no
		// header and writes null or empty fields unchanged.
		CinMessage msg = new CinMessage((byte) 31);
		CinBody body1 = new CinBody(this.title);
        msg.addBody(body1);
        
        // Written as decimal text, for example 3 becomes "3", which the readers turn back with
        // Long.parseLong.
        body1 = new CinBody(String.valueOf(this.imagetextType));
        msg.addBody(body1);
       
        body1 = new CinBody(this.description);
        msg.addBody(body1);
        

        body1 = new CinBody(this.url);
        msg.addBody(body1);
        

        body1 = new CinBody(this.imageUrl);
        msg.addBody(body1);

		return msg.toBytes();
	}

	public byte[] toBlob() {
		CinMessage msg = new CinMessage((byte) 0x1F);

		// The one header this format carries that getMultimedia does not add.
		CinHeader header = new CinHeader((byte) 10, (byte) 13);
		msg.addHeader(header);

		// These replacements change the fields themselves, so after toBlob getTitle, getUrl and
		// getImageUrl return "null" instead of null or empty.
		if (this.title == null || this.title.equals("")) {
			this.title = "null";
		}
		if (this.url == null || this.url.equals("")) {
			this.url = "null";
		}
		if (this.imageUrl == null || this.imageUrl.equals("")) {
			this.imageUrl = "null";
		}

		final CinBody body1 = new CinBody(this.title);
		msg.addBody(body1);

		final CinBody body2 = new CinBody(String.valueOf(this.imagetextType));
		msg.addBody(body2);

		final CinBody body3 = new CinBody(this.description);
		msg.addBody(body3);

		final CinBody body4 = new CinBody(this.url);
		msg.addBody(body4);

		final CinBody body5 = new CinBody(this.imageUrl);
		msg.addBody(body5);

		return msg.toBytes();
	}

	/**
	 * 图文消息结构
	 */
	@Override
	public void setMultimedia(byte[] mMultimedia) {
		// Header types outside 1 to 9 are ignored.
		CinMessage msg = CinMessageReader.parse(mMultimedia);
		List<CinHeader> headers = msg.getHeaders();
		for (final CinHeader header : headers) {
		    switch (header.getType()) {
		       case 1:
		            this.title = header.getString();
		            break;
		       case 2:
		            this.imageId = header.getString();
		            break;
		       case 3:
		            this.imageSize = header.getInt64();
		            break;
		       case 4:
		            this.description = header.getString();
		            break;
		       case 5:
		            this.platformId = header.getInt64();
		            break;
		       case 6:
		            this.platformName = header.getString();
		            break;
		       case 7:
		            this.imagetextType = header.getInt64();
		            break;
		       case 8:
		            this.imagePath = header.getString();
		            break;
		       case 9:
		            this.imageStatus = header.getInt64();
		            break;
		      }
		}
			
		// The bodies are read after the headers, so body values replace any title, imagetextType
		// and description taken from headers 1, 4 and 7. Fewer than five bodies throws
		// IndexOutOfBoundsException, and a non-numeric second body throws NumberFormatException.
		List<CinBody> bodys = msg.getBodys();
		
		this.title = bodys.get(0).getString();
		
		this.imagetextType = Long.parseLong(bodys.get(1).getString());
		
		this.description =  bodys.get(2).getString();
		
		this.url = bodys.get(3).getString();
		
		this.imageUrl = bodys.get(4).getString();
	
	}
	
	/**
	 * 设置图文消息预览图的默认路径
	 */
	public void setDefaultImagePath() {
		// Only messages with a thumbnail get a path, derived from imageId; for example, imageId
		// "abc" gives DIR_IMAGE + "abc.jpg".
		if (hasThumb()) {
			imagePath = getDefaultThumbPath(imageId);
		}
	}
	/**
	 * 获取图文消息预览图的默认路径
	 * @param messageId
	 */
	public static String getDefaultThumbPath(String messageId) {
		return DirectoryBuilder.DIR_IMAGE + messageId + ".jpg";
	}

	/**
	 * 图文消息预览图是否可用
	 */
	public boolean isThumbReady() {
		// The preview counts as ready only when the file exists and its length equals imageSize
		// exactly; a 500-byte file against an imageSize of 2000 returns false.
		if (TextUtils.isEmpty(imagePath))
			return false;
		File file = new File(imagePath);
		if (file.exists() == false)
			return false;
		return file.length() == imageSize;
	}

	/**
	 * 请求下载缩略图
	 */
	public void requestDownloadThumb() {
		// Status 2 is set just before the download call, so a repeated call while that request is
		// outstanding, or after status 4, returns without asking again.
		if (getThumbStatus() == 4
				|| getThumbStatus() == 2) {
			return;
		}
		RCSSession session = RCSAppContext.getInstance().getSessionManager()
				.getCurrentSession();
		if (session == null)
			return;
		Trace.T();
		setThumbStatus(2);
		// Passes 1 and -1 where MessageImages passes 1 and an image index.
		RCSAppContext.getInstance().getAidlManager()
				.downloadMsgFile(session.getSessionId(), getMessageId(),
						1, -1);
	}

	
	/**
	 * 图文消息结构
	 * @param msg
	 */
	public void parseFromBlob(CinMessage msg) {
		// Same decoding as setMultimedia, but for a message the caller has already parsed.
		List<CinHeader> headers = msg.getHeaders();
		for (final CinHeader header : headers) {
		    switch (header.getType()) {
		       case 1:
		            this.title = header.getString();
		            break;
		       case 2:
		            this.imageId = header.getString();
		            break;
		       case 3:
		            this.imageSize = header.getInt64();
		            break;
		       case 4:
		            this.description = header.getString();
		            break;
		       case 5:
		            this.platformId = header.getInt64();
		            break;
		       case 6:
		            this.platformName = header.getString();
		            break;
		       case 7:
		            this.imagetextType = header.getInt64();
		            break;
		       case 8:
		            this.imagePath = header.getString();
		            break;
		       case 9:
		            this.imageStatus = header.getInt64();
		            break;
		      }
		}
			
		List<CinBody> bodys = msg.getBodys();
		
		this.title = bodys.get(0).getString();
		
		this.imagetextType = Long.parseLong(bodys.get(1).getString());
		
		this.description =  bodys.get(2).getString();
		
		this.url = bodys.get(3).getString();
		
		this.imageUrl = bodys.get(4).getString();
	
	}
	
	@Override
	public String getFromID() {
		// Forwarded messages report no sender id.
		return null;
	}

}
