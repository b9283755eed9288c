/*
 * Builds SocialTopicInfo objects for posts through overloaded static createTopic methods, one per
 * kind of content: a copy of an existing topic, pictures or a video with coordinates, a forwarded
 * message, a voice clip, a single video picture, a list of pictures, or a blank topic. Every
 * overload except the copy gives the new topic a fresh hex UUID from CinHelper as messageId, and
 * all but the copy and the blank one stamp dateTime with the current time. Most overloads fill a
 * local RCSLocation and attach it only when it carries a position or an address. The methods share
 * no state and can be called in any order.
 */
package com.obvalin.teatalk.model.social;

import android.content.Context;
import android.text.TextUtils;

import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.RCSLocation;
import com.obvalin.teatalkavsdk.SocialCircles;

import java.util.ArrayList;
import java.util.List;

public class SocialTopicInfoFactory {


	/**
	 * Copies a topic. atUserIds and imageInfos go into new lists, but videoInfo and visibleUserIds
	 * are the same objects as in from. The address, coordinates and description go into a new
	 * location; dateTime is not set.
	 */
	public static SocialTopicInfo createTopic(SocialTopicInfo from)
	{
		// The location is always a new object, so later changes to from.location do not reach the
		// copy; when from has no location, the fresh RCSLocation's defaults go through the
		// emptiness check below.
		RCSLocation location = new RCSLocation();
		if (from.location != null) {
			location.address = from.location.address;
			location.longitude = from.location.longitude;
			location.latitude = from.location.latitude;
			location.description = from.location.description;
		}
		
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.userId = from.userId;
		// messageId is kept from the source rather than regenerated, so the copy keeps the source
		// topic's identity.
		topic.messageId = from.messageId;
		topic.content = from.content;
		// A location whose latitude and longitude are both exactly 0.0 and that has no address counts
		// as no location, and topic.location is set to null.
		if (location.latitude==0.0&&location.longitude==0.0&&TextUtils.isEmpty(location.address))
		{
			topic.location = null;
		} else {
			topic.location = location;
		}
		topic.atUserIds = new ArrayList<Long>();
		// addAll needs from.atUserIds and from.imageInfos to be non-null, otherwise a
		// NullPointerException is thrown.
		topic.atUserIds.addAll(from.atUserIds);
		
		topic.imageInfos = new ArrayList<ImageInfo>();
		topic.imageInfos.addAll(from.imageInfos);
		topic.videoInfo = from.videoInfo;
		topic.visibleType = from.visibleType;
		topic.visibleUserIds = from.visibleUserIds;
		
		return topic;
	}
	
	
	/**
	 * Builds a picture or video topic with coordinates. The location is dropped only when latitude
	 * and longitude are both exactly 0.0; unlike the copy overload, the address is not checked, so
	 * a topic at (0.0, 0.0) with an address still gets a null location.
	 */
	public static SocialTopicInfo createTopic(Context context,
			String message, Double longitude, Double latitude, String mapUrl,
			String address, List<Long> atUserIds, List<PictureInfo> pictures,
			long voiceDuration) 
	{
		
		RCSLocation location = new RCSLocation();
		location.address = address;
		location.longitude = longitude;
		location.latitude = latitude;
		location.description = mapUrl;
		
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.messageId = CinHelper.getHexUUID();
		topic.content =  message;
		if (location.latitude==0.0&&location.longitude==0.0)
		{
			topic.location = null;
		} else {
			topic.location = location;
		}
		
		// atUserIds is stored as given, not copied, so the caller's list is shared with the topic.
		topic.atUserIds = atUserIds;
		topic.dateTime = System.currentTimeMillis();
		
		List<ImageInfo> images = new ArrayList<ImageInfo>();
		

		// The static SocialCircles.isVideo flag picks the media kind: when set, the whole picture
		// list becomes a single videoInfo and imageInfos stays unset; otherwise each picture
		// becomes one ImageInfo carrying voiceDuration. The null check guards only the video
		// branch, so the picture branch needs a non-null list.
		if (SocialCircles.isVideo ) {
			if (pictures != null) {
				topic.videoInfo = new ImageInfo(context,pictures,voiceDuration);
			}
		} else {
			for (PictureInfo pic : pictures) {

				ImageInfo imageInfo = new ImageInfo(context,pic,voiceDuration);
				images.add(imageInfo);
			}
			topic.imageInfos = images;
		}
		return topic;
    }

	/**
	 * Builds a topic that forwards an existing message, with the same location rule as the
	 * overload above (both coordinates 0.0 means no location), but attaches no media, only
	 * messageForward.
	 */
	public static SocialTopicInfo createTopic(Context context,
			String message, Double longitude, Double latitude, String mapUrl,
			String address, List<Long> atUserIds, MessageForward messageForward) {
		
		RCSLocation location = new RCSLocation();
		location.address = address;
		location.longitude = longitude;
		location.latitude = latitude;
		location.description = mapUrl;
		
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.messageId = CinHelper.getHexUUID();
		topic.content = message;
		if (location.latitude==0.0&&location.longitude==0.0)
		{
			topic.location = null;
		} else {
			topic.location = location;
		}
		topic.atUserIds = atUserIds;
		topic.dateTime = System.currentTimeMillis();
		topic.messageForward = messageForward;
		return topic;
	}
	
	/**
	 * Builds a voice topic. Only the address is set on the location, so the coordinate part of the
	 * check sees whatever RCSLocation's constructor leaves; the location survives when the address
	 * is non-empty or those defaults are nonzero.
	 */
	public static SocialTopicInfo createTopic(Context context,
			String message, String address, List<Long> atUserIds,
			String voicePath, int voiceDuration)
	{
		RCSLocation location = new RCSLocation();
		location.address = address;
	
		
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.messageId = CinHelper.getHexUUID();
		topic.content =  message;
		if (location.latitude==0.0&&location.longitude==0.0&&TextUtils.isEmpty(location.address))
		{
			topic.location = null;
		} else {
			topic.location = location;
		}
		
		topic.atUserIds = atUserIds;
		topic.dateTime = System.currentTimeMillis();
		// voiceInfo is an ImageInfo built by the path-first constructor from the file path and
		// duration.
		topic.voiceInfo  = new ImageInfo(voicePath, voiceDuration, context);
		
		return topic;
	}
	

	/**
	 * Same location handling as the voice overload, but the single picture becomes videoInfo
	 * rather than an entry in imageInfos.
	 */
	public static SocialTopicInfo createTopic(Context context,
			String message, String address, List<Long> atUserIds,
			PictureInfo pInfo)
	{
		RCSLocation location = new RCSLocation();
		location.address = address;
	
		
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.messageId = CinHelper.getHexUUID();
		topic.content =  message;
		if (location.latitude==0.0&&location.longitude==0.0&&TextUtils.isEmpty(location.address))
		{
			topic.location = null;
		} else {
			topic.location = location;
		}
		
		topic.atUserIds = atUserIds;
		topic.dateTime = System.currentTimeMillis();
		topic.videoInfo  = new ImageInfo(pInfo,context);
		return topic;
	}
	

	/**
	 * Blank topic: the fresh RCSLocation is attached without the emptiness check, so location is
	 * non-null here unlike in the other builders; content, atUserIds and dateTime are not set.
	 */
	public static SocialTopicInfo createTopic() {
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.messageId = CinHelper.getHexUUID();
	
		RCSLocation location = new RCSLocation();
		
		topic.location = location;
		
		return topic;
	}
	
	/**
	 * Picture topic without coordinates: each picture becomes an ImageInfo through the
	 * two-argument constructor, with no SocialCircles.isVideo check and no duration; pictures must
	 * be non-null for the loop.
	 */
	public static SocialTopicInfo createTopic(Context context,String message,String address,List<Long> atUserIds,List<PictureInfo> pictures) {
		RCSLocation location = new RCSLocation();
		location.address = address;
	
		
		SocialTopicInfo topic = new SocialTopicInfo();
		topic.messageId = CinHelper.getHexUUID();
		topic.content =  message;
		if (location.latitude==0.0&&location.longitude==0.0&&TextUtils.isEmpty(location.address))
		{
			topic.location = null;
		} else {
			topic.location = location;
		}
		
		topic.atUserIds = atUserIds;
		topic.dateTime = System.currentTimeMillis();
		
		List<ImageInfo> images = new ArrayList<ImageInfo>();
		
		for (PictureInfo pic : pictures) {

			ImageInfo imageInfo = new ImageInfo(context,pic);
			images.add(imageInfo);
		}
		
		topic.imageInfos = images;
		return topic;
	}
    
}
