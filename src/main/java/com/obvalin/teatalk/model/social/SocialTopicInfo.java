/*
 * Models one social circle topic post: its text, @ mentions, images, video, voice, forwarded web
 * card, location, visibility list, comments and praises. Media and mentions travel as a CinMessage
 * blob: toBlob writes it, and parseBlob reads it back into the fields. The getRequestBodys
 * variants instead flatten the fields into an ordered CinBody list for sending. Parcel transport
 * writes the scalar fields, mBlob, comments and praises. On read, a non-empty mBlob is parsed into
 * the media fields and then cleared. Mentions resolve to contacts through buildAtList, which fills
 * the cache that getAtList returns.
 */
package com.obvalin.teatalk.model.social;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.social.SocialBodyUtil;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.bitmap.BitmapUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.manager.BaseContactManager;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.RCSLocation;
import com.obvalin.teatalk.model.sync.TContact;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 圈子topic, 数据链路如下：
 * 构造topic (输入： 文字[+ 位置] [+图片|视频|网页])
 *            转换成blob。
 *
 *            解析  (输入：blob， 输出：文字[+ 位置] [+图片|视频|网页])
 */

public class SocialTopicInfo  implements Parcelable {


    /**
     * No-arg constructor used by CREATOR, which fills every field from a Parcel.
     */
    protected SocialTopicInfo(){}
	
	public boolean collapsibleMag; //收起消息
    public String messageId;//消息ID
    public long topicId;
    public long userId;
    public String content;//topic文本
    public List<Long> atUserIds;//@谁谁。user id 列表
    public List<ImageInfo> imageInfos;//图片。
    public ImageInfo videoInfo;//视频。
    public ImageInfo voiceInfo;//语音。
    public MessageForward messageForward;//转发
    public RCSLocation location;//当前位置信息
    public TContact rcsContact;
    public List<SocialComment> commentIds;//评论列表
    /**
     * Keyed by the praising user's id, so isPraised can look up the self user directly and one
     * user holds at most one praise.
     */
    public HashMap<Long, SocialPraise> praiseMap; //点赞信息
    public long dateTime;
    public int status;
    public long version;
    /**
     * Carried as header 2 in toBlob; parseBlob keeps the current value when that header is absent.
     */
    public int visibleType = 0; //社交可见类型。
    /**
     * In the blob each id is a header 3; in request bodies the same ids go into a nested type-98
     * message as header 18 entries.
     */
    public List<Long> visibleUserIds;//可见，或不可见好友。
    public String visibleIds;//可见，或不可见好友index id。
    /**
     * The status field holding these values is carried through the Parcel as an int.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SEND_OK = 2;
    public static final int STATUS_FAILED = 3;

    public static enum EnumContentType{
        IMAGE,
        WEB,
        VIDEO,
        TEXT
    }

    /**
     * Checks run in a fixed priority of video, then images, then forward card, then text, so a
     * topic with a video and three images reports VIDEO. Location and voice never change the
     * result.
     */
    public EnumContentType getContentType (){
        if(videoInfo != null ){
            return EnumContentType.VIDEO;
        } else if(imageInfos != null && imageInfos.size()>0) {
            return EnumContentType.IMAGE;
        } else if(messageForward != null){
            return EnumContentType.WEB;
        } else
            return EnumContentType.TEXT;
    }

    /**
     * True only when there is no text, no location address, no unparsed blob and no images.
     */
    public boolean isContentEmpty(){
        if (TextUtils.isEmpty(content)
                && (location == null  || location.address == null)
                && mBlob == null
                && (imageInfos == null || imageInfos.isEmpty()))
            return true;
        else
            return false;
    }

    public boolean isSelfTopic(){
        // Stays -1 if the self-contact lookup throws, so the comparison then only matches a topic
        // whose userId is also -1.
        long userId = -1;
        try {
            userId = RCSAppContext.getInstance().getSelfContact().getUserId();
        }catch(Exception e){}

        return this.userId==userId;
    }

    public TContact getContact(){
        return rcsContact;
    }


    /**
     * False when there is no praise map or no self contact; otherwise true when the self user's id
     * is a key in praiseMap.
     */
    public boolean isPraised(){

        if(praiseMap == null){
            return false;
        }
        if(RCSAppContext.getInstance().getSelfContact()!=null && praiseMap.get(RCSAppContext.getInstance().getSelfContact().getUserId())!=null){
            return true;
        }else {
            return false;
        }
    }

    /**
     * True as soon as any comment reports itself as written by the self user.
     */
    public boolean isComment(){
        if(commentIds != null && commentIds.size()>0){
            for(int i=0; i<commentIds.size(); i++){
                if(commentIds.get(i).isSelfComment())
                    return  true;
            }
        }
        return false;
    }
    
    /**
     * Finds the praise whose commentId matches and removes it by its userId key; only the first
     * match is removed.
     */
    public void removePraise(long commentId) {
    	if (praiseMap != null) {
    		for (SocialPraise praise : praiseMap.values()) {
    			if (praise.commentId == commentId) {
    				praiseMap.remove(praise.userId);
    				// Leaving the values() loop right after remove avoids continuing iteration
    				// over a map that was just modified, which HashMap reports with
    				// ConcurrentModificationException.
    				break;
    			}
    		}
    	}
    }

    /**
     * Returns a new list on every call, so callers may change it freely; the order follows the
     * map's iteration order.
     */
    public ArrayList<SocialPraise> getPraises(){
        ArrayList<SocialPraise> praises = new ArrayList<SocialPraise>();
        if(praiseMap != null){
            praises.addAll(praiseMap.values());
        }

        return praises;
    }

    /**
     * Stays null until one buildAtList call resolves every mentioned id; once set, buildAtList
     * makes no further changes.
     */
    private ArrayList<TContact> cachedAtContacts;

    /**
     * 返回buildAtList()解析好的@联系人列表。
     * 调用方应先调用buildAtList()，把缺失的联系人补全后再次调用buildAtList()，然后再调用本方法。
     */
    public ArrayList<TContact> getAtList(){
        // Hands back the cached instance itself, so changes a caller makes to it affect later
        // calls.
        if (cachedAtContacts != null)
            return  cachedAtContacts;
        else {
            Trace.F("error");//应先调用buildAtList()。
            return  new ArrayList<TContact>();
        }
    }

    /**
     * 解析@列表
     * @param nullContactUids 存放缺失id的列表。
     */
    public void buildAtList(ArrayList<Long> nullContactUids){

        // Once the cache exists, calls return at once and leave nullContactUids untouched.
        if (cachedAtContacts == null){
            ArrayList<TContact> ret = new ArrayList<TContact>();
            // A topic with no mentions caches an empty list on the first call.
            if(atUserIds == null)
            {
                cachedAtContacts = ret;
                return;

            }

            boolean allFound = true;
            // Remains 0 if the self-contact lookup throws.
            long selfUserId = 0;

            try {
                selfUserId = RCSAppContext.getInstance().getSelfContact().getUserId();

            }catch(Exception e){}

            BaseContactManager contactManager = RCSAppContext.getInstance().getContactManager();
            for (Long userid : atUserIds){
                if(userid == selfUserId){
                    ret.add(RCSAppContext.getInstance().getSelfContact());
                }  else  {
                    TContact contact = contactManager.getContactByUserId(userid);
                    if(contact == null){
                        // nullContactUids must be non-null whenever a contact is missing; ids
                        // already present are skipped, so a caller can collect gaps across many
                        // topics in one list.
                        if (!nullContactUids.contains(userid)){
                            nullContactUids.add(userid);         //增加新的缺失。
                        }
                        allFound = false;
                    } else {
                        ret.add(contact);
                    }
                }
            }

            // A partial result is dropped and the next call redoes every lookup. Example: for
            // atUserIds [5, 7] with 7 unknown, 7 is added to nullContactUids and the cache stays
            // null; after the caller loads contact 7, a second call caches [c5, c7].
            if(allFound)
                cachedAtContacts = ret;

            return;
        }

    }


    public List<SocialComment> getComments() {
        return commentIds;
    }

    /**
     * Sent as the first text body when a topic has no images; in variants 2 and 3 the same
     * character also ends each thumbId,fileId pair.
     */
    private static final String SOCIALNOTICEIMAGE = "!";

    //待发送消息，封装一个CinBody列表。
    public ArrayList<CinBody> getRequestBodys(){
        // Body order is: either the "!" marker or one image body per image (using fileId and
        // thumbId), then text, location, video, voice, forward card and visibility list.
        ArrayList<CinBody> bodys = new ArrayList<CinBody>();

        if(imageInfos == null || imageInfos.isEmpty()){ //如果没有发图片
            bodys.add(SocialBodyUtil.getTextBody2(SOCIALNOTICEIMAGE));
        } else {    //如果发了图片
            for (ImageInfo imgInfo : imageInfos) {
                bodys.add(SocialBodyUtil.getImageBody(imgInfo.getWidth(), imgInfo.getHeight(), imgInfo.fileId, imgInfo.fileSize, null, imgInfo.thumbId, imgInfo.thumbSize));
            }
        }
        if (!TextUtils.isEmpty(content)) {
            bodys.add(SocialBodyUtil.getTextBody(content));
        }
        if (location != null && !TextUtils.isEmpty(location.address)) {
            bodys.add(SocialBodyUtil.getLocationBody(location.latitude, location.longitude, location.address, location.description));
        }

        if(videoInfo != null){
            bodys.add(SocialBodyUtil.getVideoBody(videoInfo.thumbId, videoInfo.fileId));
        }
        if(voiceInfo != null){
            bodys.add(SocialBodyUtil.getVoiceBody(voiceInfo.fileId, voiceInfo.fileSize));
        }
        if(messageForward != null){
            bodys.add(SocialBodyUtil.getImageText(messageForward.getTitle(), messageForward.getImageId(), messageForward.getImageSize(), messageForward.getDescription(),
                    messageForward.getPlatformId(), messageForward.getPlatformName(), messageForward.getImagetextType(),messageForward.getUrl()));
        }

        // The visibility ids are packed into one nested type-98 message, one header 18 per id, and
        // that message's bytes become a single body.
        if(visibleUserIds!= null && !visibleUserIds.isEmpty()){
            CinMessage fan = new CinMessage((byte)98);
            for(Long id : visibleUserIds){
                fan.addHeader(new CinHeader((byte)18, id));
            }
            bodys.add(new CinBody(fan.toBytes()));
        }

        return bodys;
    }
    
    //待发送消息，封装一个CinBody列表。
    public ArrayList<CinBody> getRequestBodys2(){
        // When images exist, the first body is an id list that ends each pair with "!", so images
        // (t1,f1) and (t2,f2) give "t1,f1!t2,f2!". Image bodies then use the download ids and file
        // name. A video is sent only when there are no images.
        ArrayList<CinBody> bodys = new ArrayList<CinBody>();
        
        
        if(imageInfos != null && !imageInfos.isEmpty()){ //如果有发动态图片
        	//拼装社交IMAGE:ID，格式：thumbId,fileId!thumbId1,fileId1!...
            
        	String socialImageId ="";
        	for (ImageInfo imgInfo : imageInfos) {
        		socialImageId+= imgInfo.thumbId+","+imgInfo.fileId+"!";
			}
        	bodys.add(SocialBodyUtil.getTextBody2(socialImageId));
        	
            for (ImageInfo imgInfo : imageInfos) {
                bodys.add(SocialBodyUtil.getImageBody(imgInfo.getWidth(), imgInfo.getHeight(), imgInfo.downloadFileID, imgInfo.fileSize, imgInfo.fileName, imgInfo.downloadThumbID, imgInfo.thumbSize));
            }
        } else if(videoInfo != null) {
            //拼装社交IMAGE:ID，格式：thumbId,fileId!
            String socialImageId ="";
            // A single video gives an id list such as "vt,vf!".
            socialImageId += videoInfo.thumbId+","+videoInfo.fileId+"!";
            bodys.add(SocialBodyUtil.getTextBody2(socialImageId));
            bodys.add(SocialBodyUtil.getVideoBody(videoInfo.thumbId, videoInfo.fileId));

            //视频附带一张占位图片，缩略图与视频缩略图放在同一目录
            String placeholderFileName = BitmapUtils.getFileNameNoEx(videoInfo.fileId) + "_placeHolder.jpg";
            String placeHolderThumbFileName = BitmapUtils.getFileNameNoEx(videoInfo.fileId) + "_placeHolder_thumb.jpg";
            // videoInfo.thumbPath must be non-null, because File rejects a null path; the
            // placeholder thumbnail is looked up in the same directory.
            File existingThumbFile = new File(videoInfo.thumbPath);
            File placeHolderThumbFile = new File(existingThumbFile.getParent() + "/" + placeHolderThumbFileName);

            // Width and height are fixed at "428" by "344", and both size arguments use the
            // placeholder thumbnail's length, which File.length() reports as 0 when the file does
            // not exist.
            bodys.add(SocialBodyUtil.getImageBody("428", "344", placeholderFileName, (int) placeHolderThumbFile.length(), placeholderFileName, placeHolderThumbFileName, (int) placeHolderThumbFile.length()));

        }else { //如果没有发动态图片
            bodys.add(SocialBodyUtil.getTextBody2(SOCIALNOTICEIMAGE));
        }
        
        if (!TextUtils.isEmpty(content)) {
            bodys.add(SocialBodyUtil.getTextBody(content));
        }
        if (location != null && !TextUtils.isEmpty(location.address)) {
            bodys.add(SocialBodyUtil.getLocationBody(location.latitude, location.longitude, location.address, location.description));
        }

        if(voiceInfo != null){
            bodys.add(SocialBodyUtil.getVoiceBody(voiceInfo.fileId, voiceInfo.fileSize));
        }
        if(messageForward != null){
            // This variant passes the forward card's image URL, where variants 1 and 3 pass its
            // image id.
            bodys.add(SocialBodyUtil.getImageText(messageForward.getTitle(), messageForward.getImageUrl(), messageForward.getImageSize(), messageForward.getDescription(),
                    messageForward.getPlatformId(), messageForward.getPlatformName(), messageForward.getImagetextType(),messageForward.getUrl()));
        }

        if(visibleUserIds!= null && !visibleUserIds.isEmpty()){
            CinMessage fan = new CinMessage((byte)98);
            for(Long id : visibleUserIds){
                fan.addHeader(new CinHeader((byte)18, id));
            }
            bodys.add(new CinBody(fan.toBytes()));
        }

        return bodys;
    }
    
    /**
     * 待发送消息，用图片的下载ID封装一个CinBody列表。
     */
    public ArrayList<CinBody> getRequestBodys3(){
        // The id list is built from the download ids, and image bodies come after text and
        // location rather than first. A video is not included in this variant.
        ArrayList<CinBody> bodys = new ArrayList<CinBody>();
        
        if(imageInfos != null && !imageInfos.isEmpty()){ //如果有发动态图片
        	//拼装社交IMAGE:ID，格式：downloadThumbID,downloadFileID!downloadThumbID1,downloadFileID1!...
            
        	String socialImageId ="";
        	for (ImageInfo imgInfo : imageInfos) {
        		socialImageId+= imgInfo.downloadThumbID+","+imgInfo.downloadFileID+"!";
			}
        	bodys.add(SocialBodyUtil.getTextBody2(socialImageId));
        }else { //如果没有发动态图片
            bodys.add(SocialBodyUtil.getTextBody2(SOCIALNOTICEIMAGE));
        }
        
        if (!TextUtils.isEmpty(content)) {
            bodys.add(SocialBodyUtil.getTextBody(content));
        }
        if (location != null && !TextUtils.isEmpty(location.address)) {
            bodys.add(SocialBodyUtil.getLocationBody(location.latitude, location.longitude, location.address, location.description));
        }
        
        if(imageInfos != null && !imageInfos.isEmpty()){
            for (ImageInfo imgInfo : imageInfos) {
                bodys.add(SocialBodyUtil.getImageBody(imgInfo.getWidth(), imgInfo.getHeight(), imgInfo.downloadFileID, imgInfo.fileSize, imgInfo.fileName, imgInfo.downloadThumbID, imgInfo.thumbSize));
            }
        }

        if(voiceInfo != null){
            bodys.add(SocialBodyUtil.getVoiceBody(voiceInfo.fileId, voiceInfo.fileSize));
        }
        if(messageForward != null){
            bodys.add(SocialBodyUtil.getImageText(messageForward.getTitle(), messageForward.getImageId(), messageForward.getImageSize(), messageForward.getDescription(),
                    messageForward.getPlatformId(), messageForward.getPlatformName(), messageForward.getImagetextType(),messageForward.getUrl()));
        }

        if(visibleUserIds!= null && !visibleUserIds.isEmpty()){
            CinMessage fan = new CinMessage((byte)98);
            for(Long id : visibleUserIds){
                fan.addHeader(new CinHeader((byte)18, id));
            }
            bodys.add(new CinBody(fan.toBytes()));
        }

        return bodys;
    }


    //解析外部blob.
    public void parseBlob(byte[] blob){
        // A null blob leaves every field as it was.
        if (blob == null)
            return;

        CinMessage msg = CinMessageReader.parse(blob);
        List<CinHeader> headers;

        // atUserIds and imageInfos are replaced with fresh lists on every parse. visibleUserIds is
        // replaced only when header 3 entries come back. videoInfo, voiceInfo and messageForward
        // are overwritten only when a matching body appears, so earlier values otherwise remain.
        atUserIds = new ArrayList<Long>();
        headers =  msg.getHeaders((byte)1);
        for(CinHeader header: headers){
            atUserIds.add(header.getInt64());
        }

        CinHeader header = msg.getHeader((byte)2);
        if(header != null){
            visibleType = (int) header.getInt64();
        }

        headers = msg.getHeaders((byte)3);
        if(headers != null){
            visibleUserIds = new ArrayList<Long>();
            for(CinHeader iHeader: headers){
                visibleUserIds.add(iHeader.getInt64());
            }
        }

        imageInfos = new ArrayList<ImageInfo>();
        ImageInfo imageInfo = null;
        // Each body is a nested message. Header 10 picks its kind: 3 is video, 1 is voice and 13
        // is a forward card, and other values are ignored. Bodies without header 10 are images.
        // When two video bodies appear, the later one wins.
        for(CinBody body: msg.getBodys()){
            CinMessage bodyMsg =  CinHelper.parseMsgFromBody(body);

            if (bodyMsg.getHeader((byte)10) != null){
                if(bodyMsg.getHeader((byte)10).getInt64() == 3){ //视频
                    imageInfo = new ImageInfo();
                    imageInfo.parseFromBlob(bodyMsg);
                    videoInfo = imageInfo;
                }else if(bodyMsg.getHeader((byte)10).getInt64() == 1){ //语音
                    imageInfo = new ImageInfo();
                    imageInfo.parseFromBlob(bodyMsg);
                    voiceInfo = imageInfo;
                }else if(bodyMsg.getHeader((byte)10).getInt64() == 13){ //图文
                    messageForward = new MessageForward();
                    messageForward.parseFromBlob(bodyMsg);
                }

            } else {
                imageInfo = new ImageInfo();
                imageInfo.parseFromBlob(bodyMsg);
                // Image bodies with a null or empty fileId are dropped.
                if(imageInfo.fileId != null && !(imageInfo.fileId.equals("")))
                    imageInfos.add(imageInfo);
            }

        }
    }

    //建造CinBody blob
    public byte[] toBlob(){
        // Mirrors parseBlob: header 1 for each mention, header 2 for visibleType, header 3 for
        // each visible id, then bodies for images, video, voice and forward card. Content,
        // location, comments and praises are not in the blob.
        CinMessage msg = new CinMessage((byte)98);

        if(atUserIds != null && !atUserIds.isEmpty()){
            for(Long id: atUserIds){
                msg.addHeader(new CinHeader((byte)1, id));
            }
        }

        // Always written, so parseBlob finds visibleType in any blob built here, even when it is
        // 0.
        msg.addHeader(new CinHeader((byte)2, visibleType));

        if(visibleUserIds!=null){
            for(Long id : visibleUserIds){
                msg.addHeader(new CinHeader((byte)3, id));
            }
        }

        if(imageInfos != null  && !imageInfos.isEmpty()){
            for( ImageInfo imageInfo: imageInfos){
                msg.addBody(imageInfo.toBlob());
            }
        }

        if(videoInfo != null){
            msg.addBody(videoInfo.toVideoBlob());
        }
        if(voiceInfo != null){
            msg.addBody(voiceInfo.toVoiceBlob());
        }
        if(messageForward != null){
            msg.addBody(messageForward.toBlob());
        }

        return msg.toBytes();
    }

    /**
     * Raw media blob carried through the Parcel. isContentEmpty counts a non-null value as
     * content, and readTopicInfo parses and then clears it.
     */
    public byte[] mBlob;

    /**
     * Depends only on messageId, matching equals; a null messageId hashes to 31 (31 * 1 + 0).
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
            + ((messageId == null) ? 0 : messageId.hashCode());

        return result;
    }
    /**
     * Two topics are equal when they are the exact same class and their messageIds are both null
     * or equal, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SocialTopicInfo other = (SocialTopicInfo) obj;

        if (messageId == null) {
            if (other.messageId != null)
                return false;
        } else if (!messageId.equals(other.messageId))
            return false;
        return true;
    }


    /**
     * A prefix of -1 marks null, which keeps it apart from an empty array (0). writeByteArray then
     * writes its own length ahead of the bytes.
     */
    private static void writeBlob(Parcel dest, byte[] blob){
        int length = (blob == null)? -1: blob.length;

        dest.writeInt(length);
        if(blob != null){
            dest.writeByteArray(blob);
        }
    }

    /**
     * Allocates the array from the prefix before readByteArray fills it; readByteArray fails if
     * the stored length differs.
     */
    private static byte[] readBlob(Parcel source){
        int length = source.readInt();
        if(length != -1){
            byte[] blob = new byte[length];
            source.readByteArray(blob);
            return blob;
        } else
            return null;
    }

    public static final Parcelable.Creator<SocialTopicInfo> CREATOR = new Parcelable.Creator() {
        public SocialTopicInfo createFromParcel(Parcel source) {
            return readTopicInfo(source);
        }

        public SocialTopicInfo[] newArray(int size) {
            return newTopicArray(size);
        }

        // Reads fields in exactly the order writeToParcel writes them, so any change must be made
        // on both sides.
        public SocialTopicInfo readTopicInfo(Parcel source){
            SocialTopicInfo info = new SocialTopicInfo();
            info.messageId = source.readString();
            info.topicId = source.readLong();
            info.userId = source.readLong();
            info.content = source.readString();
            // Only the address is carried, so latitude, longitude and description are not
            // restored, and a null address means no location.
            info.location = new RCSLocation();
            info.location.address = source.readString();
            if(info.location.address == null){
                info.location = null;
            }

            info.dateTime = source.readLong();
            info.status = source.readInt();
            info.version = source.readLong();
            info.mBlob = readBlob(source);

            info.visibleType = source.readInt();

            {
                Parcelable[] arr;
                // writeToParcel never writes a null array, so parcels it produced always yield a
                // non-null arr here.
                arr = source.readParcelableArray(SocialComment.class.getClassLoader());

                info.commentIds = new ArrayList<SocialComment>(arr.length);
                for (int i = 0; i < arr.length; ++i) {
                    info.commentIds.add((SocialComment)arr[i]);
                }
            }

            {
                Parcelable[] arr;
                arr = source.readParcelableArray(SocialPraise.class.getClassLoader());

                // Rebuilt in parcel order and keyed by userId; if a user id repeats, the later
                // praise replaces the earlier one.
                info.praiseMap = new LinkedHashMap<Long, SocialPraise>();
                for (int i = 0; i < arr.length; ++i) {
                    SocialPraise praise = (SocialPraise) arr[i];
                    info.praiseMap.put(praise.userId, praise);
                }
            }

            // Media and mentions are restored from the blob, and mBlob is then set to null. An
            // empty array is kept as it is and not parsed.
            if(info.mBlob != null && info.mBlob.length>0){
                info.parseBlob(info.mBlob);
                info.mBlob = null;
            }

            return info;
        }

        public SocialTopicInfo[] newTopicArray(int size) {
            return new SocialTopicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // The Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Mentions, images, video, voice, forward card and visibility ids are not written here;
        // they arrive on the other side only when encoded in mBlob.
        dest.writeString(messageId);
        dest.writeLong(topicId);
        dest.writeLong(userId);
        dest.writeString(content);
        dest.writeString((location == null)? null: location.address);
        dest.writeLong(dateTime);
        dest.writeInt(status);
        dest.writeLong(version);
        writeBlob(dest, mBlob);
        dest.writeInt(visibleType);

        {
            if (commentIds == null) {
                // Writing has a side effect: a null commentIds or praiseMap is replaced on this
                // object with an empty collection.
                commentIds = new ArrayList<SocialComment>();    //null转化为空数组
            }
            SocialComment[] arr = commentIds.toArray(new SocialComment[commentIds.size()]);
            dest.writeParcelableArray(arr, flags);
        }

        {
            if (praiseMap == null) {
                praiseMap = new LinkedHashMap<Long, SocialPraise>();
            }
            final Collection<SocialPraise> values = praiseMap.values();
            final SocialPraise[] arr = values.toArray(new SocialPraise[values.size()]);
            dest.writeParcelableArray(arr, flags);
        }
    }

    @Override
    public String toString() {
        // The at-contact cache is printed under the label mCacheAtIds, and mBlob is printed byte
        // by byte.
        return "SocialTopicInfo{" +
                "collapsibleMag=" + collapsibleMag +
                ", messageId='" + messageId + '\'' +
                ", topicId=" + topicId +
                ", userId=" + userId +
                ", content='" + content + '\'' +
                ", atUserIds=" + atUserIds +
                ", imageInfos=" + imageInfos +
                ", location=" + location +
                ", rcsContact=" + rcsContact +
                ", videoInfo=" + videoInfo +
                ", voiceInfo=" + voiceInfo +
                ", messageForward=" + messageForward +
                ", commentIds=" + commentIds +
                ", praiseMap=" + praiseMap +
                ", dateTime=" + dateTime +
                ", status=" + status +
                ", version=" + version +
                ", visibleType=" + visibleType +
                ", visibleUserIds=" + visibleUserIds +
                ", mCacheAtIds=" + cachedAtContacts +
                ", mBlob=" + Arrays.toString(mBlob) +
                '}';
    }
}
