/*
 * Turns the parsed fields of one social topic's body into local database rows. Each callback
 * builds model objects and writes them through the social DAOs using the content resolver from
 * CoreContext. topicParsed fills a SocialTopic and a SocialTopicInfo, adding image, video, voice,
 * forward and location parts only when present. commentParsed and praiseParsed attach their rows
 * to the topic id given to the constructor.
 */
package com.obvalin.teatalk.core.worker.social;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.social.SocialBodyUtil;
import com.dalnetix.cinclientsocial.brokers.social.SocialPraiseEntity;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.RCSLocation;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfoFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态获取消息解析
 */
public class SocialContentGetInfoParser implements SocialBodyUtil.SocialBodyParseListener
{

	/**
	 * Fixed at construction and used by commentParsed and praiseParsed; topicParsed uses its own
	 * parameter of the same name instead.
	 */
	private long topicId;
	public SocialContentGetInfoParser(long topicId)
	{
		this.topicId=topicId;
	}
	/**
	 * Drops everything from the last dot on, so "a.b.jpg" gives "a.b"; a name with no dot, an
	 * empty string or null comes back unchanged.
	 */
	public static String getFileNameNoEx(String filename) {  
        if ((filename != null) && (filename.length() > 0)) {  
            int dot = filename.lastIndexOf('.');  
            if ((dot >-1) && (dot < (filename.length()))) {  
                return filename.substring(0, dot);  
            }  
        }  
        return filename;  
    }  

	/**
	 * Keeps only the last path element, so "dir/x.jpg" becomes "x.jpg"; null passes through as
	 * null.
	 */
	private static String localName(String name)
	{
		if (name == null)
		{
			return null;
		}
		return new File(name).getName();
	}
	
	@Override
	public void topicParsed(long topicId, long from, List<Long> atList,
			long time, String content, List<ClientImageInfo> picList, long lan,
			long lon, String adress, String description, long version,
			ClientImageInfo video, ClientImageInfo voice,
			ImageTextEntity imageTextEntity, int visibleType,
			String visibleUsers) {
		
		SocialTopic topic = new SocialTopic();
		topic.userId = from;
		topic.dateTime = time;
		topic.version = version;
		topic.topicId = topicId;
		
		SocialTopicInfo topicInfo = SocialTopicInfoFactory.createTopic();
		topicInfo.topicId = topicId;
		topicInfo.userId = from;
		topicInfo.atUserIds = atList;
		topicInfo.visibleType = visibleType;
		topicInfo.dateTime = time;
		topicInfo.content = content;
		topicInfo.version = version;
		
		// A comma list such as "7,9" becomes [7, 9]; an empty string leaves visibleUserIds unset,
		// and a piece that is not a long makes Long.valueOf throw out of this method.
		String[] userArray = visibleUsers.split(",");
		if(!"".equals(visibleUsers)){
			topicInfo.visibleUserIds = new ArrayList<Long>();
			for(int i = 0;i < userArray.length;i++){
				topicInfo.visibleUserIds.add(Long.valueOf(userArray[i]));
			}
		}
		
		// SocialContentWorker.onPublishOk writes the same status value 2 when a topic it sent is
		// confirmed.
		topicInfo.status = 2;
		
		// Created even when there are no pictures, so readers get an empty list instead of null.
		topicInfo.imageInfos = new ArrayList<ImageInfo>();
		if (null != picList && !picList.isEmpty())
		{
			for (ClientImageInfo info : picList)
			{
				ImageInfo i = new ImageInfo(info.getFileId(), info.getFileSize(), info.getThumbId(),
						info.getThumbSize());
				String name = localName(info.getFileName());
				String fileName  = getFileNameNoEx(name);
				// Files are kept per sender: with from 42 and name "p.png", the file goes to
				// DIR_IMAGE + "42/p.png" and the thumbnail to DIR_IMAGE + "42/p_thumb.jpg".
				i.filePath = DirectoryBuilder.DIR_IMAGE + String.valueOf(from) + "/" + name;
				i.thumbPath = DirectoryBuilder.DIR_IMAGE + String.valueOf(from) + "/" + fileName + "_thumb.jpg";
				if(!TextUtils.isEmpty(name))
				{
					i.fileName = name;
				}
				topicInfo.imageInfos.add(i);
			}
		}
		if (null != video)
		{
			String videoName = localName(video.getFileName());
			ImageInfo i = new ImageInfo(video.getFileId(), video.getFileSize(),
					videoName,video.getThumbId(), video.getThumbSize());
			String localFileName ="";
			if(!TextUtils.isEmpty(videoName))
			{
				 // With no video name, localFileName stays empty and thumbPath below is only the
				 // sender's directory under DIR_IMAGE.
				 localFileName = getFileNameNoEx(videoName)+"_thumb.jpg";
			}
			i.filePath = DirectoryBuilder.FUNNY_VIDEO_DIR +String.valueOf(from) + "/" + videoName;
			i.thumbPath = DirectoryBuilder.DIR_IMAGE + String.valueOf(from) + "/" + localFileName;
			topicInfo.videoInfo = i;
		}
		if(null != imageTextEntity)
		{
			MessageForward mforward = new MessageForward();
			mforward.setTitle(imageTextEntity.getTitle());
			mforward.setType((int)imageTextEntity.getImagetextType());
			mforward.setDescription(imageTextEntity.getDescription());
			mforward.setUrl(imageTextEntity.getUrl());
			mforward.setImageUrl(imageTextEntity.getImagePath());
			topicInfo.messageForward = mforward;
		}
		
		if (null != voice)
		{
			ImageInfo i = new ImageInfo(voice.getFileId(), voice.getFileSize(),
					voice.getThumbId(), voice.getThumbSize());
			// The voice path is keyed by file id, not file name, and always ends in ".amr".
			i.filePath = DirectoryBuilder.DIR_SOCIAL_IMG + voice.getFileId() + ".amr";
			topicInfo.voiceInfo = i;
		}
		
		// Location is stored only when an address is given; with lon 121500000 the longitude
		// becomes 121.5 after dividing by 1,000,000.
		if(!TextUtils.isEmpty(adress))
		{
			topicInfo.location = new RCSLocation();
			topicInfo.location.address = adress;
			topicInfo.location.longitude = (double)lon/1000000;
			topicInfo.location.latitude = (double)lan/1000000;
			topicInfo.location.description = description;
		}
		// The topic row is written before the info row; an exception is printed and swallowed, so
		// the topic row may be saved without its info row.
		try
		{
			ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
			SocialTopicDAO.insertOrUpdateTopic(resolver, topic);
			SocialTopicInfoDAO.insertOrUpdateContent(resolver, topicInfo);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	@Override
	public void commentParsed(long commentId, long from, long to, long time,
			String content) {
		
		SocialComment comment = new SocialComment();
		comment.commentId = commentId;
		comment.from = from;
		comment.to = to;
		comment.dateTime = time;
		comment.content = content;
		comment.topicId = topicId;
		comment.isRead = true;
		SocialCommentDAO.insert(CoreContext.getInstance().getContext().getContentResolver(),comment);
	}
	@Override
	public void praiseParsed(int type, List<SocialPraiseEntity> list) {

		// The type argument is not used; every entity is inserted under the constructor's topic
		// id, and an empty list writes nothing.
		for (SocialPraiseEntity entity : list)
		{
			SocialCommentDAO.insertPraise(CoreContext.getInstance().getContext().getContentResolver(),
					topicId, entity);
		}
	}

}
