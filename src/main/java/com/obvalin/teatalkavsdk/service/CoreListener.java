package com.obvalin.teatalkavsdk.service;

/**
 * Binder interface from the main process to the core process, implemented by CoreDispatcher. Stub
 * and Proxy must agree on transaction codes and on the parcel layout of every call.
 */
public interface CoreListener extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements
            com.obvalin.teatalkavsdk.service.CoreListener {
        private static final java.lang.String DESCRIPTOR = "com.obvalin.teatalkavsdk.service.CoreListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.obvalin.teatalkavsdk.service.CoreListener interface,
         * generating a proxy if needed.
         */
        public static com.obvalin.teatalkavsdk.service.CoreListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.obvalin.teatalkavsdk.service.CoreListener))) {
                return ((com.obvalin.teatalkavsdk.service.CoreListener) iin);
            }
            return new com.obvalin.teatalkavsdk.service.CoreListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_registerListener: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalkavsdk.service.MainListener _arg0 = com.obvalin.teatalkavsdk.service.MainListener.Stub.asInterface(data.readStrongBinder());
                this.registerListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_mainToCore: {
                data.enforceInterface(DESCRIPTOR);
                byte _arg0 = data.readByte();
                int _arg1 = data.readInt();
                byte[] _arg2 = data.createByteArray();
                this.mainToCore(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_readActiveUser: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalk.model.UserAccount _result = this.readActiveUser();
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_initSmileyResources: {
                data.enforceInterface(DESCRIPTOR);
                int[] _arg0 = data.createIntArray();
                int _arg1 = data.readInt();
                this.initSmileyResources(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_PutSettingDAO: {
                data.enforceInterface(DESCRIPTOR);
                android.net.Uri _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = android.net.Uri.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                java.lang.String _arg1 = data.readString();
                java.lang.String _arg2 = data.readString();
                this.PutSettingDAO(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_GetSetting: {
                data.enforceInterface(DESCRIPTOR);
                android.net.Uri _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = android.net.Uri.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                java.lang.String _arg1 = data.readString();
                java.lang.String _result = this.GetSetting(_arg0, _arg1);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_updateNotEnabled: {
                data.enforceInterface(DESCRIPTOR);
                this.updateNotEnabled();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateEnabled: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.updateEnabled(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_insertUserAccountDAO: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalk.model.UserAccount _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = com.obvalin.teatalk.model.UserAccount.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.insertUserAccountDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_initStatusMyEmotionPackageDAO: {
                data.enforceInterface(DESCRIPTOR);
                this.initStatusMyEmotionPackageDAO();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_resetStatusEmoticonDAO: {
                data.enforceInterface(DESCRIPTOR);
                this.resetStatusEmoticonDAO();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateStatusUserAccountDAO: {
                data.enforceInterface(DESCRIPTOR);
                this.updateStatusUserAccountDAO();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getSessionsSessionDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                com.obvalin.teatalk.model.chat.RCSSession[] _result = this.getSessionsSessionDAO(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_updateEnabledByList: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalk.model.ActiveRegion[] _arg0 = data.createTypedArray(com.obvalin.teatalk.model.ActiveRegion.CREATOR);
                this.updateEnabledByList(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_insertMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                android.content.ContentValues _arg1;
                if ((0!=data.readInt())) {
                    _arg1 = android.content.ContentValues.CREATOR.createFromParcel(data);
                }
                else {
                    _arg1 = null;
                }
                this.insertMessageDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getLastMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                android.content.ContentValues _result = this.getLastMessage(_arg0);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_insertSessionDAO: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalk.model.chat.RCSSession _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = com.obvalin.teatalk.model.chat.RCSSession.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.insertSessionDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getSession: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                boolean _arg2 = (0!=data.readInt());
                com.obvalin.teatalk.model.chat.RCSSession _result = this.getSession(_arg0, _arg1, _arg2);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getSessionMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                int _arg2 = data.readInt();
                long _arg3 = data.readLong();
                android.content.ContentValues[] _result = this.getSessionMessage(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_updateUnreadCountSessionInfoDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _arg1 = data.readInt();
                this.updateUnreadCountSessionInfoDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMaxSequence: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                long _result = this.getMaxSequence(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getMessageStatusSessionInfoDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _result = this.getMessageStatusSessionInfoDAO(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getUnreadCountSessionInfoDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _result = this.getUnreadCountSessionInfoDAO(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_updateStatusSessionInfoDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _arg1 = data.readInt();
                this.updateStatusSessionInfoDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteSessionDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                this.deleteSessionDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteTableSessionManager: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.deleteTableSessionManager(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMaxLocalSequenceMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                long _result = this.getMaxLocalSequenceMessageDAO(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_updateMessageReadStatusMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.updateMessageReadStatusMessageDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_readMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.readMessageDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getUnreadMessageCountMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                int _result = this.getUnreadMessageCountMessageDAO(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getDraftMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                android.content.ContentValues _result = this.getDraftMessage(_arg0);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_updateIDNumberPair: {
                data.enforceInterface(DESCRIPTOR);
                long[] _arg0 = data.createLongArray();
                java.lang.String[] _arg1 = data.createStringArray();
                this.updateIDNumberPair(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setClientProcessName: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.setClientProcessName(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_findMessageMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                android.content.ContentValues _result = this.findMessageMessageDAO(_arg0, _arg1);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getMessageCount: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                int _result = this.getMessageCount(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_resetStatusMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.resetStatusMessageDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setNotificationBuilder: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalkavsdk.NotificationBuilder _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = com.obvalin.teatalkavsdk.NotificationBuilder.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.setNotificationBuilder(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setSocialNotificationBuilder: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalkavsdk.SocialNotificationBuilder _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = com.obvalin.teatalkavsdk.SocialNotificationBuilder.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.setSocialNotificationBuilder(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getConnectState: {
                data.enforceInterface(DESCRIPTOR);
                byte _result = this.getConnectState();
                reply.writeNoException();
                reply.writeByte(_result);
                return true;
            }
            case TRANSACTION_updateMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                android.content.ContentValues _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = android.content.ContentValues.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                java.lang.String _arg1 = data.readString();
                int _result = this.updateMessageDAO(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_showSessionSessionDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                this.showSessionSessionDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMultipleMessage: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<android.content.ContentValues> _result = this.getMultipleMessage(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getAllDataRCSContactDataDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result = this.getAllDataRCSContactDataDAO();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getDataByUserId: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result = this.getDataByUserId(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getDataByMobileNum: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result = this.getDataByMobileNum(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getDataByContactId: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result = this.getDataByContactId(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getContactIdsPhoneBookMappingDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.util.List _result = this.getContactIdsPhoneBookMappingDAO(_arg0);
                reply.writeNoException();
                reply.writeList(_result);
                return true;
            }
            case TRANSACTION_getDataByDummyUserIdMobile: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
                java.util.List _arg0 = data.readArrayList(cl);
                java.util.List<java.lang.String> _arg1 = data.createStringArrayList();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result = this.getDataByDummyUserIdMobile(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getAllContactFavorContactDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<java.lang.String> _result = this.getAllContactFavorContactDAO();
                reply.writeNoException();
                reply.writeStringList(_result);
                return true;
            }
            case TRANSACTION_getGroupsGroupDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                java.util.List<com.obvalin.teatalk.model.RCSGroup> _result = this.getGroupsGroupDAO(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getGroupMemberUserIdGroupMappingDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                long[] _result = this.getGroupMemberUserIdGroupMappingDAO(_arg0);
                reply.writeNoException();
                reply.writeLongArray(_result);
                return true;
            }
            case TRANSACTION_getGroupGroupDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                com.obvalin.teatalk.model.RCSGroup _result = this.getGroupGroupDAO(_arg0, _arg1);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getBlackListsDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                java.util.List<com.obvalin.teatalk.model.BlackListBean> _result = this.getBlackListsDAO(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getSocialNewTopicNotifyDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                com.obvalin.teatalk.model.NewTopicUserIdBean _result = this.getSocialNewTopicNotifyDAO(_arg0, _arg1);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getGroupMemberCountGroupMappingDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _result = this.getGroupMemberCountGroupMappingDAO(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_initUserDB: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                this.initUserDB(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getAllIdsSocialContactDAO: {
                data.enforceInterface(DESCRIPTOR);
                long[] _result = this.getAllIdsSocialContactDAO();
                reply.writeNoException();
                reply.writeLongArray(_result);
                return true;
            }
            case TRANSACTION_getTopicsSocialTopicDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopic> _result = this.getTopicsSocialTopicDAO(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getDraftTopicsSocialTopicInfoDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<android.content.ContentValues> _result = this.getDraftTopicsSocialTopicInfoDAO(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getUnreadNotifyCount: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getUnreadNotifyCount();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_readAll: {
                data.enforceInterface(DESCRIPTOR);
                this.readAll();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getAllSocialContactNotify: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.obvalin.teatalk.model.social.SocialContactNotify> _result = this.getAllSocialContactNotify();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_updateSCNDAO: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalk.model.social.SocialContactNotify _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = com.obvalin.teatalk.model.social.SocialContactNotify.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                int _result = this.updateSCNDAO(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_deleteSCNDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.deleteSCNDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_readTopicInfor: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> _arg1 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialTopicInfo>();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopic> _arg2 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialTopic>();
                this.readTopicInfor(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(_arg1);
                reply.writeTypedList(_arg2);
                return true;
            }
            case TRANSACTION_readPersonTopicInfor: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                long _arg1 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> _arg2 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialTopicInfo>();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopic> _arg3 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialTopic>();
                this.readPersonTopicInfor(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeTypedList(_arg2);
                reply.writeTypedList(_arg3);
                return true;
            }
            case TRANSACTION_findTopicInforByID: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> _arg1 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialTopicInfo>();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopic> _arg2 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialTopic>();
                this.findTopicInforByID(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(_arg1);
                reply.writeTypedList(_arg2);
                return true;
            }
            case TRANSACTION_insertSTIDAO: {
                data.enforceInterface(DESCRIPTOR);
                android.content.ContentValues _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = android.content.ContentValues.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.insertSTIDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getComments: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                java.lang.String _arg2 = data.readString();
                java.util.List<com.obvalin.teatalk.model.social.SocialComment> _result = this.getComments(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getSocialPraiseMap: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.social.SocialPraise> _result = this.getSocialPraiseMap(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_findBaseComment: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                long _arg1 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.social.SocialComment> _arg2 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialComment>();
                java.util.List<com.obvalin.teatalk.model.social.SocialPraise> _arg3 = new java.util.ArrayList<com.obvalin.teatalk.model.social.SocialPraise>();
                this.findBaseComment(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeTypedList(_arg2);
                reply.writeTypedList(_arg3);
                return true;
            }
            case TRANSACTION_deleteSTIDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.deleteSTIDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getSocialContactDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                com.obvalin.teatalk.model.social.SocialContact _result = this.getSocialContactDAO(_arg0);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getUnreadCommentCount: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getUnreadCommentCount();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_readAllSCDAO: {
                data.enforceInterface(DESCRIPTOR);
                this.readAllSCDAO();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getUnreadCommentsPacked: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = (0!=data.readInt());
                java.util.List<android.content.ContentValues> _result = this.getUnreadCommentsPacked(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getFocusPublicList: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> _result = this.getFocusPublicList();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getSearchPublicList: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> _result = this.getSearchPublicList();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_deleteNotify: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                this.deleteNotify(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getListNoParseFavoriteMsgDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> _result = this.getListNoParseFavoriteMsgDAO(_arg0);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getListNoParseFavoriteMsgDAO2: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> _result = this.getListNoParseFavoriteMsgDAO2(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getRobotOrPublicSessionMap: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                android.content.ContentValues _result = this.getRobotOrPublicSessionMap(_arg0);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getSessionImageMessageContents: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                java.util.List<android.content.ContentValues> _result = this.getSessionImageMessageContents(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getWithBlob: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                long _arg1 = data.readLong();
                com.obvalin.teatalk.model.FavoriteMsgInfo _result = this.getWithBlob(_arg0, _arg1);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_insertFavoriteMsgDAO: {
                data.enforceInterface(DESCRIPTOR);
                android.content.ContentValues _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = android.content.ContentValues.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.insertFavoriteMsgDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getSessionThemeByUserId: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                com.obvalin.teatalk.model.chat.SessionTheme _result = this.getSessionThemeByUserId(_arg0);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_insertSessionThemeDAO: {
                data.enforceInterface(DESCRIPTOR);
                android.content.ContentValues _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = android.content.ContentValues.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                long _arg1 = data.readLong();
                this.insertSessionThemeDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateBuriedPoint: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                long _arg1 = data.readLong();
                long _arg2 = data.readLong();
                long _arg3 = data.readLong();
                long _arg4 = data.readLong();
                int _arg5 = data.readInt();
                long _arg6 = data.readLong();
                long _arg7 = data.readLong();
                java.lang.String _arg8 = data.readString();
                this.updateBuriedPoint(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateSessionDAO: {
                data.enforceInterface(DESCRIPTOR);
                com.obvalin.teatalk.model.chat.RCSSession _arg0;
                if ((0!=data.readInt())) {
                    _arg0 = com.obvalin.teatalk.model.chat.RCSSession.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.updateSessionDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getCurrentPublic: {
                data.enforceInterface(DESCRIPTOR);
                com.dalnetix.cinclientsocial.entity.PublicEntity _result = this.getCurrentPublic();
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_readMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                this.readMessage(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getOfflineMsgWithParam: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = (0!=data.readInt());
                long _arg1 = data.readLong();
                long _arg2 = data.readLong();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                this.getOfflineMsgWithParam(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getSinglePublicOfflineMsgWithParam: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                boolean _arg1 = (0!=data.readInt());
                this.getSinglePublicOfflineMsgWithParam(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteFavoriteMsg: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.deleteFavoriteMsg(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteJustChangeIsDelete: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                this.deleteJustChangeIsDelete(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getAllSessionMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                android.content.ContentValues[] _result = this.getAllSessionMessage(_arg0);
                reply.writeNoException();
                reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_getSessionMessageByCount: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                int _arg1 = data.readInt();
                android.content.ContentValues[] _result = this.getSessionMessageByCount(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_getOrganizesOrganizeDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                java.util.List<com.obvalin.teatalk.model.Organize> _result = this.getOrganizesOrganizeDAO(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getOrganizeOrganizeDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                com.obvalin.teatalk.model.Organize _result = this.getOrganizeOrganizeDAO(_arg0, _arg1);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getOrganizeNotifyOrganizeNotifyDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                com.obvalin.teatalk.model.OrganizeNotify _result = this.getOrganizeNotifyOrganizeNotifyDAO(_arg0, _arg1);
                reply.writeNoException();
                if ((_result!=null)) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_deleteOrganizeNotifyOrganizeNotifyDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                this.deleteOrganizeNotifyOrganizeNotifyDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getOrganizeNotifysOrganizeNotifyDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String[] _arg1 = data.createStringArray();
                java.util.List<com.obvalin.teatalk.model.OrganizeNotify> _result = this.getOrganizeNotifysOrganizeNotifyDAO(_arg0, _arg1);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case TRANSACTION_getOrganizeMemberUserIdOrganizeMappingDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                long[] _result = this.getOrganizeMemberUserIdOrganizeMappingDAO(_arg0);
                reply.writeNoException();
                reply.writeLongArray(_result);
                return true;
            }
            case TRANSACTION_getOrganizeMemberCountOrganizeMappingDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _result = this.getOrganizeMemberCountOrganizeMappingDAO(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setNotificationCenter: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                int _arg1 = data.readInt();
                boolean _result = this.setNotificationCenter(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(((_result)?(1):(0)));
                return true;
            }
            case TRANSACTION_putNotificationCenterParams: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                android.os.Bundle _arg1;
                if ((0!=data.readInt())) {
                    _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                }
                else {
                    _arg1 = null;
                }
                boolean _result = this.putNotificationCenterParams(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(((_result)?(1):(0)));
                return true;
            }
            case TRANSACTION_setChannelID: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.setChannelID(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMessageCountTwo: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                boolean _arg1 = (0!=data.readInt());
                int _result = this.getMessageCountTwo(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setNetworkState: {
                data.enforceInterface(DESCRIPTOR);
                byte _arg0 = data.readByte();
                this.setNetworkState(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_upDataOrganizeNotifyIsReadDAO: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                this.upDataOrganizeNotifyIsReadDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setLogOpen: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = (0!=data.readInt());
                this.setLogOpen(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                this.deleteMessage(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_deleteDraftMessageDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.deleteDraftMessageDAO(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getUnreadMessageCountMessageDAOWithAt: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                boolean _result = this.getUnreadMessageCountMessageDAOWithAt(_arg0);
                reply.writeNoException();
                reply.writeInt(((_result)?(1):(0)));
                return true;
            }
            case TRANSACTION_clearAtMeMessage: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.clearAtMeMessage(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_syncFavoriteMsg: {
                data.enforceInterface(DESCRIPTOR);
                this.syncFavoriteMsg();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_downloadFavoriteMsg: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0 = data.readLong();
                int _arg1 = data.readInt();
                this.downloadFavoriteMsg(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateStatusFavoriteMsgDAO: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                int _arg1 = data.readInt();
                this.updateStatusFavoriteMsgDAO(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getMessageSequence: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                java.lang.String _arg1 = data.readString();
                long _result = this.getMessageSequence(_arg0, _arg1);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_MessageDAOdelete: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0 = data.readString();
                this.MessageDAOdelete(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_navSetted: {
                data.enforceInterface(DESCRIPTOR);
                this.navSetted();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_checkNav: {
                data.enforceInterface(DESCRIPTOR);
                this.checkNav();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_inform: {
                data.enforceInterface(DESCRIPTOR);
                this.inform();
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.obvalin.teatalkavsdk.service.CoreListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerListener(com.obvalin.teatalkavsdk.service.MainListener mainListener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((mainListener)!=null))?(mainListener.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void mainToCore(byte msgRole, int msgType, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(msgRole);
                    _data.writeInt(msgType);
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_mainToCore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.obvalin.teatalk.model.UserAccount readActiveUser() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.UserAccount _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_readActiveUser, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.UserAccount.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void initSmileyResources(int[] lightResources, int resourceCount) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(lightResources);
                    _data.writeInt(resourceCount);
                    mRemote.transact(Stub.TRANSACTION_initSmileyResources, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void PutSettingDAO(android.net.Uri uri, java.lang.String key, java.lang.String value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((uri!=null)) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeString(key);
                    _data.writeString(value);
                    mRemote.transact(Stub.TRANSACTION_PutSettingDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.String GetSetting(android.net.Uri uri, java.lang.String defaultValue) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((uri!=null)) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeString(defaultValue);
                    mRemote.transact(Stub.TRANSACTION_GetSetting, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateNotEnabled() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_updateNotEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateEnabled(java.lang.String id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_updateEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertUserAccountDAO(com.obvalin.teatalk.model.UserAccount enity) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((enity!=null)) {
                        _data.writeInt(1);
                        enity.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_insertUserAccountDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initStatusMyEmotionPackageDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_initStatusMyEmotionPackageDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resetStatusEmoticonDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resetStatusEmoticonDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateStatusUserAccountDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_updateStatusUserAccountDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.obvalin.teatalk.model.chat.RCSSession[] getSessionsSessionDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.chat.RCSSession[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getSessionsSessionDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(com.obvalin.teatalk.model.chat.RCSSession.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateEnabledByList(com.obvalin.teatalk.model.ActiveRegion[] activeRegions) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedArray(activeRegions, 0);
                    mRemote.transact(Stub.TRANSACTION_updateEnabledByList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertMessageDAO(java.lang.String sessionid, android.content.ContentValues contentValues) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionid);
                    if ((contentValues!=null)) {
                        _data.writeInt(1);
                        contentValues.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_insertMessageDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.content.ContentValues getLastMessage(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getLastMessage, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = android.content.ContentValues.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void insertSessionDAO(com.obvalin.teatalk.model.chat.RCSSession enity) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((enity!=null)) {
                        _data.writeInt(1);
                        enity.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_insertSessionDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.obvalin.teatalk.model.chat.RCSSession getSession(java.lang.String selection, java.lang.String[] selectionArgs, boolean flag) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.chat.RCSSession _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    _data.writeInt(((flag)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getSession, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.chat.RCSSession.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.content.ContentValues[] getSessionMessage(java.lang.String selection, java.lang.String selectionArgs, int id, long rsqvalue) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeString(selectionArgs);
                    _data.writeInt(id);
                    _data.writeLong(rsqvalue);
                    mRemote.transact(Stub.TRANSACTION_getSessionMessage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateUnreadCountSessionInfoDAO(long sessionId, int unreadCount) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(sessionId);
                    _data.writeInt(unreadCount);
                    mRemote.transact(Stub.TRANSACTION_updateUnreadCountSessionInfoDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getMaxSequence(long sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getMaxSequence, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getMessageStatusSessionInfoDAO(long sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getMessageStatusSessionInfoDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUnreadCountSessionInfoDAO(long sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getUnreadCountSessionInfoDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateStatusSessionInfoDAO(long sessionId, int status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(sessionId);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_updateStatusSessionInfoDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteSessionDAO(java.lang.String id, java.lang.String identifier) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    _data.writeString(identifier);
                    mRemote.transact(Stub.TRANSACTION_deleteSessionDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteTableSessionManager(java.lang.String uri) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uri);
                    mRemote.transact(Stub.TRANSACTION_deleteTableSessionManager, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getMaxLocalSequenceMessageDAO(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getMaxLocalSequenceMessageDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateMessageReadStatusMessageDAO(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_updateMessageReadStatusMessageDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void readMessageDAO(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_readMessageDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getUnreadMessageCountMessageDAO(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getUnreadMessageCountMessageDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.content.ContentValues getDraftMessage(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getDraftMessage, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = android.content.ContentValues.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateIDNumberPair(long[] userids, java.lang.String[] numbers) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(userids);
                    _data.writeStringArray(numbers);
                    mRemote.transact(Stub.TRANSACTION_updateIDNumberPair, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setClientProcessName(java.lang.String processname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(processname);
                    mRemote.transact(Stub.TRANSACTION_setClientProcessName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.content.ContentValues findMessageMessageDAO(java.lang.String sessionId, java.lang.String messageId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    _data.writeString(messageId);
                    mRemote.transact(Stub.TRANSACTION_findMessageMessageDAO, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = android.content.ContentValues.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getMessageCount(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getMessageCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void resetStatusMessageDAO(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_resetStatusMessageDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setNotificationBuilder(com.obvalin.teatalkavsdk.NotificationBuilder builder) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((builder!=null)) {
                        _data.writeInt(1);
                        builder.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setNotificationBuilder, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSocialNotificationBuilder(com.obvalin.teatalkavsdk.SocialNotificationBuilder builder) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((builder!=null)) {
                        _data.writeInt(1);
                        builder.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setSocialNotificationBuilder, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte getConnectState() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int updateMessageDAO(android.content.ContentValues values, java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((values!=null)) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_updateMessageDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void showSessionSessionDAO(java.lang.String sessionIdentifier, java.lang.String id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionIdentifier);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_showSessionSessionDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<android.content.ContentValues> getMultipleMessage(long groupId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<android.content.ContentValues> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(groupId);
                    mRemote.transact(Stub.TRANSACTION_getMultipleMessage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.sync.TContact> getAllDataRCSContactDataDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllDataRCSContactDataDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.sync.TContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByUserId(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getDataByUserId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.sync.TContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByMobileNum(java.lang.String mobile) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mobile);
                    mRemote.transact(Stub.TRANSACTION_getDataByMobileNum, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.sync.TContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByContactId(long contactId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(contactId);
                    mRemote.transact(Stub.TRANSACTION_getDataByContactId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.sync.TContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List getContactIdsPhoneBookMappingDAO(java.lang.String mobileNum) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mobileNum);
                    mRemote.transact(Stub.TRANSACTION_getContactIdsPhoneBookMappingDAO, _data, _reply, 0);
                    _reply.readException();
                    java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
                    _result = _reply.readArrayList(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByDummyUserIdMobile(java.util.List userId, java.util.List<java.lang.String> mobileNum) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.sync.TContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeList(userId);
                    _data.writeStringList(mobileNum);
                    mRemote.transact(Stub.TRANSACTION_getDataByDummyUserIdMobile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.sync.TContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<java.lang.String> getAllContactFavorContactDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<java.lang.String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllContactFavorContactDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.RCSGroup> getGroupsGroupDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.RCSGroup> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getGroupsGroupDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.RCSGroup.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long[] getGroupMemberUserIdGroupMappingDAO(long groupId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(groupId);
                    mRemote.transact(Stub.TRANSACTION_getGroupMemberUserIdGroupMappingDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createLongArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.obvalin.teatalk.model.RCSGroup getGroupGroupDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.RCSGroup _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getGroupGroupDAO, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.RCSGroup.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.BlackListBean> getBlackListsDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.BlackListBean> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getBlackListsDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.BlackListBean.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.obvalin.teatalk.model.NewTopicUserIdBean getSocialNewTopicNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.NewTopicUserIdBean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getSocialNewTopicNotifyDAO, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.NewTopicUserIdBean.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getGroupMemberCountGroupMappingDAO(long groupId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(groupId);
                    mRemote.transact(Stub.TRANSACTION_getGroupMemberCountGroupMappingDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void initUserDB(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_initUserDB, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long[] getAllIdsSocialContactDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllIdsSocialContactDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createLongArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.social.SocialTopic> getTopicsSocialTopicDAO(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.social.SocialTopic> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getTopicsSocialTopicDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.social.SocialTopic.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<android.content.ContentValues> getDraftTopicsSocialTopicInfoDAO(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<android.content.ContentValues> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getDraftTopicsSocialTopicInfoDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUnreadNotifyCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUnreadNotifyCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void readAll() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_readAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.social.SocialContactNotify> getAllSocialContactNotify() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.social.SocialContactNotify> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllSocialContactNotify, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.social.SocialContactNotify.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int updateSCNDAO(com.obvalin.teatalk.model.social.SocialContactNotify notify) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((notify!=null)) {
                        _data.writeInt(1);
                        notify.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_updateSCNDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void deleteSCNDAO(java.lang.String selection) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    mRemote.transact(Stub.TRANSACTION_deleteSCNDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void readTopicInfor(long userId, java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> topicInfo, java.util.List<com.obvalin.teatalk.model.social.SocialTopic> topic) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_readTopicInfor, _data, _reply, 0);
                    _reply.readException();
                    _reply.readTypedList(topicInfo, com.obvalin.teatalk.model.social.SocialTopicInfo.CREATOR);
                    _reply.readTypedList(topic, com.obvalin.teatalk.model.social.SocialTopic.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void readPersonTopicInfor(long userId, long topicInforId, java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> topicInfo, java.util.List<com.obvalin.teatalk.model.social.SocialTopic> topic) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeLong(topicInforId);
                    mRemote.transact(Stub.TRANSACTION_readPersonTopicInfor, _data, _reply, 0);
                    _reply.readException();
                    _reply.readTypedList(topicInfo, com.obvalin.teatalk.model.social.SocialTopicInfo.CREATOR);
                    _reply.readTypedList(topic, com.obvalin.teatalk.model.social.SocialTopic.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void findTopicInforByID(long topicInforId, java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> topInf, java.util.List<com.obvalin.teatalk.model.social.SocialTopic> topic) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(topicInforId);
                    mRemote.transact(Stub.TRANSACTION_findTopicInforByID, _data, _reply, 0);
                    _reply.readException();
                    _reply.readTypedList(topInf, com.obvalin.teatalk.model.social.SocialTopicInfo.CREATOR);
                    _reply.readTypedList(topic, com.obvalin.teatalk.model.social.SocialTopic.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertSTIDAO(android.content.ContentValues contentValues) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((contentValues!=null)) {
                        _data.writeInt(1);
                        contentValues.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_insertSTIDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.social.SocialComment> getComments(java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.social.SocialComment> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    _data.writeString(sortOrder);
                    mRemote.transact(Stub.TRANSACTION_getComments, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.social.SocialComment.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.social.SocialPraise> getSocialPraiseMap(long topicId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.social.SocialPraise> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(topicId);
                    mRemote.transact(Stub.TRANSACTION_getSocialPraiseMap, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.social.SocialPraise.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void findBaseComment(long topicId, long baseCommentId, java.util.List<com.obvalin.teatalk.model.social.SocialComment> socialComments, java.util.List<com.obvalin.teatalk.model.social.SocialPraise> socialPraises) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(topicId);
                    _data.writeLong(baseCommentId);
                    mRemote.transact(Stub.TRANSACTION_findBaseComment, _data, _reply, 0);
                    _reply.readException();
                    _reply.readTypedList(socialComments, com.obvalin.teatalk.model.social.SocialComment.CREATOR);
                    _reply.readTypedList(socialPraises, com.obvalin.teatalk.model.social.SocialPraise.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteSTIDAO(java.lang.String where) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(where);
                    mRemote.transact(Stub.TRANSACTION_deleteSTIDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.obvalin.teatalk.model.social.SocialContact getSocialContactDAO(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.social.SocialContact _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getSocialContactDAO, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.social.SocialContact.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUnreadCommentCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUnreadCommentCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void readAllSCDAO() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_readAllSCDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<android.content.ContentValues> getUnreadCommentsPacked(boolean top) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<android.content.ContentValues> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((top)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getUnreadCommentsPacked, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> getFocusPublicList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getFocusPublicList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.dalnetix.cinclientsocial.entity.PublicEntity.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> getSearchPublicList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSearchPublicList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.dalnetix.cinclientsocial.entity.PublicEntity.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void deleteNotify(long topicInfoId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(topicInfoId);
                    mRemote.transact(Stub.TRANSACTION_deleteNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> getListNoParseFavoriteMsgDAO(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getListNoParseFavoriteMsgDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.FavoriteMsgInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> getListNoParseFavoriteMsgDAO2(long userId, int offset, int length) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeInt(offset);
                    _data.writeInt(length);
                    mRemote.transact(Stub.TRANSACTION_getListNoParseFavoriteMsgDAO2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.FavoriteMsgInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.content.ContentValues getRobotOrPublicSessionMap(int roleType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(roleType);
                    mRemote.transact(Stub.TRANSACTION_getRobotOrPublicSessionMap, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = android.content.ContentValues.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<android.content.ContentValues> getSessionImageMessageContents(java.lang.String sessionid, java.lang.String numberFormattedLabel) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<android.content.ContentValues> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionid);
                    _data.writeString(numberFormattedLabel);
                    mRemote.transact(Stub.TRANSACTION_getSessionImageMessageContents, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.obvalin.teatalk.model.FavoriteMsgInfo getWithBlob(java.lang.String selection, long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.FavoriteMsgInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getWithBlob, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.FavoriteMsgInfo.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void insertFavoriteMsgDAO(android.content.ContentValues values) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((values!=null)) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_insertFavoriteMsgDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.obvalin.teatalk.model.chat.SessionTheme getSessionThemeByUserId(long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.chat.SessionTheme _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_getSessionThemeByUserId, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.chat.SessionTheme.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void insertSessionThemeDAO(android.content.ContentValues contentValues, long userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((contentValues!=null)) {
                        _data.writeInt(1);
                        contentValues.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(userId);
                    mRemote.transact(Stub.TRANSACTION_insertSessionThemeDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateBuriedPoint(java.lang.String key, long from, long to, long ip, long port, int socket_type, long online_timespan, long unread_timespan, java.lang.String netType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(from);
                    _data.writeLong(to);
                    _data.writeLong(ip);
                    _data.writeLong(port);
                    _data.writeInt(socket_type);
                    _data.writeLong(online_timespan);
                    _data.writeLong(unread_timespan);
                    _data.writeString(netType);
                    mRemote.transact(Stub.TRANSACTION_updateBuriedPoint, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSessionDAO(com.obvalin.teatalk.model.chat.RCSSession session) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((session!=null)) {
                        _data.writeInt(1);
                        session.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_updateSessionDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.dalnetix.cinclientsocial.entity.PublicEntity getCurrentPublic() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.dalnetix.cinclientsocial.entity.PublicEntity _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPublic, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.dalnetix.cinclientsocial.entity.PublicEntity.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void readMessage(java.lang.String label, java.lang.String id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(label);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_readMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getOfflineMsgWithParam(boolean getFarther, long oldestSeq, long newestSeq, int requestCount, int tag) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((getFarther)?(1):(0)));
                    _data.writeLong(oldestSeq);
                    _data.writeLong(newestSeq);
                    _data.writeInt(requestCount);
                    _data.writeInt(tag);
                    mRemote.transact(Stub.TRANSACTION_getOfflineMsgWithParam, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getSinglePublicOfflineMsgWithParam(long sessionId, boolean getFarther) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(sessionId);
                    _data.writeInt(((getFarther)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getSinglePublicOfflineMsgWithParam, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteFavoriteMsg(java.lang.String selection) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    mRemote.transact(Stub.TRANSACTION_deleteFavoriteMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteJustChangeIsDelete(java.lang.String label, java.lang.String id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(label);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_deleteJustChangeIsDelete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.content.ContentValues[] getAllSessionMessage(java.lang.String sessiouid) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessiouid);
                    mRemote.transact(Stub.TRANSACTION_getAllSessionMessage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.content.ContentValues[] getSessionMessageByCount(java.lang.String sessiouid, int count) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.content.ContentValues[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessiouid);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_getSessionMessageByCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(android.content.ContentValues.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.Organize> getOrganizesOrganizeDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.Organize> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getOrganizesOrganizeDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.Organize.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.obvalin.teatalk.model.Organize getOrganizeOrganizeDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.Organize _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getOrganizeOrganizeDAO, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.Organize.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.obvalin.teatalk.model.OrganizeNotify getOrganizeNotifyOrganizeNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.obvalin.teatalk.model.OrganizeNotify _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getOrganizeNotifyOrganizeNotifyDAO, _data, _reply, 0);
                    _reply.readException();
                    if ((0!=_reply.readInt())) {
                        _result = com.obvalin.teatalk.model.OrganizeNotify.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void deleteOrganizeNotifyOrganizeNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_deleteOrganizeNotifyOrganizeNotifyDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.obvalin.teatalk.model.OrganizeNotify> getOrganizeNotifysOrganizeNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.obvalin.teatalk.model.OrganizeNotify> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_getOrganizeNotifysOrganizeNotifyDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.obvalin.teatalk.model.OrganizeNotify.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long[] getOrganizeMemberUserIdOrganizeMappingDAO(long organizeId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(organizeId);
                    mRemote.transact(Stub.TRANSACTION_getOrganizeMemberUserIdOrganizeMappingDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createLongArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getOrganizeMemberCountOrganizeMappingDAO(long organizeId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(organizeId);
                    mRemote.transact(Stub.TRANSACTION_getOrganizeMemberCountOrganizeMappingDAO, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setNotificationCenter(java.lang.String className, int versionCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeInt(versionCode);
                    mRemote.transact(Stub.TRANSACTION_setNotificationCenter, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean putNotificationCenterParams(java.lang.String className, android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    if ((bundle!=null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_putNotificationCenterParams, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setChannelID(java.lang.String channelId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(channelId);
                    mRemote.transact(Stub.TRANSACTION_setChannelID, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMessageCountTwo(java.lang.String sessionId, boolean isSingle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    _data.writeInt(((isSingle)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_getMessageCountTwo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setNetworkState(byte state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(state);
                    mRemote.transact(Stub.TRANSACTION_setNetworkState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void upDataOrganizeNotifyIsReadDAO(long id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    mRemote.transact(Stub.TRANSACTION_upDataOrganizeNotifyIsReadDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLogOpen(boolean open) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((open)?(1):(0)));
                    mRemote.transact(Stub.TRANSACTION_setLogOpen, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteMessage(java.lang.String sessionId, java.lang.String messageIdentifier) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    _data.writeString(messageIdentifier);
                    mRemote.transact(Stub.TRANSACTION_deleteMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteDraftMessageDAO(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_deleteDraftMessageDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getUnreadMessageCountMessageDAOWithAt(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_getUnreadMessageCountMessageDAOWithAt, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clearAtMeMessage(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_clearAtMeMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncFavoriteMsg() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_syncFavoriteMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadFavoriteMsg(long userId, int earliestTimestamp) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeInt(earliestTimestamp);
                    mRemote.transact(Stub.TRANSACTION_downloadFavoriteMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateStatusFavoriteMsgDAO(java.lang.String messageIdentifier, int status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messageIdentifier);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_updateStatusFavoriteMsgDAO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getMessageSequence(java.lang.String sessionId, java.lang.String messageIdentifier) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    _data.writeString(messageIdentifier);
                    mRemote.transact(Stub.TRANSACTION_getMessageSequence, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void MessageDAOdelete(java.lang.String sessionId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sessionId);
                    mRemote.transact(Stub.TRANSACTION_MessageDAOdelete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void navSetted() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_navSetted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkNav() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkNav, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void inform() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_inform, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_mainToCore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_readActiveUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_initSmileyResources = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_PutSettingDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_GetSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_updateNotEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_updateEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_insertUserAccountDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_initStatusMyEmotionPackageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_resetStatusEmoticonDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_updateStatusUserAccountDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getSessionsSessionDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_updateEnabledByList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_insertMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getLastMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_insertSessionDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getSessionMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_updateUnreadCountSessionInfoDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getMaxSequence = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getMessageStatusSessionInfoDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getUnreadCountSessionInfoDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_updateStatusSessionInfoDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_deleteSessionDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_deleteTableSessionManager = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_getMaxLocalSequenceMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_updateMessageReadStatusMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_readMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_getUnreadMessageCountMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_getDraftMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_updateIDNumberPair = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_setClientProcessName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_findMessageMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_getMessageCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_resetStatusMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_setNotificationBuilder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_setSocialNotificationBuilder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_getConnectState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_updateMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_showSessionSessionDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
        static final int TRANSACTION_getMultipleMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
        static final int TRANSACTION_getAllDataRCSContactDataDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
        static final int TRANSACTION_getDataByUserId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
        static final int TRANSACTION_getDataByMobileNum = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
        static final int TRANSACTION_getDataByContactId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
        static final int TRANSACTION_getContactIdsPhoneBookMappingDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
        static final int TRANSACTION_getDataByDummyUserIdMobile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
        static final int TRANSACTION_getAllContactFavorContactDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
        static final int TRANSACTION_getGroupsGroupDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
        static final int TRANSACTION_getGroupMemberUserIdGroupMappingDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
        static final int TRANSACTION_getGroupGroupDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
        static final int TRANSACTION_getBlackListsDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
        static final int TRANSACTION_getSocialNewTopicNotifyDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
        static final int TRANSACTION_getGroupMemberCountGroupMappingDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
        static final int TRANSACTION_initUserDB = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
        static final int TRANSACTION_getAllIdsSocialContactDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
        static final int TRANSACTION_getTopicsSocialTopicDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
        static final int TRANSACTION_getDraftTopicsSocialTopicInfoDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
        static final int TRANSACTION_getUnreadNotifyCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
        static final int TRANSACTION_readAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
        static final int TRANSACTION_getAllSocialContactNotify = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
        static final int TRANSACTION_updateSCNDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
        static final int TRANSACTION_deleteSCNDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
        static final int TRANSACTION_readTopicInfor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
        static final int TRANSACTION_readPersonTopicInfor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
        static final int TRANSACTION_findTopicInforByID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
        static final int TRANSACTION_insertSTIDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
        static final int TRANSACTION_getComments = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
        static final int TRANSACTION_getSocialPraiseMap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
        static final int TRANSACTION_findBaseComment = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
        static final int TRANSACTION_deleteSTIDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
        static final int TRANSACTION_getSocialContactDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
        static final int TRANSACTION_getUnreadCommentCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
        static final int TRANSACTION_readAllSCDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
        static final int TRANSACTION_getUnreadCommentsPacked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
        static final int TRANSACTION_getFocusPublicList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
        static final int TRANSACTION_getSearchPublicList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
        static final int TRANSACTION_deleteNotify = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
        static final int TRANSACTION_getListNoParseFavoriteMsgDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
        static final int TRANSACTION_getListNoParseFavoriteMsgDAO2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
        static final int TRANSACTION_getRobotOrPublicSessionMap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
        static final int TRANSACTION_getSessionImageMessageContents = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
        static final int TRANSACTION_getWithBlob = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
        static final int TRANSACTION_insertFavoriteMsgDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
        static final int TRANSACTION_getSessionThemeByUserId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
        static final int TRANSACTION_insertSessionThemeDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 86);
        static final int TRANSACTION_updateBuriedPoint = (android.os.IBinder.FIRST_CALL_TRANSACTION + 87);
        static final int TRANSACTION_updateSessionDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 88);
        static final int TRANSACTION_getCurrentPublic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 89);
        static final int TRANSACTION_readMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 90);
        static final int TRANSACTION_getOfflineMsgWithParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 91);
        static final int TRANSACTION_getSinglePublicOfflineMsgWithParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 92);
        static final int TRANSACTION_deleteFavoriteMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 93);
        static final int TRANSACTION_deleteJustChangeIsDelete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 94);
        static final int TRANSACTION_getAllSessionMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 95);
        static final int TRANSACTION_getSessionMessageByCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 96);
        static final int TRANSACTION_getOrganizesOrganizeDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 97);
        static final int TRANSACTION_getOrganizeOrganizeDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 98);
        static final int TRANSACTION_getOrganizeNotifyOrganizeNotifyDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 99);
        static final int TRANSACTION_deleteOrganizeNotifyOrganizeNotifyDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 100);
        static final int TRANSACTION_getOrganizeNotifysOrganizeNotifyDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 101);
        static final int TRANSACTION_getOrganizeMemberUserIdOrganizeMappingDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 102);
        static final int TRANSACTION_getOrganizeMemberCountOrganizeMappingDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 103);
        static final int TRANSACTION_setNotificationCenter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 104);
        static final int TRANSACTION_putNotificationCenterParams = (android.os.IBinder.FIRST_CALL_TRANSACTION + 105);
        static final int TRANSACTION_setChannelID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 106);
        static final int TRANSACTION_getMessageCountTwo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 107);
        static final int TRANSACTION_setNetworkState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 108);
        static final int TRANSACTION_upDataOrganizeNotifyIsReadDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 109);
        static final int TRANSACTION_setLogOpen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 110);
        static final int TRANSACTION_deleteMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 111);
        static final int TRANSACTION_deleteDraftMessageDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 112);
        static final int TRANSACTION_getUnreadMessageCountMessageDAOWithAt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 113);
        static final int TRANSACTION_clearAtMeMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 114);
        static final int TRANSACTION_syncFavoriteMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 115);
        static final int TRANSACTION_downloadFavoriteMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 116);
        static final int TRANSACTION_updateStatusFavoriteMsgDAO = (android.os.IBinder.FIRST_CALL_TRANSACTION + 117);
        static final int TRANSACTION_getMessageSequence = (android.os.IBinder.FIRST_CALL_TRANSACTION + 118);
        static final int TRANSACTION_MessageDAOdelete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 119);
        static final int TRANSACTION_navSetted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 120);
        static final int TRANSACTION_checkNav = (android.os.IBinder.FIRST_CALL_TRANSACTION + 121);
        static final int TRANSACTION_inform = (android.os.IBinder.FIRST_CALL_TRANSACTION + 122);
    }

    public void registerListener(com.obvalin.teatalkavsdk.service.MainListener mainListener) throws android.os.RemoteException;

    public void mainToCore(byte msgRole, int msgType, byte[] data) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.UserAccount readActiveUser() throws android.os.RemoteException;

    public void initSmileyResources(int[] lightResources, int resourceCount) throws android.os.RemoteException;

    public void PutSettingDAO(android.net.Uri uri, java.lang.String key, java.lang.String value) throws android.os.RemoteException;

    public java.lang.String GetSetting(android.net.Uri uri, java.lang.String defaultValue) throws android.os.RemoteException;

    public void updateNotEnabled() throws android.os.RemoteException;

    public void updateEnabled(java.lang.String id) throws android.os.RemoteException;

    public void insertUserAccountDAO(com.obvalin.teatalk.model.UserAccount enity) throws android.os.RemoteException;

    public void initStatusMyEmotionPackageDAO() throws android.os.RemoteException;

    public void resetStatusEmoticonDAO() throws android.os.RemoteException;

    public void updateStatusUserAccountDAO() throws android.os.RemoteException;

    public com.obvalin.teatalk.model.chat.RCSSession[] getSessionsSessionDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public void updateEnabledByList(com.obvalin.teatalk.model.ActiveRegion[] activeRegions) throws android.os.RemoteException;

    public void insertMessageDAO(java.lang.String sessionid, android.content.ContentValues contentValues) throws android.os.RemoteException;

    public android.content.ContentValues getLastMessage(java.lang.String sessionId) throws android.os.RemoteException;

    public void insertSessionDAO(com.obvalin.teatalk.model.chat.RCSSession enity) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.chat.RCSSession getSession(java.lang.String selection, java.lang.String[] selectionArgs, boolean flag) throws android.os.RemoteException;

    public android.content.ContentValues[] getSessionMessage(java.lang.String selection, java.lang.String selectionArgs, int id, long rsqvalue) throws android.os.RemoteException;

    public void updateUnreadCountSessionInfoDAO(long sessionId, int unreadCount) throws android.os.RemoteException;

    public long getMaxSequence(long sessionId) throws android.os.RemoteException;

    public int getMessageStatusSessionInfoDAO(long sessionId) throws android.os.RemoteException;

    public int getUnreadCountSessionInfoDAO(long sessionId) throws android.os.RemoteException;

    public void updateStatusSessionInfoDAO(long sessionId, int status) throws android.os.RemoteException;

    public void deleteSessionDAO(java.lang.String id, java.lang.String identifier) throws android.os.RemoteException;

    public void deleteTableSessionManager(java.lang.String uri) throws android.os.RemoteException;

    public long getMaxLocalSequenceMessageDAO(java.lang.String sessionId) throws android.os.RemoteException;

    public void updateMessageReadStatusMessageDAO(java.lang.String sessionId) throws android.os.RemoteException;

    public void readMessageDAO(java.lang.String sessionId) throws android.os.RemoteException;

    public int getUnreadMessageCountMessageDAO(java.lang.String sessionId) throws android.os.RemoteException;

    public android.content.ContentValues getDraftMessage(java.lang.String sessionId) throws android.os.RemoteException;

    public void updateIDNumberPair(long[] userids, java.lang.String[] numbers) throws android.os.RemoteException;

    public void setClientProcessName(java.lang.String processname) throws android.os.RemoteException;

    public android.content.ContentValues findMessageMessageDAO(java.lang.String sessionId, java.lang.String messageId) throws android.os.RemoteException;

    public int getMessageCount(java.lang.String sessionId) throws android.os.RemoteException;

    public void resetStatusMessageDAO(java.lang.String sessionId) throws android.os.RemoteException;

    public void setNotificationBuilder(com.obvalin.teatalkavsdk.NotificationBuilder builder) throws android.os.RemoteException;

    public void setSocialNotificationBuilder(com.obvalin.teatalkavsdk.SocialNotificationBuilder builder) throws android.os.RemoteException;

    public byte getConnectState() throws android.os.RemoteException;

    public int updateMessageDAO(android.content.ContentValues values, java.lang.String sessionId) throws android.os.RemoteException;

    public void showSessionSessionDAO(java.lang.String sessionIdentifier, java.lang.String id) throws android.os.RemoteException;

    public java.util.List<android.content.ContentValues> getMultipleMessage(long groupId) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.sync.TContact> getAllDataRCSContactDataDAO() throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByUserId(long userId) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByMobileNum(java.lang.String mobile) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByContactId(long contactId) throws android.os.RemoteException;

    public java.util.List getContactIdsPhoneBookMappingDAO(java.lang.String mobileNum) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.sync.TContact> getDataByDummyUserIdMobile(java.util.List userId, java.util.List<java.lang.String> mobileNum) throws android.os.RemoteException;

    public java.util.List<java.lang.String> getAllContactFavorContactDAO() throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.RCSGroup> getGroupsGroupDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public long[] getGroupMemberUserIdGroupMappingDAO(long groupId) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.RCSGroup getGroupGroupDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.BlackListBean> getBlackListsDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.NewTopicUserIdBean getSocialNewTopicNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public int getGroupMemberCountGroupMappingDAO(long groupId) throws android.os.RemoteException;

    public void initUserDB(long userId) throws android.os.RemoteException;

    public long[] getAllIdsSocialContactDAO() throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.social.SocialTopic> getTopicsSocialTopicDAO(long userId) throws android.os.RemoteException;

    public java.util.List<android.content.ContentValues> getDraftTopicsSocialTopicInfoDAO(long userId) throws android.os.RemoteException;

    public int getUnreadNotifyCount() throws android.os.RemoteException;

    public void readAll() throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.social.SocialContactNotify> getAllSocialContactNotify() throws android.os.RemoteException;

    public int updateSCNDAO(com.obvalin.teatalk.model.social.SocialContactNotify notify) throws android.os.RemoteException;

    public void deleteSCNDAO(java.lang.String selection) throws android.os.RemoteException;

    public void readTopicInfor(long userId, java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> topicInfo, java.util.List<com.obvalin.teatalk.model.social.SocialTopic> topic) throws android.os.RemoteException;

    public void readPersonTopicInfor(long userId, long topicInforId, java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> topicInfo, java.util.List<com.obvalin.teatalk.model.social.SocialTopic> topic) throws android.os.RemoteException;

    public void findTopicInforByID(long topicInforId, java.util.List<com.obvalin.teatalk.model.social.SocialTopicInfo> topInf, java.util.List<com.obvalin.teatalk.model.social.SocialTopic> topic) throws android.os.RemoteException;

    public void insertSTIDAO(android.content.ContentValues contentValues) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.social.SocialComment> getComments(java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.social.SocialPraise> getSocialPraiseMap(long topicId) throws android.os.RemoteException;

    public void findBaseComment(long topicId, long baseCommentId, java.util.List<com.obvalin.teatalk.model.social.SocialComment> socialComments, java.util.List<com.obvalin.teatalk.model.social.SocialPraise> socialPraises) throws android.os.RemoteException;

    public void deleteSTIDAO(java.lang.String where) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.social.SocialContact getSocialContactDAO(long userId) throws android.os.RemoteException;

    public int getUnreadCommentCount() throws android.os.RemoteException;

    public void readAllSCDAO() throws android.os.RemoteException;

    public java.util.List<android.content.ContentValues> getUnreadCommentsPacked(boolean top) throws android.os.RemoteException;

    public java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> getFocusPublicList() throws android.os.RemoteException;

    public java.util.List<com.dalnetix.cinclientsocial.entity.PublicEntity> getSearchPublicList() throws android.os.RemoteException;

    public void deleteNotify(long topicInfoId) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> getListNoParseFavoriteMsgDAO(long userId) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.FavoriteMsgInfo> getListNoParseFavoriteMsgDAO2(long userId, int offset, int length) throws android.os.RemoteException;

    public android.content.ContentValues getRobotOrPublicSessionMap(int roleType) throws android.os.RemoteException;

    public java.util.List<android.content.ContentValues> getSessionImageMessageContents(java.lang.String sessionid, java.lang.String numberFormattedLabel) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.FavoriteMsgInfo getWithBlob(java.lang.String selection, long userId) throws android.os.RemoteException;

    public void insertFavoriteMsgDAO(android.content.ContentValues values) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.chat.SessionTheme getSessionThemeByUserId(long userId) throws android.os.RemoteException;

    public void insertSessionThemeDAO(android.content.ContentValues contentValues, long userId) throws android.os.RemoteException;

    public void updateBuriedPoint(java.lang.String key, long from, long to, long ip, long port, int socket_type, long online_timespan, long unread_timespan, java.lang.String netType) throws android.os.RemoteException;

    public void updateSessionDAO(com.obvalin.teatalk.model.chat.RCSSession session) throws android.os.RemoteException;

    public com.dalnetix.cinclientsocial.entity.PublicEntity getCurrentPublic() throws android.os.RemoteException;

    public void readMessage(java.lang.String label, java.lang.String id) throws android.os.RemoteException;

    public void getOfflineMsgWithParam(boolean getFarther, long oldestSeq, long newestSeq, int requestCount, int tag) throws android.os.RemoteException;

    public void getSinglePublicOfflineMsgWithParam(long sessionId, boolean getFarther) throws android.os.RemoteException;

    public void deleteFavoriteMsg(java.lang.String selection) throws android.os.RemoteException;

    public void deleteJustChangeIsDelete(java.lang.String label, java.lang.String id) throws android.os.RemoteException;

    public android.content.ContentValues[] getAllSessionMessage(java.lang.String sessiouid) throws android.os.RemoteException;

    public android.content.ContentValues[] getSessionMessageByCount(java.lang.String sessiouid, int count) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.Organize> getOrganizesOrganizeDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.Organize getOrganizeOrganizeDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public com.obvalin.teatalk.model.OrganizeNotify getOrganizeNotifyOrganizeNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public void deleteOrganizeNotifyOrganizeNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public java.util.List<com.obvalin.teatalk.model.OrganizeNotify> getOrganizeNotifysOrganizeNotifyDAO(java.lang.String selection, java.lang.String[] selectionArgs) throws android.os.RemoteException;

    public long[] getOrganizeMemberUserIdOrganizeMappingDAO(long organizeId) throws android.os.RemoteException;

    public int getOrganizeMemberCountOrganizeMappingDAO(long organizeId) throws android.os.RemoteException;

    public boolean setNotificationCenter(java.lang.String className, int versionCode) throws android.os.RemoteException;

    public boolean putNotificationCenterParams(java.lang.String className, android.os.Bundle bundle) throws android.os.RemoteException;

    public void setChannelID(java.lang.String channelId) throws android.os.RemoteException;

    public int getMessageCountTwo(java.lang.String sessionId, boolean isSingle) throws android.os.RemoteException;

    public void setNetworkState(byte state) throws android.os.RemoteException;

    public void upDataOrganizeNotifyIsReadDAO(long id) throws android.os.RemoteException;

    public void setLogOpen(boolean open) throws android.os.RemoteException;

    public void deleteMessage(java.lang.String sessionId, java.lang.String messageIdentifier) throws android.os.RemoteException;

    public void deleteDraftMessageDAO(java.lang.String sessionId) throws android.os.RemoteException;

    public boolean getUnreadMessageCountMessageDAOWithAt(java.lang.String sessionId) throws android.os.RemoteException;

    public void clearAtMeMessage(java.lang.String sessionId) throws android.os.RemoteException;

    public void syncFavoriteMsg() throws android.os.RemoteException;

    public void downloadFavoriteMsg(long userId, int earliestTimestamp) throws android.os.RemoteException;

    public void updateStatusFavoriteMsgDAO(java.lang.String messageIdentifier, int status) throws android.os.RemoteException;

    public long getMessageSequence(java.lang.String sessionId, java.lang.String messageIdentifier) throws android.os.RemoteException;

    public void MessageDAOdelete(java.lang.String sessionId) throws android.os.RemoteException;

    public void navSetted() throws android.os.RemoteException;

    public void checkNav() throws android.os.RemoteException;

    public void inform() throws android.os.RemoteException;
}
