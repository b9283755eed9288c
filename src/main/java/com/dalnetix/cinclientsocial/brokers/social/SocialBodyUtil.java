/*
 * Builds and parses social post payloads. Each builder wraps one piece of content in a method-98
 * message whose header 10 names the content type, delegates the inner body to MessageBroker, and
 * returns the serialized message as a body. parseSocialBody walks the received bodies and chooses
 * topic, comment or praise parsing from the first byte of each message's header 10. topicParser
 * reads content sub-messages keyed by the same header-10 content types the builders write, and
 * every result goes to a SocialBodyParseListener.
 */
package com.dalnetix.cinclientsocial.brokers.social;

import android.util.Log;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class SocialBodyUtil {

	/**
	 * Content types written into header 10 by the builders and matched in topicParser. 0x0D is
	 * matched there as case 13.
	 */
	public static final byte CONTENT_TYPE_IMAGE = 0;
	public static final byte CONTENT_TYPE_AUDIO = 1;
	public static final byte CONTENT_TYPE_VIDEO = 3;
	public static final byte CONTENT_TYPE_LOCATION = 7;
	public static final byte CONTENT_TYPE_TEXT = 8;
	public static final byte CONTENT_TYPE_IMAGE_TEXT = 0x0D;
	
	/**
	 * Record kinds read from header 10 in parseSocialBody.
	 */
	public static final byte TYPE_TOPIC = 1;
	public static final byte TYPE_COMMENT = 2;
	public static final byte TYPE_PRAISE = 3;
	
	/**
	 * 根据文字生成一个包括CINTYPE=8的message,用于发文字时设置到CONTENT中
	 * @param s
	 * @return
	 */
	public static CinBody getTextBody(String s){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_TEXT));
		m1.addBody(new CinBody(s));
		return new CinBody(m1.toBytes());
	}
	
	/**
	 * Unlike getTextBody, this returns the string's bytes directly, in the platform default
	 * charset, with no type-8 wrapper message.
	 */
	public static CinBody getTextBody2(String ss){
		
		return new CinBody(ss.getBytes());
	}
	public static CinBody getLocationBody(Double x,Double y, String title, String name){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_LOCATION));
		m1.addBody(MessageBroker.getLocationBody(x, y, title, name));
		return new CinBody(m1.toBytes());
	}
	
	/**
	 * This overload passes only the main file details to MessageBroker. The overload below also
	 * carries a thumbnail path and format.
	 */
	public static CinBody getImageBody(String filePath,
			int size, String name,String format, int localContactId){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_IMAGE));
		m1.addBody(MessageBroker.getImageBody(filePath,size, name,
				format, localContactId, null, 0));
		return new CinBody(m1.toBytes());
	}
	
	public static CinBody getImageBody(
			String filePath,String thumbPath, String fileName,
			int size, String format,String thumbFormat, int id){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_IMAGE));
		m1.addBody(MessageBroker.getImageBody(filePath,thumbPath, fileName,
				size, format,thumbFormat, id, null, 0));
		return new CinBody(m1.toBytes());
	}
	public static CinBody getVideoBody(String filePath,
			 String name){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_VIDEO));
		m1.addBody(MessageBroker.getSocialVideoBody(filePath, name));
		return new CinBody(m1.toBytes());
	}
	
	public static CinBody getVoiceBody(String filePath, int duration){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_AUDIO));
		
		m1.addBody(MessageBroker.getVoiceBody(filePath, duration));
		
		return new CinBody(m1.toBytes());
	}
	
	
	/**
	 * topicParser reads this content back as five string bodies in the order title, type,
	 * description, url, image path.
	 */
	public static CinBody getImageText(String title,String imge ,long imgetextType,String description, long titleType,String url,long imageType,String imagePath){
		CinMessage m1 = new CinMessage((byte) 98);
		m1.addHeader(new CinHeader((byte) 10, CONTENT_TYPE_IMAGE_TEXT));
		m1.addBody(MessageBroker.getImageTextBody(title,imge, imgetextType, description, titleType,url,imageType,imagePath));
		return new CinBody(m1.toBytes());
	}
	
	
	
	/**
	 * 按CINTYPE解析body: 1为topic, 2为评论, 3为赞
	 * @param bs
	 * @param listener
	 */
	public static void parseSocialBody(ArrayList<CinBody> bs,SocialBodyParseListener listener){
		CinMessage m;
		for (CinBody b : bs) {
			m = CinHelper.parseMsgFromBody(b);
			// The first byte of header 10 selects the kind, and other values are skipped without
			// notice. Each body is handled on its own, so one list can mix topics, comments and
			// praises.
			byte cinType = m.getHeader((byte) 10).getValue()[0];
			switch (cinType) {
			case TYPE_TOPIC:
				topicParser(listener,m);
				
				break;
			case  TYPE_COMMENT:
				parseCommentBody(listener,m);
				break;
			case TYPE_PRAISE:
				parsePraiseBody(listener,m);
				break;
			}
		}
	}

	
	private static void parsePraiseBody(SocialBodyParseListener listener,
			CinMessage m) {
		// Header 22 of the outer message is the topic id, narrowed to int. Each body is one praise
		// with id, user and time in headers 22, 1 and 6. All of them are delivered in a single
		// praiseParsed call, and the list may be empty.
		int topicId = (int)m.getHeader((byte) 22).getInt64();
		List<SocialPraiseEntity> psl = new ArrayList<SocialPraiseEntity>();
		for (CinBody pString : m.getBodys()) {
			CinMessage pb = CinHelper.parseMsgFromBody(pString);
			SocialPraiseEntity pe = new SocialPraiseEntity();
			pe.praiseId = pb.getHeader((byte) 22).getInt64();
			pe.userId = pb.getHeader((byte) 1).getInt64();
			pe.dateTime = pb.getHeader((byte) 6).getInt64();
			psl.add(pe);
		}
		listener.praiseParsed(topicId, psl);
	}

	private static void parseCommentBody(SocialBodyParseListener listener,
			CinMessage m) {
		// Each body is one comment and produces its own commentParsed call. Headers it lacks leave
		// their fields at 0.
		for (CinBody cStr : m.getBodys()) {
			CinMessage cb = CinHelper.parseMsgFromBody(cStr);
			long commentId=0,userId=0,rpUserId=0,dateTime = 0;
			String content = null;
			for (CinHeader ch : cb.getHeaders()) {
				switch (ch.getType()) {
				case 22:
					commentId = ch.getInt64();
					break;
				case 1:
					userId = ch.getInt64();
					break;
				case 2:
					rpUserId = ch.getInt64();
					// A reply-to id of 0 becomes -1, while a missing header 2 leaves 0. So -1
					// means the header was present with value 0, and 0 means it was absent.
					if(rpUserId==0) rpUserId = -1;
					break;
				case 6:
					dateTime = ch.getInt64();
					break;
				}
			}
			content = cb.getBody().getString();
			listener.commentParsed(commentId, userId, rpUserId, dateTime, content);
		}
	}

	/**
	 * 解析一条topic message
	 * imageTextEntity包括title, type, description, url, imagePath;
	 * @param listener
	 * @param m1
	 */
	public static void topicParser(SocialBodyParseListener listener,
			CinMessage m1) {
		
		// Headers are scanned once. Header 22 may repeat and collects into tIds, and header 19 may
		// repeat and collects tags; for other types a repeated header keeps its last value.
		String contents = null;
		List<ClientImageInfo> imgs = new ArrayList<ClientImageInfo>();
		List<Long> tIds = new ArrayList<Long>();
		long type = 0,userId = 0,dateTime=0,expired=0;
		String tag="";
		int cinType=0;
		//获取头信息
		List tag1=new ArrayList();
		for (CinHeader hh : m1.getHeaders()) {
			switch (hh.getType()) {
			case 18:
				type = hh.getInt64();
				break;
			case 1:
				userId = hh.getInt64();
				break;
			case 6:
				dateTime = hh.getInt64();
				Log.i("socialbodyutil", dateTime+"");
				break;
			case 21:
				expired = hh.getInt64();
				Log.i("socialbodyutil", expired+"");
				break;
			case 22:
				tIds.add(hh.getInt64());
				break;
			case 7:
				cinType=(int)hh.getInt64();
				break;
			case 19:
				tag1.add(hh.getString());
				tag=hh.getString();
				break;
				
			}
		}
		//多个body
		long x=0;
		long y=0;
		String name = null;
		String addr = null;
		ClientImageInfo vi = null;
		ClientImageInfo ai = null;
		ImageTextEntity ie = null;
		CinMessage m;
		// 找到所有子信息
		for (CinBody bee : m1.getBodys()) {
			// Each body is a content sub-message typed by header 10, and bodies without that
			// header are skipped. Images accumulate, but for text, video, audio, location and
			// image-text a later body of the same type replaces an earlier one.
			m = CinHelper.parseMsgFromBody(bee);

			if(m.getHeader((byte) 10)==null)
			{}else{
			byte k = m.getHeader((byte) 10).getValue()[0];
			switch (k) {
			case CONTENT_TYPE_IMAGE:
				// Headers 1, 2, 4 and 5 are required. If any is missing or fails to parse, the
				// exception is printed and only this image is dropped. Header 3 is optional and
				// defaults to an empty string.
				try {
					CinMessage messeg = CinHelper.parseMsgFromBody(m
							.getBody());
					String id = messeg.getHeader((byte) 1)
							.getString();
					int width = (int) messeg
							.getHeader((byte) 2).getInt64();
					String smallId = "";
					if (messeg.getHeader((byte) 3) != null) {
						smallId = messeg.getHeader((byte) 3)
								.getString();
					}
					String fileName = messeg.getHeader((byte) 4)
							.getString();

					int size = (int) messeg
							.getHeader((byte) 5)
							.getInt64();

					imgs.add(new ClientImageInfo(id, width, smallId, fileName, size));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				case 13:
					// Expects five string bodies in the order title, type, description, url, image
					// path, with the type a decimal integer. Failures are swallowed, so ie can be
					// left null, or holding only the title when the type is not a number.
					try {
					CinMessage messege = CinHelper.parseMsgFromBody(m.getBody());
					String title = messege.getBodys().get(0).getString();
					String imageTextType = messege.getBodys().get(1).getString();
					
					String description = messege.getBodys().get(2).getString();
					String url = messege.getBodys().get(3).getString();
					String imagePath = messege.getBodys().get(4).getString();
					
					ie = new ImageTextEntity();
					ie.setTitle(title);
					ie.setImagetextType(Integer.parseInt(imageTextType));
					ie.setDescription(description);
					ie.setUrl(url);
					ie.setImagePath(imagePath);
					} catch (Exception e) {
					}
				
					break;
			
			case CONTENT_TYPE_VIDEO:
				try {
					CinMessage messegV = CinHelper.parseMsgFromBody(m
							.getBody());
					// Missing headers 1 or 3 give empty strings, and a missing header 5 gives
					// "video.MP4". The values fill ClientImageInfo's id, small-id and file-name
					// slots in that order, with width and size set to 0.
					String fileName = messegV.getHeader((byte) 1) != null ?messegV.getHeader((byte) 1).getString():"";
					String fileURL = "video.MP4";
					if (messegV.getHeader((byte) 5) != null) {
						fileURL = messegV.getHeader((byte) 5)
								.getString();
					}
					String thumbUrl =messegV.getHeader((byte) 3) != null ? messegV.getHeader((byte) 3)
							.getString():"";
					vi =new ClientImageInfo(fileName, 0, fileURL, thumbUrl, 0);
				} catch (Exception e) {
				}
				break;

			case CONTENT_TYPE_TEXT:
				contents = m.getBody().getString();
				break;
			case CONTENT_TYPE_AUDIO:
				try {
					CinMessage messegA = CinHelper.parseMsgFromBody(m
							.getBody());
					// Headers 1 and 2 are required. The duration takes ClientImageInfo's width
					// slot, so a header value of 12 gives width 12. A missing header 3 falls back
					// to "voice.amr".
					String fileName = messegA.getHeader((byte) 1).getString();
					
					String duration1 = (int)messegA.getHeader((byte) 2).getInt64()+"";
					
					String fileId= "voice.amr";
					if(messegA.getHeader((byte) 3) != null){
					fileId = messegA.getHeader((byte) 3).getString();
					}
					ai = new ClientImageInfo(
							fileName, (int)Long.parseLong(duration1), fileId,
							null, 0);
					
				} catch (Exception e) {

				}
				break;
			case CONTENT_TYPE_LOCATION:
				CinMessage messegL = CinHelper.parseMsgFromBody(m.getBody());
				// Coordinates are read only when the parsed message has header 5. Headers 1, 2 and
				// 6 are then required, and x and y are read as 64-bit integers.
				if(messegL!=null&&messegL.getHeader((byte) 5)!=null){
					x = messegL.getHeader((byte) 1).getInt64();
					y = messegL.getHeader((byte) 2).getInt64();
					name = messegL.getHeader((byte) 5).getString();
					addr = messegL.getHeader((byte) 6).getString();
				}
				break;
			}
		}
		}
		String tag_new = "";
		// Several tags are joined with commas, so "a" and "b" give "a,b". No tags give "", and a
		// single tag is passed as it is.
		if(tag1.size()!=1){
			
			StringBuilder builder=new StringBuilder();
			for(int j=0;j<tag1.size();j++){
				if(j<tag1.size()-1){
					builder.append((String)tag1.get(j)+",");
				}
				else{
					builder.append((String)tag1.get(j));
				}
			}
			String newString=builder.toString();
			tag_new = newString;
		}
		else if(tag1.size()==1){
			tag_new = tag;
		}
		
		// All fields go out in one call. Any field never found keeps its default: 0, null, an
		// empty list or "".
		listener.topicParsed(type, userId, tIds, dateTime, contents, imgs, x, y,name,addr,expired,vi,ai,ie,cinType,tag_new);
	}

	/**
	 * Receives each parsed record. The arguments of topicParsed are filled from the header and
	 * body mapping in topicParser.
	 */
	public static interface SocialBodyParseListener {
		public void topicParsed(long type, long userId, List<Long> tIds,
				long postTime, String content, List<ClientImageInfo> imgs,
				long x, long y,String name, String addr,long expired,ClientImageInfo v,ClientImageInfo a,ImageTextEntity ie,int cinType,String tag);

		public void commentParsed(long commentId, long userId, long repeatId,
				long dateTime, String content);

		public void praiseParsed(int topicId, List<SocialPraiseEntity> ps);

	}

	
}
