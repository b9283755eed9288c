/*
 * Builds chat message objects for a numeric message type and fills in their ids, timestamps,
 * direction, read flag and, when local files are given, file and thumbnail metadata. The int-typed
 * overloads all route into buildMessage, which picks the concrete class, attaches file data and
 * then stamps either a new id or the caller's id. The draft, image-list and PictureInfo creators
 * build their classes directly with the same stamping pattern. The PictureInfo path also
 * compresses or rotates the picture and writes it to the image directory before returning the
 * message.
 */
package com.obvalin.teatalk.model.chat;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.bitmap.BitmapUtils;
import com.android.api.utils.lang.FileUtils;
import com.android.api.utils.lang.LocalStringUtils;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.model.PictureInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MessageFactory {

	/**
	 * No paths and no id, so the result gets a fresh id and no file metadata.
	 */
	public static MessageBase createMessage(int type) {
		return caeateMessage(type, null, null);
	}

	public static MessageBase createMessage(int messgeType, String messageId) {
		return buildMessage(messgeType, 0, null, null, messageId);
	}

	public static MessageBase caeateMessage(int messgeType, String filePath,
			String thumbPath) {
		return buildMessage(messgeType, 0, filePath, thumbPath, null);
	}

	public static MessageBase caeateMessage(int messgeType, int fileSize,
			String messageId) {
		return buildMessage(messgeType, fileSize, null, null, messageId);
	}

	/**
	 * Central builder: chooses the class by type, adds file and thumbnail fields when filePath is
	 * non-empty or a nonzero fileSize when it is empty, then sets identity and time fields
	 * depending on whether messageId is empty.
	 */
	private static MessageBase buildMessage(int messgeType,
			int fileSize, String filePath, String thumbPath, String messageId) {
		MessageBase message = null;
		File targetFile = null;

		// Types not listed fall back to MessageText.
		switch (messgeType) {

		case 20:
			message = new MessagePublicEmail();
			break;
		case 0:
		case 1:
		case 8:
		case 11:
		case 12:
		case 16:
		case 55:
			message = new MessageText();
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 9:
		case 17:
		case 56:
			message = new MessageMultiple();
			break;
		case 10:
			message = new MessageImages();
			break;
		case 15:
			message = new MessageForward();
			break;
		case 14:
			message = new MessageImageText();
			break;
		case 13:
			message = new MessagePlainText();
			break;
		default:
			message = new MessageText();
			break;
		}
		// The requested number is stored as is, so a default-case message still reports the type
		// it was asked for.
		message.setType(messgeType);

		// The file branch casts to MessageMultiple, so it relies on the chosen class being one.
		if (!LocalStringUtils.isEmpty(filePath)) {
			// thumbPath must be non-null here, because new File(null) throws NullPointerException;
			// a missing thumbnail file just leaves the thumbnail fields unset.
			if (message.hasThumb()) {
				targetFile = new File(thumbPath);
				if (targetFile.exists()) {
					((MessageMultiple) message).setThumbPath(thumbPath);
					// Thumbnail id suffix by type: 3, 4 and 17 get no id, 9 gets
					// "<uuid>_LOCATION", and any other type, for example 2, gets "<uuid>_THUMB".
					switch (messgeType) {
					case 3:
					case 4:
					case 17:
						// 这些类型不生成缩略图ID
						break;
					case 9:
						((MessageMultiple) message).setThumbId(CinHelper
								.getHexUUID() + "_LOCATION");
						break;
					default:
						((MessageMultiple) message).setThumbId(CinHelper
								.getHexUUID() + "_THUMB");
						break;
					}
					((MessageMultiple) message)
							.setThumbFileSize((int) targetFile.length());
				}
			}
			// If the main file is missing, no file fields are set but the message is still
			// returned.
			targetFile = new File(filePath);
			if (targetFile.exists()) {
				((MessageMultiple) message).setFilePath(filePath);

				// 文件名默认是UUID
				switch (messgeType) {
				// File id suffix by type: 2, 10 and 56 use _IMAGE, 4 and 17 use _FILE, 5 uses
				// _VIDEO, and other types use the bare UUID. Size is the file length narrowed to
				// int.
				case 2:
				case 10:
				case 56:
					((MessageMultiple) message).setFileId(CinHelper
							.getHexUUID() + "_IMAGE");
					break;
				case 4:
				case 17:
					((MessageMultiple) message).setFileId(CinHelper
							.getHexUUID() + "_FILE");
					break;
				case 5:
					((MessageMultiple) message).setFileId(CinHelper
							.getHexUUID() + "_VIDEO");
					break;
				default:
					((MessageMultiple) message).setFileId(CinHelper
							.getHexUUID());
					break;
				}
				((MessageMultiple) message).setFileSize((int) targetFile
						.length());
				((MessageMultiple) message).setFileName(targetFile.getName());
			}
		} else {
			// With no path, a zero fileSize leaves the size untouched.
			if (fileSize != 0) {
				((MessageMultiple) message).setFileSize(fileSize);
			}
		}

		if (LocalStringUtils.isEmpty(messageId)) {
			// 新建消息，messageId为UUID
			message.setMessageId(CinHelper.getHexUUID());
			message.setDatetime(System.currentTimeMillis());
			message.setLocalDatetime(message.getDateTime());
			// New messages get direction 1 only for types 1 and 11, and 0 for every other type.
			if(1 == message.getType() || 11 == message.getType()) {
				message.setDirection(1);
			}
			else{
				message.setDirection(0);
			}
			// Type 3 also gets rate 4 when newly created.
			if (3 == message.getType()) {
				((MessageMultiple) message).setRate(4);
			}
			message.setRead(true);

			return message;
		} else {
			// A supplied id keeps the existing datetime unset, marks direction 1 and does not
			// touch the read flag.
			message.setMessageId(messageId);
			message.setLocalDatetime(System.currentTimeMillis());
			message.setDirection(1);
		}

		return message;
	}

	/**
	 * Text-only draft: unlike createMessageDraft, no multimedia bytes are attached.
	 */
	public static MessageDraft createMessage(String prev) {

		// messageId为UUID
		MessageDraft message = new MessageDraft();
		message.setMessageId(CinHelper.getHexUUID());
		message.setContent(prev);
		message.setRead(true);
		message.setDatetime(System.currentTimeMillis());
		message.setLocalDatetime(message.getDateTime());
		message.setDirection(0);
		message.setMsgStatus(4);

		return message;
	}
	
	/**
	 * The bytes are what MessageDraft.getmModel later decodes into its mention list.
	 */
	public static MessageDraft createMessageDraft(String prev ,byte[] bytes) {

		// messageId为UUID
		MessageDraft message = new MessageDraft();
		message.setMessageId(CinHelper.getHexUUID());
		message.setContent(prev);
		message.setMultimedia(bytes);
		message.setRead(true);
		message.setDatetime(System.currentTimeMillis());
		message.setLocalDatetime(message.getDateTime());
		message.setDirection(0);
		message.setMsgStatus(4);

		return message;
	}

	/**
	 * 初始化发送图片消息
	 * 
	 * @param messageId
	 * @param imgInfos
	 */
	public static MessageImages createMessage(String messageId,
			List<ClientImageInfo> imgInfos) {
		MessageImages message = new MessageImages();

		message.setType(10);
		// 新建消息，messageId为UUID
		if (LocalStringUtils.isEmpty(messageId)) {
			
			message.setMessageId(CinHelper.getHexUUID());
			message.setDatetime(System.currentTimeMillis());
			message.setLocalDatetime(message.getDateTime());
			// Type was set to 10 just above, so this branch always sets direction 0.
			if(1 == message.getType()){
				message.setDirection(1);
			}
			else{
				message.setDirection(0);
			}
			
			message.setRead(true);
		} else {
			message.setMessageId(messageId);
			message.setLocalDatetime(System.currentTimeMillis());
			message.setDirection(1);
		}
		// A null list leaves imgInfos unset, so getTotalCount reports 0 until images are added.
		if (imgInfos != null) {
			message.setImgInfos(imgInfos);
		}
		return message;
	}

	/**
	 * 生成发送的图片信息
	 * 
	 * @param pi
	 * @param thumbPath
	 * @param thumbId
	 */
	public static MessageBase createMessage(Context context, PictureInfo pi,
			String thumbPath, String thumbId) {

		// Returns null when the source picture does not exist or the compressed copy cannot be
		// written.
		File srcFile = new File(pi.path);
		if (srcFile.exists()) {

			MessageMultiple message = new MessageMultiple();
			message.setType(2);
			message.setMessageId(CinHelper.getHexUUID());
			message.setDatetime(System.currentTimeMillis());
			message.setLocalDatetime(message.getDateTime());

			// One UUID names both the file id (with _IMAGE) and the saved file DIR_IMAGE + uuid +
			// ".jpg"; the stored file name is the bare UUID without extension.
			String fileName = CinHelper.getHexUUID();
			message.setFileId(fileName + "_IMAGE");

			// 压缩图片
			byte[] imageData = null;
			// A rotated picture is compressed, decoded, rotated by pi.degree and re-encoded at
			// quality 75; an unrotated one is only compressed.
			if (pi.degree == 0) {
				imageData = BitmapUtils.getCompressedImage(context, pi.path,
						1280 * 720);
			} else {
				Bitmap bitmap = BitmapUtils.loadBitmap(BitmapUtils
						.getCompressedImage(RCSAppContext.getInstance()
								.getContext(), pi.path, 1280 * 720));
				Bitmap bitmap2 = BitmapUtils.rotaingImageView(pi.degree,
						bitmap);
				imageData = BitmapUtils.bitmap2byteArray(bitmap2, 75);
			}

			// 新的FILE
			String path = DirectoryBuilder.DIR_IMAGE + fileName + ".jpg";

			// A failed save is logged and no message is returned. Size, name and path below are
			// set from the in-memory bytes.
			try {

				FileUtils.saveByteToSDCard(context, new File(path), imageData);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			message.setFileSize(imageData.length);
			message.setFileName(fileName);
			message.setFilePath(path);
			message.setRead(true);

			// thumbPath must be non-null; the caller's thumbId gets _THUMB appended and is only
			// used when the thumbnail file exists.
			File targetFile = new File(thumbPath);
			if (targetFile.exists()) {
				message.setThumbId(thumbId + "_THUMB");
				message.setThumbPath(thumbPath);// 压缩图的位置
				message.setThumbFileSize((int) targetFile.length());
			}

			// 判断是否选中原图
			if (pi.isOrigin) {
				message.setOriginId(CinHelper.getHexUUID()
						+ "_SRCIMAGE");
				message.setOriginPath(pi.path);
				message.setOriginSize((int) srcFile.length());
			}
			return message;
		}

		return null;
	}
}
