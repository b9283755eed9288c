/*
 * Singleton front end that lets SDK callers read contact data held by the application context and
 * send card, avatar, blacklist, favourite, invite and label requests through its AIDL manager.
 * Synchronous lookups hand off to the contact manager. Asynchronous calls build a request object
 * that registers an SDKReceiver before it sends its message, then turns the matching broadcast
 * into a typed callback and unregisters. The static portrait style flags are shared state, read
 * whenever a portrait cache key or load request is built. Avatar upload writes a full JPEG and a
 * thumbnail to files before it passes both paths on.
 */
package com.obvalin.teatalkavsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.ContactBroker;
import com.dalnetix.cinclientsocial.brokers.PowerBroker;
import com.dalnetix.cinclientsocial.brokers.ServiceBroker;
import com.dalnetix.cinclientsocial.entity.BlackContactEntity;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.android.api.utils.bitmap.BitmapUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.cache.image.ImageDataRCS;
import com.obvalin.teatalk.cache.image.ImageLoaderDelegate;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.worker.CardWorker;
import com.obvalin.teatalk.model.sync.TContact;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录接口
 */
public class Contacts
{

    /**
     * 性别
     */
    public static final int GENDER_MALE   = 1;  // 男
    public static final int GENDER_FEMALE = 0;  // 女

    /**
     * 表情类型
     */
    public static final int EXPRESSION_ID_NONE        = 20;
    public static final int EXPRESSION_ID_TALKTOME    = 1;   // 就跟你聊聊
    public static final int EXPRESSION_ID_NOUGHTY     = 2;   // 坏笑
    public static final int EXPRESSION_ID_BUSY        = 3;   // 很忙
    public static final int EXPRESSION_ID_EXCITTING   = 4;   // 兴奋
    public static final int EXPRESSION_ID_HAPPY       = 5;   // 开心
    public static final int EXPRESSION_ID_SAD         = 6;   // 伤心
    public static final int EXPRESSION_ID_POOR        = 7;   // 惨
    public static final int EXPRESSION_ID_BORED       = 8;   // 无聊
    public static final int EXPRESSION_ID_CRAZY       = 9;   // 疯掉了
    public static final int EXPRESSION_ID_TIRED       = 10;  // 累死了
    public static final int EXPRESSION_ID_ANGRY       = 11;  // 抓狂
    public static final int EXPRESSION_ID_CRY         = 12;  // 哭
    public static final int EXPRESSION_ID_COMPLACENT  = 13;  // 得意
    public static final int EXPRESSION_ID_SICK        = 14;  // 生病了
    public static final int EXPRESSION_ID_SHY         = 15;  // 害羞
    public static final int EXPRESSION_ID_TITTER      = 16;  // 偷笑
    public static final int EXPRESSION_ID_BOO         = 17;  // 呸
    public static final int EXPRESSION_ID_STRUGGLE    = 18;  // 纠结
    public static final int EXPRESSION_ID_MISSYOU     = 19;  // 想你了


    /**
     * 是不是圆形头像
     */
    public static boolean gIsPortraitRound   = false;

    /**
     * 圆角大小
     */
    public static int     gPortraitRoundCorner = 400;

    /**
     * Created lazily by inst() and replaced unconditionally by initialize(), so a call to
     * initialize() after inst() leaves callers holding the earlier object.
     */
    private static Contacts instance;

    /**
     * Edge length of the thumbnail pixel budget: createPortraitThumb asks for 180 * 180 = 32400
     * pixels.
     */
    private final int       thumbWidth	= 180;	// pixels

    private final int		thumbQuality		= 80;

    private Contacts()
    {

    }


    /**
     * Unlike inst(), this always builds a fresh instance, even when one already exists.
     */
    protected static void initialize()
    {
        instance = new Contacts();
    }

    /**
     * 获取访问接口实例
     * @return 实例对象
     */
    public static Contacts inst()
    {
        if(instance == null){
            instance = new Contacts();
        }

        return instance;
    }

    /**
     * 设置头像样式
     * @param round 是否为圆形头像
     * @param corner 圆角大小
     */
    public static void setPortraitStyle(boolean round, int corner)
    {
        gIsPortraitRound     = round;
        gPortraitRoundCorner = corner;
    }


    /**
     * 获取所有通讯录联系人
     * @return 联系人列表
     */
    public List<TContact> get_contacts()
    {
        return RCSAppContext.getInstance().getContactManager().getShowList();
    }


    /**
     * 获取活跃联系人（RCS用户）
     *
     * @return 联系人列表
     */
    public List<TContact> get_active_contacts()
    {

        return RCSAppContext.getInstance().getContactManager().getAllRcsUser();
    }


    /**
     * 根据电话号码查询联系人 <br />
     * @param number 电话号码
     * @return 联系人列表
     */
    public List<TContact> find_contact_by_phone_num(String number)
    {
        if (number == null || number.isEmpty()) {
            return null;
        }
        // Without a self contact myPhone stays null and the self check is skipped; with a self
        // contact whose mobile number is null it becomes "", which cannot equal a normalized
        // non-empty input.
        String myPhone = null;
        TContact selfContact = RCSAppContext.getInstance().getSelfContact();
        if (selfContact != null) {
            myPhone = normalizePhoneNumber(selfContact.getMobileNum());
        }
        String phone = normalizePhoneNumber(number);
        // Both sides are normalized so that "8612345" and "12345" compare equal, since each
        // becomes "+8612345".
        if (myPhone != null && phone != null && myPhone.equals(phone)) {
            List<TContact> serachList = new ArrayList<TContact>();
            serachList.add(selfContact);
            return serachList;
        }

        return RCSAppContext.getInstance().getContactManager().getContactsByPhoneNumber(number);
    }

    // 补全 +86 国家码
    private String normalizePhoneNumber(String number) {
        if (number == null) {
            return "";
        } else if (number.length() >= 3) {
            if (number.charAt(0) != '+') {
                String pre86 = number.substring(0, 2);
                if (pre86.equals("86")) {
                    number = '+' + number;
                } else {
                    number = '+' + "86" + number;
                }
            }
        }
        return number;
    }

    /**
     * 获取联系人详细信息
     * @param contact 联系人
     * @param callback 回调接口
     */
    public boolean fetch_contact_detail(TContact contact, GetCardResult callback)
    {
        if(contact == null)
        {
            Trace.F("参数错误");
            return false;
        }


        if(contact.getUserId() == 0)
        {
            Trace.F("ID不存在 " + contact.getDisplayName());
            return false;
        }

        TakeCardRequest request = new TakeCardRequest(contact.getUserId(), contact.getVersion()) {

            @Override
            public void onCardResult(boolean succ, long userID,
                                     boolean isOnline) {

                if(!succ)
                {
                    callback.onFailed(0);
                    return ;
                }

                TContact contact = null;

                if(RCSAppContext.getInstance().getSelfContact() != null &&
                        RCSAppContext.getInstance().getSelfContact().getUserId() == userID){
                    contact = RCSAppContext.getInstance().getSelfContact();
                }else{
                    contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(userID);
                }

                if(contact == null)
                {
                    callback.onFailed(0);
                    return;
                }

                callback.onCard(contact);

            }

        };

        request.request();

        return true;
    }


    /**
     * 获取联系人详细信息
     * @param userId 用户id
     * @param callback 回调接口
     */
    public boolean fetch_contact_detail(long userId, GetCardResult callback) {
        Trace.T("userId " + userId);

        if (userId == 0) {
            Trace.F("ID不存在 " + userId);
            return false;
        }

        TakeCardRequest request = new TakeCardRequest(userId, 0) {

            @Override
            public void onCardResult(boolean succ, long userID,
                    boolean isOnline) {

                if (!succ) {
                    callback.onFailed(0);
                    return;
                }

                TContact contact = null;

                if (RCSAppContext.getInstance().getSelfContact() != null &&
                        RCSAppContext.getInstance().getSelfContact().getUserId() == userID) {
                    contact = RCSAppContext.getInstance().getSelfContact();
                } else if (RCSAppContext.getInstance().getContactManager() != null) {
                    contact = RCSAppContext.getInstance().getContactManager()
                            .getContactByUserId(userID);
                }

                if (contact == null) {
                    Trace.T("getDataByUserId " + userID);
                    if (RCSAppContext.getInstance().getAidlManager()
                            .getDataByUserId(userID) != null) {
                        if ( RCSAppContext.getInstance().getAidlManager()
                                .getDataByUserId(userID).size() > 0) {
                            contact = RCSAppContext.getInstance().getAidlManager()
                                    .getDataByUserId(userID).get(0);
                        }
                    }

                    // The refresh takes a Bundle holding a one-element ArrayList of ids under
                    // "user_id_list", and it is sent only when the fallback produced a contact.
                    ArrayList<Long> userIds = new ArrayList<Long>();
                    userIds.add(userID);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_id_list", userIds);
                    if (contact != null) {
                        RCSAppContext.getInstance().getContactManager().refreshRcsUser(bundle);
                    }
                }

                if (contact == null) {
                    callback.onFailed(0);
                    return;
                }

                callback.onCard(contact);

            }

        };

        request.request();

        return true;

    }


    /**
     * 获取联系人详细信息(如果是用户，则能获取当前在线信息)
     * @param userId 用户id
     * @param callback 回调接口
     */
    public boolean fetch_contact_detai_with_online(long userId, GetCardOnlineResult callback)
    {
        if(userId == 0)
        {
            Trace.F("ID不存在 " + userId);
            return false;
        }

        TakeCardRequest request = new TakeCardRequest(userId, 0) {

            @Override
            public void onCardResult(boolean succ, long userID,
                                     boolean isOnline)
            {

                if(!succ)
                {
                    callback.onFailed(0);
                    return ;
                }

                TContact contact = null;

                if(RCSAppContext.getInstance().getSelfContact() != null &&
                        RCSAppContext.getInstance().getSelfContact().getUserId() == userID){
                    contact = RCSAppContext.getInstance().getSelfContact();
                }else{
                    contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(userID);
                }

                if(contact == null)
                {
                    callback.onFailed(0);
                    return;
                }

                callback.onCard(contact, isOnline);

            }
        };
        request.request();

        return true;
    }

    /**
     * 获取好友详细信息 <br />
     * <i> 有用户id则用用户id查询，否则有号码则用号码查询，如果号码没有，则用cid查询</i>
     * @param contact 好友
     * @return 好友详细信息，如果不存在为null
     */
    public TContact get_contact_detail(TContact contact)
    {
        if(contact == null)
        {
            Trace.F("参数错误");
            return null;
        }

        if(contact.getUserId() <= 0)
        {
            if(contact.getMobileNum() != null)
            {
                Trace.F("phone " + contact.getMobileNum());
                return RCSAppContext.getInstance().getContactManager().getContactByPhoneNumber(contact.getMobileNum());
            }
            else
            {
                Trace.F("cid " + contact.getContactId());
                return RCSAppContext.getInstance().getContactManager().getContactByContactId(contact.getContactId());
            }
        }
        else
        {
            Trace.F("user-id " + contact.getUserId());
            return RCSAppContext.getInstance().getContactManager().getContactByUserId(contact.getUserId());
        }
    }


    /**
     * 根据用户ID获取好友信息
     * @param userId 用户id
     * @return 好友信息
     */
    public TContact get_contact_detail(long userId)
    {
        if(userId == 0)
        {
            Trace.F("参数错误");
            return null;
        }
        Trace.F("user-id " + userId);
        return RCSAppContext.getInstance().getContactManager().getContactByUserId(userId);
    }


    /**
     * 根据用户ID获取好友信息
     * @param userId 用户id
     * @param context 上下文
     * @return 好友信息
     */
    public TContact get_contact_detail(long userId, Context context)
    {
        if(userId == 0)
        {
            Trace.F("参数错误");
            return null;
        }
        Trace.F("user-id " + userId);
        return RCSAppContext.initialize(context).getContactManager().getContactByUserId(userId);
    }


    /**
     * 通过电话号码获取好友信息
     * @param number 电话号码
     * @return 好友信息
     */
    public  TContact get_contact_detail_by_phone(String number)
    {
        if(number.equals(""))
        {
            Trace.F("参数错误");
            return null;
        }

        Trace.F("phoneNo " + number);
        return RCSAppContext.getInstance().getContactManager().getContactByPhoneNumber(number);
    }


    /**
     * 生成头像缓存key
     * @param contact 用户数据
     * @return 头像key
     */
    public String build_contact_portrait_token(TContact contact)
    {
        if(contact == null)
        {
            Trace.F("参数错误");
            return "";
        }

        long id    = contact.getUserId();
        String crc = contact.getPortraitCrc();

        Trace.F(id + ":" + crc);
        return new ImageDataRCS(id, crc, null, 0, false, gIsPortraitRound).getCacheKey();
    }


    /**
     * 获取联系人头像
     *
     * @param contact 用户数据
     * @param headSize 头像大小
     * @param callback 回调接口
     */
    public void fetch_contact_portrait(TContact contact, int headSize, ImageLoaderDelegate callback)
    {
        if(contact == null)
        {
            Trace.F("参数错误");
            return;
        }

        if (RCSAppContext.getInstance() == null  || RCSAppContext.getInstance().imageCache == null)
        {
            return;
        }

        long userId    = contact.getUserId();
        String crc = contact.getPortraitCrc();

        ImageDataRCS imageData = new ImageDataRCS(userId, crc, callback, headSize, false, gIsPortraitRound);
        RCSAppContext.getInstance().imageCache.loadImage(imageData);
    }


    /**
     * 获取我的个人信息
     * @return 个人信息
     */
    public TContact get_personal_card()
    {
        return RCSAppContext.getInstance().getSelfContact();
    }


    /**
     * 上传头像 <br />
     * <i> 用本地图片进行上传，内部会生成原图和缩略图</i>
     *
     * @param imagePath 图片路径
     * @return true : 发送成功  false : 失败
     */
    public  boolean upload_avatar(Uri imagePath)
    {
        if(imagePath == null)
        {
            Trace.F("参数错误");
            return false;
        }
        Bitmap bitmap = BitmapUtils.getImageDataByUri(RCSAppContext.getInstance().getContext(), imagePath);
        if(bitmap == null)
        {
            Trace.F("路径错误 " + imagePath.toString());
            return false;
        }

        String uuid = CinHelper.getHexUUID();
        String SDCardPath = DirectoryBuilder.getAvatarFullFileName(RCSAppContext.getInstance().getSelfContact().getUserId(), uuid, false);
        File f = new File(SDCardPath);
        try
        {
            FileOutputStream out = new FileOutputStream(f);
            try
            {
                // If compress fails, the file is still closed and the method goes on to build the
                // thumbnail from it; only exceptions return false here.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out))
                {
                    out.flush();
                }
            }
            finally
            {
                out.close();
            }
            bitmap.recycle();

        }
        catch (Exception e)
        {
            e.printStackTrace();

            return false;
        }

        // The final boolean argument chooses the thumbnail file name, as opposed to the full-size
        // one above.
        String portraitCachePath = DirectoryBuilder.getAvatarFullFileName(RCSAppContext.getInstance().getSelfContact().getUserId(), uuid, true);
        boolean succ = createPortraitThumb(Uri.parse(SDCardPath), portraitCachePath);
        if (succ == false)
        {
            Trace.F("创建thumb错误 " + portraitCachePath);
            return false;
        }
        Trace.F("send request");

        RCSAppContext.getInstance().getAidlManager().uploadAvatar(uuid, SDCardPath, portraitCachePath);

        return true;
    }


    /**
     * 保存个人资料 <br/>
     *
     * @param name 姓名 （名）
     * @param nick 姓名 （姓）
     * @param gender 性别，0女1男
     * @param age 年龄
     */
    public void upload_personal_data(String name, String nick, int gender, int age)
    {
        Trace.F(name + " " + nick + " " +  gender + " " + age);
        CinRequest cin = CardBroker.updateCard(name,
                nick,
                gender,
                age > 1 ? 1 : age,
                null,
                null,
                null,
                null,
                null,
                null, null,null,0L,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        if(cin != null){
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(cin);
        }
    }


    /**
     * Full form of the card update: all fields are forwarded to CardBroker.updateCard in order,
     * with age treated the same way as in the short overload.
     */
    public void upload_personal_data(String name, String nick, int gender, int age, String marry, String constellation, String hobby, String tag, String email, String weibo, String msn, String sign, long notifyTime, String school, String country, String province, String city, String companyName, String companyOffice, String companyBussinessScope, String companyWebSite, String companyBlog, String companyAddress, String companyPrincipal, String companyNature, String companySize, String companyContact) {

        Trace.F(name + " " + nick + " " +  gender + " " + age);
        CinRequest cin = CardBroker.updateCard(name,
                nick,
                gender,
                age > 1 ? 1 : age,
                marry,
                constellation,
                hobby,
                tag,
                email,
                weibo, msn,sign,notifyTime,
                school, country, province, city, companyName, companyOffice, companyBussinessScope,
                companyWebSite, companyBlog, companyAddress, companyPrincipal, companyNature, companySize, companyContact);
        if(cin != null){
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(cin);
        }
    }


    /**
     * The school, province and city ids take the argument positions that the full overload uses
     * for marry, constellation and hobby.
     */
    public void upload_personal_data(String name, String nick, int gender, int age, String schoolId, String provinceId, String cityId)
    {
        Trace.F(name + " " + nick + " " +  gender + " " + age);
        CinRequest cin = CardBroker.updateCard(name,
                nick,
                gender,
                age > 1 ? 1 : age,
                schoolId,
                provinceId,
                cityId,
                null,
                null,
                null,null,null,0L,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        if(cin != null){
            RCSAppContext.getInstance().getAidlManager().sendCinMessage(cin);
        }
    }
    /**
     * 设置收藏 <br />
     *
     * @param contact 用户数据
     * @param isFavorite true-收藏 false-取消收藏
     */
    public void set_favor_contact(TContact contact, boolean isFavorite)
    {
        String cloudKey = null;
        if(contact != null)
        {
            cloudKey = contact.getCloudKey();
        }

        if(cloudKey == null || cloudKey.length() <= 0)
        {
            Trace.F("参数错误");
            return;
        }
        Trace.F(contact.getMobileNum() + " " + isFavorite);
        RCSAppContext.getInstance().getAidlManager().handleFavoriteContact(!isFavorite, cloudKey, contact.getPhoneNumber());
	}

	/**
	 * 添加到黑名单
	 *
	 * @param contacts
	 *            用户数据
	 */
    public void add_black_list(List<TContact> contacts) {
    	if (contacts == null || contacts.isEmpty()) {
    		Trace.F("参数错误");
    		return;
    	}
    	Trace.F();
    	updateBlackList(contacts, 1);
    }

	/**
	 * 从黑名单删除
	 *
	 * @param contacts
	 *            用户数据
	 */
	public void remove_from_black_list(List<TContact> contacts) {
		if (contacts == null || contacts.isEmpty()) {
			Trace.F("参数错误");
			return;
		}
		Trace.F();
		updateBlackList(contacts, 0);
	}

    /**
     * 邀请使用RCS业务
     * @param phone 电话
     * @param callback 回调
     */
    public void invite_by_sms(String phone, invite_by_sms_result callback)
    {
        if(phone == null || phone.isEmpty()){
            Trace.F("error");
            return;
        }
        Trace.F(phone);

        new InviteBySMS(phone, callback);
    }



    /**
     * 根据userid 取电话号码
     * @param userId
     * @param callback
     */
    public void get_number_by_id(long userId, on_get_number_by_id callback)
    {
        String number = IDNumberPair.inst().get_number_by_id(userId);
        if(number != null){
            callback.on_number(userId, number);
            return;
        }
        new GetNumberByID(userId, callback);
    }


    /**
     * Copies each contact's phonebook name, user id and mobile number into a BlackContactEntity
     * and sends the whole list as one request; ope is 1 to add and 0 to remove.
     */
    private void updateBlackList(List<TContact> contacts, int ope) {
        ArrayList<BlackContactEntity> blackList = new ArrayList<BlackContactEntity>();
        for (TContact contact : contacts) {
        	BlackContactEntity black = new BlackContactEntity();
        	black.name = contact.getPhonebookName();
        	black.userId = contact.getUserId();
        	black.phoneNum = contact.getMobileNum();
        	blackList.add(black);
        }
        CinRequest request = ContactBroker.handleBlackList(ope, blackList);
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(request);
    }


    /**
     * Decodes the saved original down to about thumbWidth * thumbWidth pixels and writes it to
     * dest. The bitmap is recycled whether or not the save worked. A decode failure returns false
     * without touching dest.
     */
    private boolean createPortraitThumb(Uri src, String dest) {
        Bitmap output = decodeCompressedBitmap(src, thumbQuality, thumbWidth, thumbWidth);

        if (output != null) {
            boolean ret = saveBitmapToFile(output, dest);
            output.recycle();
            return ret;
        }

        Trace.F("failed to create portrait thumb from origin image :" + src.toString());
        return false;
    }

    /**
     * Returns the result of the JPEG compress. The stream is closed in finally even when compress
     * throws. File-open and I/O errors are printed and give false.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, String filePath)
    {
        File f = new File(filePath);
        try
        {

            FileOutputStream out = new FileOutputStream(f);
            boolean compressed;
            try
            {
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                if (compressed)
                {
                    out.flush();
                }
            }
            finally
            {
                out.close();
            }
            Trace.F("sava image : path = " + filePath);
            return compressed;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * BitmapUtils compresses the image to a pixel budget of dstW * dstH (180 * 180 = 32400 for
     * thumbnails). A null or empty byte result gives null.
     */
    private Bitmap decodeCompressedBitmap(Uri src, int align, int dstW, int dstH)
    {
        byte[] bytes = BitmapUtils.getCompressedImage(
                RCSAppContext.getInstance().getContext(),
                src,
                dstW * dstH);

        if (bytes != null && bytes.length > 0)
        {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }

        return null;
    }

    public void setSelfContact(TContact contact) {
        if (contact == null) {
            return;
        }
        RCSAppContext.getInstance().setSelfContact(contact);
    }

    /**
     * Sends nothing without a self contact, when labelId is 0, or when oper is outside 0 to 2.
     */
    public void updataLabel(long labelId,long oper,String info,String pri){
        TContact contact = RCSAppContext.getInstance().getSelfContact();
        if(contact == null) return;
        if(labelId == 0 || oper < 0 || oper > 2){
            return;
        }
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(CardBroker.updataLabel(contact.getUserId(),labelId,oper,info,pri));
    }

    public void seekCard(String type,String info){
        TContact contact = RCSAppContext.getInstance().getSelfContact();
        if(contact == null) return;
        // CardBroker.seekCard takes info before type, the reverse of this method's parameter
        // order.
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(CardBroker.seekCard(contact.getUserId(),info,type));
    }
    public void getPower(){
        TContact contact = RCSAppContext.getInstance().getSelfContact();
        // A self contact whose user id is 0 is treated the same as no self contact.
        if(contact == null || contact.getUserId()==0){
            return;
        }
        RCSAppContext.getInstance().getAidlManager().sendCinMessage(PowerBroker.getPower(contact.getUserId(),null));
    }

    /**
     * Stores the flag in the user settings and returns the value it was given.
     */
    public boolean setSyncContactSetting(boolean sync) {
    	RCSAppContext.getInstance().getSettingManager().getUserSetting().setSyncContactSetting(sync);
    	if (sync) {
    		return true;
    	} else {
    		return false;
    	}
    }

    public boolean getSyncContactSetting() {
    	return RCSAppContext.getInstance().getSettingManager().getUserSetting().isSyncContactOpen();
    }
    /**
     * 设置日志状态 <br/>
     * @param status true 打开，false 禁止
     * @return 返回设置后的状态
     */
    public boolean setLogStatus(boolean status){
        if(status){
            FinLog.setLevel(0);
            FinLog.file_toggle = true;
            FinLog.sysprint_toggle = true;
            FinLog.thread_toggle = true;
            Trace.isOpen = true;
            return true;
        }else{
            FinLog.setLevel(5);
            FinLog.file_toggle = false;
            FinLog.sysprint_toggle = false;
            FinLog.thread_toggle = false;
            Trace.isOpen = false;
            return false;
        }
    }

	/**
	 * 联系人详细信息回调接口
	 *
	 */
	public interface GetCardResult {
		public void onCard(TContact handle);

		public void onFailed(int reason);
	}

	public interface GetCardOnlineResult {
		public void onCard(TContact handle, boolean isOnline);

		public void onFailed(int reason);
	}

	/**
	 * 通过服务器获取邀请短信是否成功
	 *
	 */
	public interface invite_by_sms_result {
		/**
		 * 邀请短信是否成功
		 * 
		 * @param result 邀请短信结果
		 */
		public void on_invite_result(String number, boolean result);
	}

	public interface on_get_number_by_id {
		public void on_number(long id, String number);
	}

	/**
	 * 取详细资料的包
	 * 
	 */
	public abstract static class TakeCardRequest {
		/**
		 * Created per request object, so each request listens on its own. Every branch acts only
		 * when the user_id extra equals mUserId, and it unregisters after the first match;
		 * broadcasts for other users leave it registered.
		 */
		private SDKReceiver receiver = new SDKReceiver() {

			@Override
			public void onAddAction(IntentFilter mFilter) {
				mFilter.addAction("NOTIFY_GET_CARD");
				mFilter.addAction("NOTIFY_GET_CARD_FAILED");
				mFilter.addAction("NOTIFY_SDK_GET_CARD_NO_CHANGE");
			}

			@Override
			public void onReceive(String action, int resultCode, Bundle extras) {
				if ("NOTIFY_GET_CARD".equals(action)) {
					long userID = extras.getLong("user_id");
					boolean isOnline = extras.getBoolean("status");
					if (userID == mUserId) {
						onCardResult(true, mUserId, isOnline);
						receiver.unregReceiver();
					}
				} else if ("NOTIFY_GET_CARD_FAILED".equals(action)) {
					long userID = extras.getLong("user_id");

					if (userID == mUserId) {
						onCardResult(false, mUserId, false);
						receiver.unregReceiver();
					}
				}else if ("NOTIFY_SDK_GET_CARD_NO_CHANGE".equals(action)) {
					long userID = extras.getLong("user_id");
					if (userID == mUserId) {
						onCardResult(true, mUserId, false);
						receiver.unregReceiver();
					}
				}
			}
		};

		/**
		 * Called on the first notification whose user_id matches; succ is false only for
		 * NOTIFY_GET_CARD_FAILED.
		 */
		public abstract void onCardResult(boolean succ, long userID, boolean isOnline);

		private long	mUserId		= 0L;
		private long	version		= 0;

		public TakeCardRequest(long userId, long version) {
			mUserId = userId;
			this.version = version;
		}

		/**
		 * The receiver is registered before the message is sent, so a reply that comes back fast
		 * is not missed. Calling this twice registers the same receiver twice.
		 */
		public void request() {
			receiver.regReceiver();

			RCSAppContext.getInstance().getAidlManager()
			.sendCinMessage(CardWorker.takeCard(mUserId, version));
		}
	}

	private static class InviteBySMS {
		private SDKReceiver receiver = new SDKReceiver() {
			@Override
			public void onAddAction(IntentFilter mFilter) {
				mFilter.addAction("NOTIFY_INVITE_BY_SMS");
			}

			@Override
			public void onReceive(String action, int resultCode, Bundle extras) {
				// Matches only when the KEY extra equals the invited number. The receiver
				// unregisters before reporting, and success is reported only when resultCode
				// equals 1048579.
				if ("NOTIFY_INVITE_BY_SMS".equals(action) &&
						extras.getString("KEY").equals(number)) {

					receiver.unregReceiver();

					Trace.F("invite_by_sms result " + (resultCode == 1048579));

					if(callback != null){
						callback.on_invite_result(number, resultCode == 1048579);
					}
				}
			}
		};
		private String number;
		private invite_by_sms_result callback;

		/**
		 * Registering and sending both happen in the constructor, so creating the object is what
		 * starts the invite.
		 */
		public InviteBySMS(String Num, invite_by_sms_result call) {
			number = Num;
			callback = call;

			receiver.regReceiver();

			CinRequest cin = ServiceBroker.inviteBySMS(number);
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(cin);
		}
	}

	private static class GetNumberByID {
		private SDKReceiver receiver = new SDKReceiver() {
			@Override
			public void onAddAction(IntentFilter mFilter) {
				mFilter.addAction("NOTIFY_SDK_ID_FETCHED");
			}

			@Override
			public void onReceive(String action, int resultCode, Bundle extras) {

				// On the matching result code it reads the cache again and unregisters only when a
				// number is now present; otherwise it keeps listening. Any other result code
				// unregisters and reports null.
				if (resultCode == 1048579) {
					String number = IDNumberPair.inst().get_number_by_id(userId);
					if (number != null) {
						receiver.unregReceiver();
						callback.on_number(userId, number);
					}

				} else {
					receiver.unregReceiver();
					callback.on_number(userId, null);
				}

			}
		};

		private long userId;
		private on_get_number_by_id callback;

		/**
		 * As with InviteBySMS, the constructor registers the receiver and then asks IDNumberPair
		 * for the number.
		 */
		public GetNumberByID(long id, on_get_number_by_id call) {

			userId = id;
			callback = call;

			receiver.regReceiver();

			IDNumberPair.inst().requestNumberById(userId);
		}

	}

}
