/*
 * Handles replies to card requests on the shared client connection, turning each reply into local
 * storage updates and a notification sent through CoreService.sendToMain. Fetched cards follow one
 * of three paths: requests carrying header 19 are only forwarded, the active user's own card
 * refreshes mActiveUser, its account row and UserSetting, and other users' cards go into the RCS
 * contact table, updated first and inserted if that fails. Self-card updates, avatar transfers,
 * seek, batch fetch and label updates follow the same pattern. Most handlers send one notification
 * key with 1048579 on success and 1048580 on failure.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.NotifyEntity;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardWorker extends CardBroker implements CardBroker.CardBrokerListener {
    /**
     * Header type bytes; all of them except HEADER_PHONE_NUMBER are switch cases in
     * onUpdateCardOk. HEADER_RCS_PORTRAIT_ID equals 70, the header that saveOtherCard and
     * saveCardBatch rewrite.
     */
    public static final byte HEADER_PHONE_NUMBER = 0x41;
    public static final byte HEADER_RCS_NAME = 0x42;
    public static final byte HEADER_RCS_MOOD = 0x43;
    public static final byte HEADER_RCS_EXPRESSION = 0x44;
    public static final byte HEADER_RCS_GENDER = 0x45;
    public static final byte HEADER_RCS_PORTRAIT_ID = 0x46;

    /**
     * Uses whatever mCinClient CoreContext holds at construction time, so the client must be set
     * up before this worker is created.
     */
    public CardWorker()
    {
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // The cast means only CinRequest instances may be passed; any other CinMessage subtype
        // throws ClassCastException.
        sendRequest((CinRequest) message);
    }

    /**
     * onGetCardOk and onGetCardFailed later cast the transaction's state object to NotifyEntity
     * and replay the notification it stores once the card result has been handled.
     */
    public void sendMessageWithNotify(CinMessage message, NotifyEntity notifyEntity) {
        sendRequestWithObj((CinRequest) message, notifyEntity);
    }

    /**
     * Chooses a path by the request: if header 19 is present, the card is only forwarded;
     * otherwise a non-empty card is saved as self or other and NOTIFY_GET_CARD is sent. Every
     * bundle carries the token flag.
     */
    @Override
    public void onGetCardOk(CinTransaction trans, long userId, long modifytime, boolean status, byte[] cardValue, boolean token) {
        FinLog.d("CardWorker", " get card ok userId = " + userId);
        Trace.T("get card ok trans.request(): " + trans.toString());
        Bundle bundle = new Bundle();
        bundle.putBoolean("token", token);
        if (trans.request().containsHeader((byte) 19))
        {
            Trace.T(userId + " stranger");
            // Stranger cards are never written to the database; the raw bytes reach the main side
            // under "content". This branch treats an empty array as a changed card.
            if (cardValue != null) {
                bundle.putLong("user_id", userId);
                bundle.putBoolean("status", status);
                bundle.putByteArray("content", cardValue);
                CoreService.sendToMain("NOTIFY_GET_STRANGER_CARD", 1048579, bundle);
            } else {
                bundle.putLong("user_id", userId);
                CoreService.sendToMain("NOTIFY_SDK_GET_CARD_NO_CHANGE", 1048579, bundle);
            }
        }
        else
        {
            // Here an empty array counts as unchanged, the same as null, so it produces
            // NOTIFY_SDK_GET_CARD_NO_CHANGE.
            if (cardValue != null && cardValue.length > 0) {
                ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
                // When mActiveUser is null, the card takes the other-user path, even if it is the
                // user's own.
                if (CoreContext.getInstance().mActiveUser != null && userId == CoreContext.getInstance().mActiveUser.userId) {
                    Trace.T(userId + " self");
                    // saveSelfCard runs first so that mActiveUser and the settings are current;
                    // updateRcsCard then updates the user's own row in the contact table but never
                    // inserts one.
                    saveSelfCard(userId, modifytime, cardValue);
                    updateRcsCard(contentResolver, userId, cardValue);
                } else {
                    Trace.T(userId + " other");
                    Trace.T(cardValue + " value");
                    saveOtherCard(contentResolver, userId, cardValue);
                }

            /*
             * 接口调用，通知Main thread名片保存成功
             */
                bundle.putLong("user_id", userId);
                bundle.putBoolean("status", status);
                CoreService.sendToMain("NOTIFY_GET_CARD", 1048579, bundle);
            } else {
                bundle.putLong("user_id", userId);
                CoreService.sendToMain("NOTIFY_SDK_GET_CARD_NO_CHANGE", 1048579, bundle);
            }
        }

        // Replays the deferred notification only after the card has been saved. If a single
        // message is set, the messages list is ignored, so the two are never both alerted.
        if (trans.getStateObject() != null) {
            Trace.T(userId + " relay send message");
            NotifyEntity entity = (NotifyEntity) trans.getStateObject();
            CoreService.sendToMain(entity.notifyKey, entity.notifyType, entity.bundle);

            if (entity.message != null) {
                CoreContext.getInstance().mNewsAlertManager.notify(entity.message, entity.sessionType);
            } else if (entity.messages != null) {
                for (MessageBase msg : entity.messages) {
                    CoreContext.getInstance().mNewsAlertManager.notify(msg, entity.sessionType);
                }
            }
        }
    }

    /**
     * If the parsed card has no portrait CRC, it gets "1000" and the stored bytes are rewritten
     * with that header 70 value, so the blob matches the portrait column. The contact row is then
     * updated, and inserted only when updateRCSCard returns false.
     */
    private void saveOtherCard(ContentResolver contentResolver, long userId, byte[] cardValue) {
        String country = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
        TUser entity = new TUser();
        entity.parseRcsCardFromServer(cardValue);
        if (TextUtils.isEmpty(entity.getPortraitCrc())) {
            entity.setPortraitCrc("1000");
            CinMessage message = CinMessageReader.parse(cardValue);
            // All existing header-70 entries are removed before the new one is added, so the
            // rewritten card carries exactly one portrait header.
            message.removeHeaders((byte) 70);
            message.addHeader(new CinHeader((byte) 70, entity.getPortraitCrc()));
            cardValue = message.toBytes();
        }
        Trace.T("userId :" + userId + entity.getLabel());
        boolean isUpdated = RCSContactDataDAO.updateRCSCard(contentResolver, country, userId, entity.getPhoneNumber(), entity.getName(), entity.getPortraitCrc(), cardValue);
        if (!isUpdated) {
            RCSContactDataDAO.insertRCSData(contentResolver, userId, entity.getPhoneNumber(), entity.getName(), entity.getPortraitCrc(), cardValue);
        }
    }

    /**
     * Update-only counterpart of saveOtherCard for the active user's own card. It applies no
     * portrait default and attempts no insert.
     */
    private void updateRcsCard(ContentResolver contentResolver, long userId, byte[] cardValue) {
        String country = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
        TUser entity = new TUser();
        entity.parseRcsCardFromServer(cardValue);
        RCSContactDataDAO.updateRCSCard(contentResolver, country, userId, entity.getPhoneNumber(), entity.getName(), entity.getPortraitCrc(), cardValue);
    }

    /**
     * Copies every profile field of the parsed card into mActiveUser, persists it, then mirrors
     * name, mood, expression, gender, version, avatar id and mail fields into UserSetting. The
     * stored version is modifytime from the response, set on the entity before being read back.
     */
    private void saveSelfCard(long userId, long modifytime, byte[] cardValue) {
        TUser entity = new TUser();
        entity.parseRcsCardFromServer(cardValue);
        entity.setUserId(userId);
        entity.setVersion(modifytime);
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
        Trace.F(entity.getName());
        CoreContext.getInstance().mActiveUser.name = entity.getName();
        CoreContext.getInstance().mActiveUser.extSystemId = entity.getExtSystemId();
        CoreContext.getInstance().mActiveUser.realname = entity.getRealname();
        CoreContext.getInstance().mActiveUser.extSystemEmail = entity.getExtSystemEmail();
        CoreContext.getInstance().mActiveUser.acount = entity.getAcount();
        CoreContext.getInstance().mActiveUser.userType = entity.getUserType();
        CoreContext.getInstance().mActiveUser.userLevel = entity.getUserLevel();
        CoreContext.getInstance().mActiveUser.usernum = entity.getUsernum();
        CoreContext.getInstance().mActiveUser.remark = entity.getRemark();
        CoreContext.getInstance().mActiveUser.cardType = entity.getCardType();
        CoreContext.getInstance().mActiveUser.cardnum = entity.getCardnum();
        CoreContext.getInstance().mActiveUser.address = entity.getAddress();
        CoreContext.getInstance().mActiveUser.ext_01 = entity.getExt_01();
        CoreContext.getInstance().mActiveUser.ext_02 = entity.getExt_02();
        CoreContext.getInstance().mActiveUser.ext_03 = entity.getExt_03();
        CoreContext.getInstance().mActiveUser.ext_04 = entity.getExt_04();
        CoreContext.getInstance().mActiveUser.ext_05 = entity.getExt_05();
        CoreContext.getInstance().mActiveUser.company = entity.getCompany();
        CoreContext.getInstance().mActiveUser.departmentinfo = entity.getDepartmentInfo();
        CoreContext.getInstance().mActiveUser.position = entity.getPosition();
        CoreContext.getInstance().mActiveUser.geogPosinfo = entity.getGeogPosInfo();
        CoreContext.getInstance().mActiveUser.phoneNumber = entity.getPhoneNumber();
        CoreContext.getInstance().mActiveUser.mood = entity.getMood();
        // Runs after all fields are assigned, so the saved account row matches the in-memory user.
        UserAccountDAO.updateUser(CoreContext.getInstance().getContext().getContentResolver(), CoreContext.getInstance().mActiveUser);
        setting.setSelfCardName(entity.getName());
        setting.setSelfCardMood(entity.getMood());
        setting.setSelfCardExpression(entity.getExpression());
        setting.setSelfCardGender(entity.getGender());
        setting.setSelfCardVersion(entity.getVersion());
        setting.setSelfAvatarId(entity.getPortraitCrc());
        setting.setSelfEMail(entity.getEMail());
        setting.setSelfMailAddr(entity.getMailAddr());
        setting.setSelfMailCode(entity.getMailCode());
    }

    /**
     * Replays any attached NotifyEntity as onGetCardOk does, but alerts only its single message,
     * not a messages list. It then reports NOTIFY_GET_CARD with 1048580 and the user id.
     */
    @Override
    public void onGetCardFailed(CinTransaction trans, long userId) {
        FinLog.d("CardWorker", " get card failed userId = " + userId);

        if (trans.getStateObject() != null) {
            NotifyEntity entity = (NotifyEntity) trans.getStateObject();
            CoreService.sendToMain(entity.notifyKey, entity.notifyType, entity.bundle);

            if (entity.message != null) {
                CoreContext.getInstance().mNewsAlertManager.notify(entity.message, entity.sessionType);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_GET_CARD", 1048580, bundle);
    }

    /**
     * Applies the confirmed self card in two passes. First the header switch writes single fields
     * into UserSetting, with headers 85, 86 and 87 going to e-mail, mail address and mail code.
     * Then parseFromFile fills every mActiveUser field from the same message, so the name reaches
     * mActiveUser and the database twice. Last, the returned version is stored and
     * NOTIFY_UPDATE_SELF_CARD true is sent.
     */
    @Override
    public void onUpdateCardOk(CinTransaction trans, CinBody body, long version) {
        // update local self card in settings and database
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
        CinMessage message = CinHelper.parseMsgFromBody(body);

        for (CinHeader header : message.getHeaders()) {
            byte headerType = header.getType();
            switch (headerType) {
                case HEADER_RCS_PORTRAIT_ID:
                    setting.setSelfAvatarId(header.getString());
                    break;
                case HEADER_RCS_NAME:
                    String name = header.getString();
                    CoreContext.getInstance().mActiveUser.name = name;
                    UserAccountDAO.updateUser(CoreContext.getInstance().getContext().getContentResolver(), CoreContext.getInstance().mActiveUser);
                    setting.setSelfCardName(name);
                    break;
                case HEADER_RCS_MOOD:
                    setting.setSelfCardMood(header.getString());
                    break;
                case HEADER_RCS_EXPRESSION:
                    // Expression and gender arrive as 64-bit values and are cast to int; values
                    // outside int range wrap.
                    setting.setSelfCardExpression((int)header.getInt64());
                    break;
                case HEADER_RCS_GENDER:
                    setting.setSelfCardGender((int)header.getInt64());
                    break;
                case 87:
                    setting.setSelfMailCode(header.getString());
                    break;
                case 86:
                    setting.setSelfMailAddr(header.getString());
                    break;
                case 85:
    				setting.setSelfEMail(header.getString());
                    break;
                default:
                    break;
            }
        }
        TUser entity = new TUser();
        entity.parseFromFile(message);
        CoreContext.getInstance().mActiveUser.name = entity.getName();
        CoreContext.getInstance().mActiveUser.extSystemId = entity.getExtSystemId();
        CoreContext.getInstance().mActiveUser.realname = entity.getRealname();
        CoreContext.getInstance().mActiveUser.extSystemEmail = entity.getExtSystemEmail();
        CoreContext.getInstance().mActiveUser.acount = entity.getAcount();
        CoreContext.getInstance().mActiveUser.userType = entity.getUserType();
        CoreContext.getInstance().mActiveUser.userLevel = entity.getUserLevel();
        CoreContext.getInstance().mActiveUser.usernum = entity.getUsernum();
        CoreContext.getInstance().mActiveUser.remark = entity.getRemark();
        CoreContext.getInstance().mActiveUser.cardType = entity.getCardType();
        CoreContext.getInstance().mActiveUser.cardnum = entity.getCardnum();
        CoreContext.getInstance().mActiveUser.address = entity.getAddress();
        CoreContext.getInstance().mActiveUser.ext_01 = entity.getExt_01();
        CoreContext.getInstance().mActiveUser.ext_02 = entity.getExt_02();
        CoreContext.getInstance().mActiveUser.ext_03 = entity.getExt_03();
        CoreContext.getInstance().mActiveUser.ext_04 = entity.getExt_04();
        CoreContext.getInstance().mActiveUser.ext_05 = entity.getExt_05();
        CoreContext.getInstance().mActiveUser.company = entity.getCompany();
        CoreContext.getInstance().mActiveUser.departmentinfo = entity.getDepartmentInfo();
        CoreContext.getInstance().mActiveUser.position = entity.getPosition();
        CoreContext.getInstance().mActiveUser.geogPosinfo = entity.getGeogPosInfo();
        CoreContext.getInstance().mActiveUser.phoneNumber = entity.getPhoneNumber();
        CoreContext.getInstance().mActiveUser.mood = entity.getMood();
        UserAccountDAO.updateUser(CoreContext.getInstance().getContext().getContentResolver(), CoreContext.getInstance().mActiveUser);
        setting.setSelfCardVersion(version);
        CoreService.sendToMain("NOTIFY_UPDATE_SELF_CARD", true);
    }

    @Override
    public void onUpdateCardFailed(CinTransaction trans, String reason) {
        // The failure reason is not forwarded; the main side only receives false.
        CoreService.sendToMain("NOTIFY_UPDATE_SELF_CARD", false);
    }

    /**
     * Requires mActiveUser to be set. When bytes arrive, the thumbnail is saved under a path built
     * from the user id and avatar key; the count is recorded in the avatar index under that key,
     * and NOTFY_AIDL_TRANSACTION is sent with the path. Null bytes send the same key with 1048580
     * and only the user id.
     */
    @Override
    public void onGetAvatarThumbResult(CinTransaction trans, long user_id, String avatar_key, int count, byte[] bytes, String localAvatarKey) {
        if (bytes != null) {
            String path = DirectoryBuilder.getAvatarFullFileName(user_id, avatar_key, true);
            FinLog.d("CardWorker", "file path = " + path);
            FileUtils.saveByteToFile(new File(path), bytes);
            // The id is recorded and NOTIFY_GET_USER_AVATAR_THUMB is sent only for a new key. For
            // example, local "a1" with incoming "a1" skips this block, while local "a1" with
            // incoming "b2", or a null local key, records the incoming key.
            if (localAvatarKey == null || !localAvatarKey.equals(avatar_key)) {
                if (user_id == CoreContext.getInstance().mActiveUser.userId) {
                    CoreContext.getInstance().getSettingManager().getUserSetting().setSelfAvatarId(avatar_key);
                } else {
                    RCSContactDataDAO.updateAvatarId(CoreContext.getInstance().getContext().getContentResolver(), user_id, avatar_key);
                }

                Bundle bundle = new Bundle();
                bundle.putLong("user_id", user_id);
                bundle.putString("KEY", avatar_key);
                CoreService.sendToMain("NOTIFY_GET_USER_AVATAR_THUMB", 1048579, bundle);
            }
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", user_id);
            bundle.putString("path", path);
            CoreContext.getInstance().getSettingManager().getAvatarIndex().put(avatar_key, count);
            CoreService.sendToMain("NOTFY_AIDL_TRANSACTION", 1048579, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", user_id);
            CoreService.sendToMain("NOTFY_AIDL_TRANSACTION", 1048580, bundle);
        }
    }

    /**
     * If storing the uploaded key throws, false is reported even though the upload succeeded, so
     * the notification reflects both the upload and the local save.
     */
    @Override
    public void onUploadAvatarResult(boolean result, CinTransaction transaction, String key) {
        if (result) {
            try {
                CoreContext.getInstance().getSettingManager().getUserSetting().setSelfAvatarId(key);
                CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", true);
            } catch (Exception e) {
                FinLog.d("CardWorker", "save portrait failed ! ");
                e.printStackTrace();

                CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", false);
            }

        } else {
            CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", false);
        }
    }

    /**
     * Adds a contact row holding only user_id when none exists and announces it with
     * NOTIFY_ADD_USER_TO_DB. It then requests that user's card through the dispatcher's CardWorker
     * in every case, even when the row already existed; the reply arrives in onGetCardOk.
     */
    public static void appendUser(long user_id) {
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        TUser dbContact = RCSContactDataDAO.getContactByUserId(resolver, user_id);
        if (dbContact == null) {
            ContentValues values = new ContentValues();
            values.put("user_id", user_id);
            RCSContactDataDAO.insertOrUpdate(resolver, values, user_id);
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", user_id);
            CoreService.sendToMain("NOTIFY_ADD_USER_TO_DB", 1048576, bundle);
        }
        CoreContext.getInstance().mCoreDispatcher.getCardWorker().sendMessage(CardBroker.takeCard(user_id, 0L));
    }

    /**
     * On failure, the broker's error text is shown as a toast and the avatar id is kept; on
     * success, the id is cleared to null. In both cases the result is forwarded as
     * NOTIFY_UPDATE_SELF_AVATAR.
     */
    @Override
	public void onDeleteAvatarResult(boolean result, CinTransaction transaction) {
		if (!result) {
			WorkerUtil.showToast(BaseBroker.getErrMsg(transaction), transaction);
		} else {
        	CoreContext.getInstance().getSettingManager().getUserSetting().setSelfAvatarId(null);
		}
		CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", result);
	}

	@Override
	public void onSeekCardFailed(CinTransaction trans) {
		CoreService.sendToMain("NOTIFY_SEEK_CARD", 1048580);
	}

	/**
	 * Builds two parallel lists from the response bodies: ids[i] from header 18 and channels at
	 * index i from header 32 of the same body, so the main side can pair them by position. A
	 * response with no bodies still sends empty arrays with 1048579.
	 */
	@Override
	public void onSeekCard(CinTransaction transaction) {
		ArrayList<CinBody> bodys = transaction.response().getBodys();
		long ids[] = new long[bodys.size()];
		ArrayList<String> channels = new ArrayList<String>();
		for (int i = 0; i < bodys.size(); i++) {
			CinMessage msg = CinHelper.parseMsgFromBody(bodys.get(i));
			ids[i] = msg.getHeader((byte) 18).getInt64();
			channels.add(msg.getHeader((byte) 32).getString());
		}
		
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("channels", channels);
		bundle.putLongArray("ids", ids);
		CoreService.sendToMain("NOTIFY_SEEK_CARD", 1048579, bundle);
	}

	/**
	 * Collects the requested ids from the request's header-22 entries as "original" and passes
	 * each non-empty body to saveCardBatch. Both lists are sent, so the main side can compare the
	 * ids it requested with those in user_id_list; null bodies and empty values are skipped.
	 */
	@Override
	public void onGetManyCardOk(CinTransaction transaction, List<CinBody> bodys) {
		ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();

    	ArrayList<CinHeader> headers = transaction.request().getHeaders((byte) 22);
    	ArrayList<Long> arrayList = new ArrayList<Long>();
    	for (int i = 0; i < headers.size(); i++) {
			arrayList.add(headers.get(i).getInt64());
		}
    	
    	ArrayList<Long> userIdList = new ArrayList<Long>();
		for (CinBody cinBody : bodys) {
			byte[] cardValue = cinBody != null ? cinBody.getValue() : null;
            if (cardValue != null && cardValue.length > 0) {
                // saveCardBatch compares each card's own user id with this id to choose between
                // the self path and the contact path.
                long userId = CoreContext.getInstance().mActiveUser.userId;
                saveCardBatch(contentResolver, cardValue, userId, userIdList);
            }
		}
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("user_id_list", userIdList);
		bundle.putSerializable("original", arrayList);
        CoreService.sendToMain("NOTIFY_GET_MANY_CARD", 1048579, bundle);
	}

	/**
	 * Sends only the requested header-22 ids, so the main side knows which batch failed.
	 */
	@Override
	public void onGetManyCardFailed(CinTransaction transaction) {
		ArrayList<CinHeader> headers = transaction.request().getHeaders((byte) 22);
    	ArrayList<Long> arrayList = new ArrayList<Long>();
    	for (int i = 0; i < headers.size(); i++) {
			arrayList.add(headers.get(i).getInt64());
		}
    	
    	Bundle bundle = new Bundle();
		bundle.putSerializable("original", arrayList);
        CoreService.sendToMain("NOTIFY_GET_MANY_CARD", 1048580, bundle);
	}
	
    /**
     * Keys the card by the user id inside the card rather than by a parameter; a card whose id is
     * 0 is dropped and not listed. For the active user, it updates only the name in mActiveUser
     * and the database, plus the self-card settings, which is fewer fields than saveSelfCard.
     * Other cards go to the contact table through update-then-insert with the same "1000" portrait
     * default.
     */
    private void saveCardBatch(ContentResolver cr, byte[] cardValue, long currentUserId, List<Long> userIdList) {
        String country = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
        TUser entity = new TUser();
        entity.parseRcsCardFromServer(cardValue);
        if (entity.getUserId() == 0) {
            return;
        }
        
        if (TextUtils.isEmpty(entity.getPortraitCrc())) {
            entity.setPortraitCrc("1000");
            CinMessage message = CinMessageReader.parse(cardValue);
            message.removeHeaders((byte) 70);
            message.addHeader(new CinHeader((byte) 70, entity.getPortraitCrc()));
            cardValue = message.toBytes();
        }
        // When userIdList is null, ids are simply not collected.
        if (userIdList != null) {
        	userIdList.add(entity.getUserId());
        }
        if (entity.getUserId() == currentUserId)
        {
            UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
            CoreContext.getInstance().mActiveUser.name = entity.getName();
            UserAccountDAO.updateUser(CoreContext.getInstance().getContext().getContentResolver(), CoreContext.getInstance().mActiveUser);
            setting.setSelfCardName(entity.getName());
            setting.setSelfCardMood(entity.getMood());
            setting.setSelfCardExpression(entity.getExpression());
            setting.setSelfCardGender(entity.getGender());
            setting.setSelfCardVersion(entity.getVersion());
            // The saved avatar id may be the "1000" default set above when the card had none.
            setting.setSelfAvatarId(entity.getPortraitCrc());
        }
        else
        {
            boolean isUpdated = RCSContactDataDAO.updateRCSCard(cr, country, entity.getUserId(), entity.getPhoneNumber(), entity.getName(), entity.getPortraitCrc(), cardValue);
            if (!isUpdated) {
                RCSContactDataDAO.insertRCSData(cr, entity.getUserId(), entity.getPhoneNumber(), entity.getName(), entity.getPortraitCrc(), cardValue);
            }
        }
    }

	@Override
	public void updataLabelFailed(CinTransaction transaction) {
		// Failure carries no user id, so the main side cannot tell which contact's labels failed.
		CoreService.sendToMain("NOTIFY_UPDATA_LABEL", 1048580);
	}

	/**
	 * Replaces the label list of the contact identified by request header 2 with the response's
	 * header-18 strings, re-serialises it with seveToFile and writes it back using the display
	 * name. If the contact is not in the database, nothing is stored, but NOTIFY_UPDATA_LABEL is
	 * still sent with 1048579.
	 */
	@Override
	public void updataLabel(CinTransaction transaction) {
		String country = CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
		ArrayList<CinHeader> labelArrayList = transaction.response().getHeaders((byte) 18);
		ArrayList<String> arrayList = new ArrayList<String>();
		for (CinHeader cinHeader : labelArrayList) {
			arrayList.add(cinHeader.getString());
		}
		long userId = transaction.request().getHeader((byte) 2).getInt64();
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        TUser entity = RCSContactDataDAO.getContactByUserId(cr, userId);
		if (entity != null) {
			entity.setLabel(arrayList);
	        RCSContactDataDAO.updateRCSCard(cr, country, userId, entity.getPhoneNumber(), entity.getDisplayName(), entity.getPortraitCrc(), entity.seveToFile().toBytes());
		}
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_UPDATA_LABEL", 1048579, bundle);
	}
}
