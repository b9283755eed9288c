/*
 * Declares the calls the main process makes on the core service, together with the binder code
 * that carries them. A caller turns an IBinder into this interface with Stub.asInterface. In the
 * same process it gets the Stub itself; otherwise it gets a Proxy, which writes each call's
 * arguments into a Parcel and sends them with transact. On the service side Stub.onTransact reads
 * the arguments back in the same order, calls the implementation and writes the reply. Proxy and
 * Stub must agree on each method's code, argument order and types, or the receiving side reads the
 * wrong values.
 */
package com.icbc.oisc.imlite.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.icbc.oisc.datastruct.User;

/**
 * The core service's interface to the main process (binder code 1 of the binder pool): sign in to
 * the CMP server, reconnect, sign out, read the credential, and the session and setting calls.
 */
public interface IMyAidlInterface extends IInterface {
    /**
     * Each method may throw RemoteException, which reports a failed or dead binder during a
     * cross-process call.
     */
    public void logonCMP(long mAccountID, byte[] credential, String connectAddr, String domain, String mLogonCis, User user, boolean isSupportHonorPush) throws RemoteException;
    public byte[] getCredential() throws RemoteException;
    public void tryConnect() throws RemoteException;
    public void directConnectionCMP() throws RemoteException;
    public void downloadVoiceMessage(long mAccountID, long msgId, byte[] downloadUrl, long seqence, long sendTime) throws RemoteException;
    public long getGroupMaxSize() throws RemoteException;
    public void changeDBID(long mAccountID) throws RemoteException;
    public void logOut(int offlineType) throws RemoteException;
    public void updateIMUrl(String url) throws RemoteException;
    public void clearNotReadCount(int accountId, long sessionId) throws RemoteException;
    public void setSettingSwitch(long settingSwitch) throws RemoteException;
    public void downloadBackParam(boolean value) throws RemoteException;
    public void getB2COfflineMessage() throws RemoteException;
    public int nextIndex() throws RemoteException;
    public void sendTextMessage(long mAccountID, String text) throws RemoteException;

    public static abstract class Stub extends Binder implements IMyAidlInterface {
        /**
         * The Proxy writes this as the interface token on every call, and enforceInterface checks
         * it in each onTransact case, so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.icbc.oisc.imlite.core.IMyAidlInterface";

        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position, 0 to 14. Inserting a
         * method anywhere but at the end renumbers every later code, so caller and service must be
         * built from the same list.
         */
        static final int TRANSACTION_logonCMP = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getCredential = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_tryConnect = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_directConnectionCMP = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_downloadVoiceMessage = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getGroupMaxSize = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_changeDBID = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_logOut = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_updateIMUrl = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_clearNotReadCount = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setSettingSwitch = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_downloadBackParam = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getB2COfflineMessage = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_nextIndex = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_sendTextMessage = (IBinder.FIRST_CALL_TRANSACTION + 14);

        public Stub() {
            // Registers this object for DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself; asInterface relies on this to detect a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMyAidlInterface asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object is returned as is, so its calls run on the calling thread with no
            // parceling at all.
            if (iin != null && iin instanceof IMyAidlInterface) {
                return (IMyAidlInterface) iin;
            }
            // Any other binder is wrapped in a new Proxy on each call to asInterface.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's query for the interface name is answered with DESCRIPTOR and
                // needs no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_logonCMP: {
                    // Reads the token the Proxy wrote first and throws SecurityException if it is
                    // not DESCRIPTOR, so a parcel meant for another interface is rejected before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    long _arg_mAccountID = data.readLong();
                    byte[] _arg_credential = data.createByteArray();
                    String _arg_connectAddr = data.readString();
                    String _arg_domain = data.readString();
                    String _arg_mLogonCis = data.readString();
                    // A flag int comes before the User: 0 means null, and any other value means a
                    // parcelled User follows. The Proxy writes 1 or 0 to match.
                    User _arg_user = ((0 != data.readInt()) ? User.CREATOR.createFromParcel(data) : null);
                    // Booleans travel as ints, and any non-zero value reads as true.
                    boolean _arg_isSupportHonorPush = (0 != data.readInt());
                    this.logonCMP(_arg_mAccountID, _arg_credential, _arg_connectAddr, _arg_domain, _arg_mLogonCis, _arg_user, _arg_isSupportHonorPush);
                    // The no-exception marker is written even for void calls, because the Proxy's
                    // readException always expects a status first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCredential: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = this.getCredential();
                    reply.writeNoException();
                    // The result follows the marker, in the order the Proxy reads it back.
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_tryConnect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.tryConnect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_directConnectionCMP: {
                    data.enforceInterface(DESCRIPTOR);
                    this.directConnectionCMP();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadVoiceMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg_mAccountID = data.readLong();
                    long _arg_msgId = data.readLong();
                    byte[] _arg_downloadUrl = data.createByteArray();
                    long _arg_seqence = data.readLong();
                    long _arg_sendTime = data.readLong();
                    this.downloadVoiceMessage(_arg_mAccountID, _arg_msgId, _arg_downloadUrl, _arg_seqence, _arg_sendTime);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGroupMaxSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // Returned as a long, which the Proxy reads back with readLong.
                    long _result = this.getGroupMaxSize();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_changeDBID: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg_mAccountID = data.readLong();
                    this.changeDBID(_arg_mAccountID);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logOut: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_offlineType = data.readInt();
                    this.logOut(_arg_offlineType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateIMUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_url = data.readString();
                    this.updateIMUrl(_arg_url);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearNotReadCount: {
                    data.enforceInterface(DESCRIPTOR);
                    // This call takes the account id as an int, while the other calls take a long.
                    // Reader and writer must both keep readInt and writeInt here.
                    int _arg_accountId = data.readInt();
                    long _arg_sessionId = data.readLong();
                    this.clearNotReadCount(_arg_accountId, _arg_sessionId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSettingSwitch: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg_settingSwitch = data.readLong();
                    this.setSettingSwitch(_arg_settingSwitch);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadBackParam: {
                    data.enforceInterface(DESCRIPTOR);
                    // Non-zero reads as true, matching the Proxy's 1 or 0.
                    boolean _arg_value = (0 != data.readInt());
                    this.downloadBackParam(_arg_value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getB2COfflineMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    this.getB2COfflineMessage();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_nextIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.nextIndex();
                    reply.writeNoException();
                    // The int result is written after the marker and read back with readInt.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sendTextMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg_mAccountID = data.readLong();
                    String _arg_text = data.readString();
                    this.sendTextMessage(_arg_mAccountID, _arg_text);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code goes to Binder.onTransact, which handles the framework's own codes
            // and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMyAidlInterface {
            /**
             * The remote binder every call is sent through; asBinder hands it back to the caller.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void logonCMP(long mAccountID, byte[] credential, String connectAddr, String domain, String mLogonCis, User user, boolean isSupportHonorPush) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(mAccountID);
                    _data.writeByteArray(credential);
                    _data.writeString(connectAddr);
                    _data.writeString(domain);
                    _data.writeString(mLogonCis);
                    // Writes the flag that onTransact reads before the User, then the User's own
                    // fields through writeToParcel.
                    if ((user != null)) {
                        _data.writeInt(1);
                        user.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(((isSupportHonorPush) ? (1) : (0)));
                    // Flags 0 make this a two-way call: the calling thread waits until the service
                    // has run logonCMP and replied.
                    mRemote.transact(Stub.TRANSACTION_logonCMP, _data, _reply, 0);
                    // Rethrows here an exception that the service wrote into the reply; otherwise
                    // it consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] getCredential() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCredential, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, so a remote failure throws instead of
                    // returning. createByteArray gives null when the service returned a null
                    // array.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void tryConnect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Calls with no arguments still send the interface token, which onTransact
                    // checks.
                    mRemote.transact(Stub.TRANSACTION_tryConnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void directConnectionCMP() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_directConnectionCMP, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadVoiceMessage(long mAccountID, long msgId, byte[] downloadUrl, long seqence, long sendTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(mAccountID);
                    _data.writeLong(msgId);
                    // The arguments are long, long, byte array, long, long, the exact order in
                    // which onTransact reads them.
                    _data.writeByteArray(downloadUrl);
                    _data.writeLong(seqence);
                    _data.writeLong(sendTime);
                    mRemote.transact(Stub.TRANSACTION_downloadVoiceMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getGroupMaxSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGroupMaxSize, _data, _reply, 0);
                    _reply.readException();
                    // The long result is read only after readException has passed.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void changeDBID(long mAccountID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the account id is sent.
                    _data.writeLong(mAccountID);
                    mRemote.transact(Stub.TRANSACTION_changeDBID, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logOut(int offlineType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // offlineType is passed through unchanged as an int.
                    _data.writeInt(offlineType);
                    mRemote.transact(Stub.TRANSACTION_logOut, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateIMUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null url is written as a null string and arrives as null.
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_updateIMUrl, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearNotReadCount(int accountId, long sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(accountId);
                    // An int account id followed by a long session id, matching the readInt and
                    // readLong on the Stub side.
                    _data.writeLong(sessionId);
                    mRemote.transact(Stub.TRANSACTION_clearNotReadCount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSettingSwitch(long settingSwitch) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The whole switch value is sent as one long.
                    _data.writeLong(settingSwitch);
                    mRemote.transact(Stub.TRANSACTION_setSettingSwitch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadBackParam(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as 1 or 0; the Stub reads any non-zero value as true.
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_downloadBackParam, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getB2COfflineMessage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getB2COfflineMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int nextIndex() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_nextIndex, _data, _reply, 0);
                    _reply.readException();
                    // The index is produced by the service; the Proxy only reads it back from the
                    // reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sendTextMessage(long mAccountID, String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(mAccountID);
                    // The text follows the account id; a null text arrives as null.
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_sendTextMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
