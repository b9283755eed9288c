/*
 * Handles the results of card-related server transactions and stores them: fetching one or many
 * cards, updating the user's own card, avatar thumbnails, avatar upload and delete, user search,
 * and label updates. The user's own card data goes into UserSetting and, for the name, into the
 * account table. Other users' cards go to RCS contact data, which is updated first and inserted
 * into only when the update returns false. Each callback then posts a named notification through
 * CoreService.sendToMain, mostly with a Bundle keyed by "user_id". During onGetManyCardOk,
 * saveCardFromBatch fills the shared userIds list.
 */
package com.obvalin.enterprise.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.worker.WorkerUtil;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.NotifyEntity;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardWorker extends CardBroker implements CardBroker.CardBrokerListener
{
    /**
     * Header type codes that onUpdateCardOk's switch compares against CinHeader.getType().
     */
    public static final byte HEADER_PHONE_NUMBER = 0x41;
    public static final byte HEADER_RCS_NAME = 0x42;
    public static final byte HEADER_RCS_MOOD = 0x43;
    public static final byte HEADER_RCS_EXPRESSION = 0x44;
    public static final byte HEADER_RCS_GENDER = 0x45;
    public static final byte HEADER_RCS_PORTRAIT_ID = 0x46;

    public CardWorker()
    {
        // Passes this object as both broker and listener, so every broker callback below is
        // delivered to this instance; CoreContext's client must already exist when the constructor
        // runs.
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage msg)
    {
        // The cast means a CinMessage that is not a CinRequest throws ClassCastException here.
        super.sendRequest((CinRequest) msg);
    }

    public void sendMessageWithNotify(CinMessage msg, NotifyEntity notify)
    {
        // Same cast as sendMessage; the notify entity is passed along with the request to
        // sendRequestWithObj.
        super.sendRequestWithObj((CinRequest) msg, notify);
    }

    @Override
    public void onGetCardOk(CinTransaction tran, long userId, long version, boolean online, byte[] body,
            boolean isDisable)
    {
        /** 记录日志:获取到名片的用户ID为x **/
        Trace.F(" get card ok userId = " + userId);
        boolean isStranger = false;
        Bundle data = new Bundle();
        // Every notification this method sends carries isDisable under "token".
        data.putBoolean("token", isDisable);

        CinMessage msg = tran.request();
        // Whether the card is a stranger's is decided only by header 19 on the original request,
        // not by anything in the response.
        if (msg.containsHeader((byte) 19))
        {
            isStranger = true;
        }

        // Stranger cards are never stored. A non-null body, even a zero-length one, is forwarded
        // raw with its online status, while a null body reports no change. For example, an empty
        // array gives NOTIFY_GET_STRANGER_CARD here, but NOTIFY_SDK_GET_CARD_NO_CHANGE on the
        // non-stranger path below.
        if (isStranger)
        {
            data.putLong("user_id", userId);
            if (body != null)
            {
                data.putBoolean("status", online);
                data.putByteArray("content", body);
                CoreService.sendToMain("NOTIFY_GET_STRANGER_CARD", 1048579, data);
                return;
            }
            CoreService.sendToMain("NOTIFY_SDK_GET_CARD_NO_CHANGE", 1048579, data);
            return;
        }

        // A non-stranger card with no bytes has nothing to save, so only "user_id" and "token" are
        // sent.
        if (body == null || body.length <= 0)
        {
            data.putLong("user_id", userId);
            CoreService.sendToMain("NOTIFY_SDK_GET_CARD_NO_CHANGE", 1048579, data);
            return;
        }

        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
        // The user's own card is found by comparing with the active user's id; it updates settings
        // and the account, while any other id goes to the contact table.
        if (userId == CoreContext.getInstance().mActiveUser.userId)
        {
            updateSelfCard(userId, version, body);
        }
        else
        {
            saveContactCard(contentResolver, userId, body);
        }
        // Notification data is filled only after the save above returns, so receivers see the
        // stored card.
        data.putLong("user_id", userId);
        data.putBoolean("status", online);
        CoreService.sendToMain("NOTIFY_GET_CARD", 1048579, data);
    }

    // 保存名片
    private void saveContactCard(ContentResolver contentResolver, long userId, byte[] body)
    {
        // The body is parsed only to pull out phone, name and portrait CRC; the full raw body is
        // stored alongside them. The country code is passed to the update call only.
        String countryCode = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
        TUser user = new TUser();
        user.parseRcsCardFromServer(body);
        boolean bResult = RCSContactDataDAO.updateRCSCard(contentResolver, countryCode, userId, user.getPhoneNumber(),
                user.getName(), user.getPortraitCrc(), body);
        if (!bResult)
        {
            RCSContactDataDAO.insertRCSData(contentResolver, userId, user.getPhoneNumber(), user.getName(),
                    user.getPortraitCrc(), body);
        }
    }

    // 更新个人名片
    private void updateSelfCard(long userId, long version, byte[] body)
    {
        // User id and version come from the callback arguments, not from the body, and are set on
        // the parsed TUser before it is read.
        TUser user = new TUser();
        user.parseRcsCardFromServer(body);
        user.setUserId(userId);
        user.setVersion(version);
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();

        /** 保存个人名片到数据库 **/
        CoreContext.getInstance().mActiveUser.name = user.getName();
        // updateUser writes the whole mActiveUser object, so the new name must be assigned to it
        // before this call.
        UserAccountDAO.updateUser(CoreContext.getInstance().getContext().getContentResolver(),
                CoreContext.getInstance().mActiveUser);
        setting.setSelfCardName(user.getName());
        setting.setSelfCardMood(user.getMood());
        setting.setSelfCardExpression(user.getExpression());
        setting.setSelfCardGender(user.getGender());
        setting.setSelfCardVersion(user.getVersion());
        // The portrait CRC from the card is stored as the user's own avatar id.
        setting.setSelfAvatarId(user.getPortraitCrc());
    }

    // 获取名片失败
    @Override
    public void onGetCardFailed(CinTransaction tran, long userId)
    {
        /** 记录异常日志:获取到名片的用户ID为x的用户 **/
        FinLog.d("CardWorker", " get card failed userId = " + userId);

        // Uses a different what-code from the success notifications, with only "user_id" in the
        // bundle.
        Bundle data = new Bundle();
        data.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_GET_CARD_FAILED", 1048580, data);
    }

    // 更新名片
    @Override
    public void onUpdateCardOk(CinTransaction tran, CinBody curBody, long version)
    {
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
        // curBody is parsed back into a message, and its headers show which fields this update
        // carried. Fields without a header keep their stored values. For example, an update with
        // only a name header changes the name and the version, and leaves mood and gender
        // unchanged.
        CinMessage msg = CinHelper.parseMsgFromBody(curBody);
        ArrayList<CinHeader> update_headers = msg.getHeaders();

        for (CinHeader header : update_headers)
        {
            switch (header.getType())
            {
            case HEADER_RCS_NAME:
                String name = header.getString();
                // The active user's in-memory name is kept equal to the setting.
                CoreContext.getInstance().mActiveUser.name = name;
                setting.setSelfCardName(name);
                break;

            case HEADER_RCS_MOOD:
                setting.setSelfCardMood(header.getString());
                break;

            case HEADER_RCS_EXPRESSION:
                // getInt64 is narrowed to int, so only the low 32 bits are kept.
                setting.setSelfCardExpression((int) header.getInt64());
                break;
            case HEADER_RCS_GENDER:
                setting.setSelfCardGender((int) header.getInt64());
                break;

            case HEADER_RCS_PORTRAIT_ID:
                setting.setSelfAvatarId(header.getString());
                break;
            // These three codes have no named constant and are matched by their literal values.
            case 0x55:
                setting.setSelfEMail(header.getString());
                break;
            case 0x56:
                setting.setSelfMailAddr(header.getString());
                break;
            case 0x57:
                setting.setSelfMailCode(header.getString());
                break;
            default:
                break;
            }
        }
        // The version is written after the loop whatever headers were present, even if there were
        // none.
        setting.setSelfCardVersion(version);
        CoreService.sendToMain("NOTIFY_UPDATE_SELF_CARD", true);
    }

    // 更新名片失败
    @Override
    public void onUpdateCardFailed(CinTransaction tran, String strError)
    {
        // The same notification key as on success, carrying false, and the error string is not
        // passed on.
        CoreService.sendToMain("NOTIFY_UPDATE_SELF_CARD", false);
    }

    @Override
    public void onGetAvatarThumbResult(CinTransaction tran, long userId, String version, int size, byte[] body,
            String oldVersion)
    {
        // A null body writes no file and changes no id; it reports the user id under the failure
        // what-code with the same key used for the success path below.
        if (body == null)
        {
            Bundle data = new Bundle();
            data.putLong("user_id", userId);
            CoreService.sendToMain("NOTFY_AIDL_TRANSACTION", 1048580, data);
            return;
        }
        // 保存头像fid的路径
        String path = DirectoryBuilder.getAvatarFullFileName(userId, version, true);
        Trace.F(userId + ":" + version + ":" + size + ":" + oldVersion + ": file path = " + path);
        // The file is written before any id update or notification, so receivers of both
        // notifications below can read it.
        FileUtils.saveByteToFile(new File(path), body);

        // The stored avatar id changes and NOTIFY_GET_USER_AVATAR_THUMB is sent only when the
        // version differs from oldVersion or no old version is known. For example, old "a" and new
        // "a" skip this block but still save the file and send the path notification.
        if (oldVersion == null || !oldVersion.equals(version))
        {
            if (userId == CoreContext.getInstance().mActiveUser.userId)
            {
                // 更新SELF 的 头像fid
                UserSetting userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();// 获取个人setting
                userSetting.setSelfAvatarId(version);// 存储个人fid的版本号
            }
            else
            {
                // 更新 其他联系人的 头像fid
                ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
                RCSContactDataDAO.updateAvatarId(contentResolver, userId, version);
            }
            Bundle data = new Bundle();
            data.putLong("user_id", userId);
            data.putString("KEY", version);
            CoreService.sendToMain("NOTIFY_GET_USER_AVATAR_THUMB", 1048579, data);
        }

        // Sent for every non-null body, with the saved file's path.
        Bundle data = new Bundle();
        data.putLong("user_id", userId);
        data.putString("path", path);
        // The avatar index records the byte size under the version string.
        CoreContext.getInstance().getSettingManager().getAvatarIndex().put(version, size);
        CoreService.sendToMain("NOTFY_AIDL_TRANSACTION", 1048579, data);
    }

    @Override
    public void onUploadAvatarResult(boolean result, CinTransaction tran, String newVersion)
    {
        // A successful upload stores newVersion as the user's own avatar id. Any exception while
        // storing turns the notification into false even though the server call succeeded.
        if (result)
        {
            try
            {
                UserSetting userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();
                userSetting.setSelfAvatarId(newVersion);
                CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", true);
            }
            catch (Exception e)
            {
                FinLog.d("CardWorker", "save portrait failed ! ");
                e.printStackTrace();
                CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", false);
            }
        }
        else
        {
            CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", false);
        }
    }

    @Override
    public void onDeleteAvatarResult(boolean result, CinTransaction tran)
    {
        // On failure the transaction's error message is shown as a toast and the avatar id is left
        // unchanged; on success the id is cleared to null. Both paths then report the result.
        if (!result)
        {
            String errorDesc = BaseBroker.getErrMsg(tran);
            WorkerUtil.showToast(errorDesc, tran);
        }
        else
        {
            UserSetting userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();
            userSetting.setSelfAvatarId(null);
        }
        CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", result);
    }

    /**
     * Cleared at the start of each batch result and filled by saveCardFromBatch; the same instance
     * is then put into that batch's notification.
     */
    List<Long> userIds = new ArrayList<Long>();

    @Override
    public void onGetManyCardOk(CinTransaction tran, List<CinBody> bodies)
    {

        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
        userIds.clear();
        // Null bodies and empty cards are skipped, so their users do not appear in "user_id_list".
        for (CinBody body : bodies)
        {
            byte[] card = null;
            if (body != null)
            {
                card = body.getValue();
            }
            if (card != null && card.length > 0)
            {
                // The active user's id is passed so the batch save can tell the user's own card
                // apart from other cards.
                saveCardFromBatch(contentResolver, card, CoreContext.getInstance().mActiveUser.userId);
            }
        }

        Bundle data = new Bundle();
        data.putSerializable("user_id_list", (Serializable) this.userIds);
        CoreService.sendToMain("NOTIFY_GET_MANY_CARD", 1048579, data);

    }

    @Override
    public void onGetManyCardFailed(CinTransaction tran)
    {

    }

    // 保存名片(批量拉取用的)
    private void saveCardFromBatch(ContentResolver contentResolver, byte[] body, long selfUserId)
    {
        String countryCode = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();

        TUser user = new TUser();
        user.parseRcsCardFromServer(body);
        // The user id here is parsed from the card itself. A card that yields 0 is neither stored
        // nor listed. The user's own card is listed, saved to settings with the version from the
        // body, and returns before the contact table is touched.
        if (user.getUserId() != 0)
        {
            userIds.add(user.getUserId());
            if (user.getUserId() == selfUserId)
            {
                UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();

                /** 保存个人名片到数据库 **/
                CoreContext.getInstance().mActiveUser.name = user.getName();
                UserAccountDAO.updateUser(CoreContext.getInstance().getContext().getContentResolver(),
                        CoreContext.getInstance().mActiveUser);
                setting.setSelfCardName(user.getName());
                setting.setSelfCardMood(user.getMood());
                setting.setSelfCardExpression(user.getExpression());
                setting.setSelfCardGender(user.getGender());
                setting.setSelfCardVersion(user.getVersion());
                setting.setSelfAvatarId(user.getPortraitCrc());
                return;
            }
            // Same update-then-insert order as saveContactCard, keyed by the id taken from the
            // body.
            boolean bResult = RCSContactDataDAO.updateRCSCard(contentResolver, countryCode, user.getUserId(),
                    user.getPhoneNumber(), user.getName(), user.getPortraitCrc(), body);
            if (!bResult)
            {
                RCSContactDataDAO.insertRCSData(contentResolver, user.getUserId(), user.getPhoneNumber(),
                        user.getName(), user.getPortraitCrc(), body);
            }
        }
    }
    
    
  // 获取到搜索的用户
    @Override
    public void onSeekCard(CinTransaction tran)
    {
        ArrayList<TContact> contacts;
        // Each response body is one search hit, parsed into its own message; header 18 gives the
        // user id and header 32 gives the channel id.
        ArrayList<CinBody> bodys = tran.response().getBodys();
        TContact con = null;
        contacts = new ArrayList<TContact>();
        for (CinBody body : bodys)
        {
            CinMessage aMsg = CinHelper.parseMsgFromBody(body);
            con = new TContact();
            long userId = aMsg.getHeader((byte) 18).getInt64();
            con.setUserId(userId);
            String channelId = aMsg.getHeader((byte) 32).getString();
            con.setChannelId(channelId);
            contacts.add(con);
        }
        Bundle data = new Bundle();
        // putParcelableArrayList requires TContact to be Parcelable.
        data.putParcelableArrayList("list", contacts);
        CoreService.sendToMain("NOTIFY_SEEK_CARD", 1048579, data);
    }
    // 搜索用户失败
    @Override
    public void onSeekCardFailed(CinTransaction tran)
    {
        // The failure notification carries no bundle.
        CoreService.sendToMain("NOTIFY_SEEK_CARD", 1048580);
    }
    // 更新标签失败
   @Override
   public void updataLabelFailed(CinTransaction tran)
   {
       CoreService.sendToMain("NOTIFY_UPDATA_LABEL", 1048580);
   }
   
    // 通知获取用户更新标签成功
    @Override
    public void updataLabel(CinTransaction tran)
    {
        String countryCode = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
        // Every header of type 18 in the response is read as one label string, in order; the user
        // id comes from header 2 of the request.
        ArrayList<CinHeader> headers = tran.response().getHeaders((byte) 18);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < headers.size(); i++)
        {
            list.add(headers.get(i).getString());
        }
        long userId = tran.request().getHeader((byte) 2).getInt64();
        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
        // If the contact is not in the table, nothing is stored, but the notification is still
        // sent.
        TUser user = RCSContactDataDAO.getContactByUserId(contentResolver, userId);
        if (user != null)
        {
            user.setLabel(list);
            // The contact is rebuilt with the new labels and re-serialised, and those bytes
            // replace the stored card body. The display name is used here, where the card-save
            // methods use the parsed name.
            CinMessage aMsg = user.seveToFile();
            RCSContactDataDAO.updateRCSCard(contentResolver, countryCode, userId, user.getPhoneNumber(),
                    user.getDisplayName(), user.getPortraitCrc(), aMsg.toBytes());
        }
        Bundle data = new Bundle();
        data.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_UPDATA_LABEL", 1048579, data);
    }


}
