/*
 * Binder interface of the socket service, with fifteen calls covering connecting, sending
 * transactions, managing registered callbacks, holding session keys, a timeout and an authorized
 * state. Each Proxy method writes the interface token and then its arguments in declaration order,
 * calls transact with its own code and reads back an exception marker and any result.
 * Stub.onTransact reads in the same order, calls the implementation and writes the reply.
 * Callbacks cross as Binder objects so the service can call CinClientAidl back in the client's
 * process.
 */
package com.dalnetix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dalnetix.cintransaction.CinTransaction;

/**
 * The socket service: one CIN connection shared by the clients that register a CinClientAidl callback.
 */
public interface CinSocketAidl extends IInterface {

    /**
     * ip may be null, since writeString carries null; port and client go across as plain ints in
     * that order.
     */
    public void connect(String ip, int port, int client) throws RemoteException;

    /**
     * The flag crosses as an int, 1 for true and 0 for false.
     */
    public void disconnect(boolean backToSocialCore) throws RemoteException;

    /**
     * No result comes back, but the call still waits for the reply, so an exception from the
     * service reaches the caller.
     */
    public void send(CinTransaction transaction) throws RemoteException;

    /**
     * The boolean answer is decided by the service and crosses as a nonzero or zero int.
     */
    public boolean sendToRequest(CinTransaction transaction) throws RemoteException;

    public boolean sendToRespose(CinTransaction transaction) throws RemoteException;

    /**
     * Sends a transaction and gets one back; either may be null, each marked by a leading presence
     * int.
     */
    public CinTransaction createTransaction(CinTransaction transaction) throws RemoteException;

    public void remove(String transactionKey) throws RemoteException;

    public int getCallBackSize() throws RemoteException;

    /**
     * The callback crosses as its Binder, so the service can call back into this process; a null
     * callback is sent as a null Binder.
     */
    public int registerCallback(CinClientAidl callback) throws RemoteException;

    /**
     * The service receives the callback through CinClientAidl.Stub.asInterface, the same way as in
     * registerCallback.
     */
    public void unregisterCallback(CinClientAidl callback) throws RemoteException;

    /**
     * Any of the four arrays may be null: writeByteArray sends a length of -1 for null and
     * createByteArray turns it back into null.
     */
    public void updateKey(byte[] sessionId, byte[] sessionKey, byte[] ticketId, byte[] ticketEx) throws RemoteException;

    public void cleanKey() throws RemoteException;

    /**
     * The value is passed as an int, with no check on this side.
     */
    public void setTimeout(int timeout) throws RemoteException;

    /**
     * setAuthorized takes no argument, and isAuthorized reads the state back as a boolean.
     */
    public void setAuthorized() throws RemoteException;

    public boolean isAuthorized() throws RemoteException;

    /**
     * Receiving side: an implementation extends this and supplies the fifteen methods, and
     * onTransact turns each incoming Parcel into one call on them.
     */
    public static abstract class Stub extends Binder implements CinSocketAidl {
        /**
         * Written first by every Proxy call and checked by enforceInterface in onTransact; a
         * mismatch makes the call fail with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.dalnetix.aidl.CinSocketAidl";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order; Proxy and onTransact
         * share these constants, and a peer built with a different numbering would run the wrong
         * method.
         */
        static final int TRANSACTION_connect = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_disconnect = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendToRequest = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_sendToRespose = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_createTransaction = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_remove = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getCallBackSize = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_updateKey = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_cleanKey = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setTimeout = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setAuthorized = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_isAuthorized = (IBinder.FIRST_CALL_TRANSACTION + 14);

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it when caller
            // and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static CinSocketAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the object itself comes back and calls run directly, with no
            // Parcel copying; a remote Binder returns null here and gets a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CinSocketAidl) {
                return (CinSocketAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own Binder, while a Proxy returns the remote Binder instead.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Replies with the interface name; this query is answered without a token
                    // check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_connect: {
                    // Each case checks the token first, then reads the arguments in the exact
                    // order the Proxy wrote them: here ip, port, client.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_ip = data.readString();
                    int _arg_port = data.readInt();
                    int _arg_client = data.readInt();
                    this.connect(_arg_ip, _arg_port, _arg_client);
                    // Marks success for Proxy.readException; void calls write nothing after it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true.
                    boolean _arg_backToSocialCore = (0 != data.readInt());
                    this.disconnect(_arg_backToSocialCore);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    // A 0 presence int means the Proxy sent null; otherwise CREATOR rebuilds the
                    // transaction from the bytes that follow.
                    CinTransaction _arg_transaction = ((0 != data.readInt()) ? (CinTransaction) CinTransaction.CREATOR.createFromParcel(data) : null);
                    this.send(_arg_transaction);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendToRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    CinTransaction _arg_transaction = ((0 != data.readInt()) ? (CinTransaction) CinTransaction.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.sendToRequest(_arg_transaction);
                    reply.writeNoException();
                    // The boolean result goes back after the success marker, as 1 or 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_sendToRespose: {
                    data.enforceInterface(DESCRIPTOR);
                    CinTransaction _arg_transaction = ((0 != data.readInt()) ? (CinTransaction) CinTransaction.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.sendToRespose(_arg_transaction);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_createTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    CinTransaction _arg_transaction = ((0 != data.readInt()) ? (CinTransaction) CinTransaction.CREATOR.createFromParcel(data) : null);
                    CinTransaction _result = this.createTransaction(_arg_transaction);
                    reply.writeNoException();
                    // The result gets the same presence int as the arguments do, so the Proxy
                    // knows whether to call CREATOR.
                    if ((_result) != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_remove: {
                    data.enforceInterface(DESCRIPTOR);
                    // The key arrives as null if the caller passed null.
                    String _arg_transactionKey = data.readString();
                    this.remove(_arg_transactionKey);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCallBackSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments; only the token is checked before the count is written back.
                    int _result = this.getCallBackSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the caller's Binder; asInterface wraps it as a
                    // CinClientAidl, or returns null when a null Binder was sent.
                    CinClientAidl _arg_callback = CinClientAidl.Stub.asInterface(data.readStrongBinder());
                    int _result = this.registerCallback(_arg_callback);
                    reply.writeNoException();
                    // The int the service returns goes back unchanged.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Decoded the same way as in registerCallback.
                    CinClientAidl _arg_callback = CinClientAidl.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // The four arrays are read in the order the Proxy wrote them; swapping two
                    // reads would hand sessionKey to sessionId and so on.
                    byte[] _arg_sessionId = data.createByteArray();
                    byte[] _arg_sessionKey = data.createByteArray();
                    byte[] _arg_ticketId = data.createByteArray();
                    byte[] _arg_ticketEx = data.createByteArray();
                    this.updateKey(_arg_sessionId, _arg_sessionKey, _arg_ticketId, _arg_ticketEx);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cleanKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments; cleanKey runs once the token matches.
                    this.cleanKey();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_timeout = data.readInt();
                    this.setTimeout(_arg_timeout);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAuthorized: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setAuthorized();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAuthorized: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAuthorized();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not listed here go to Binder's own onTransact, which handles its built-in
            // codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller side: each method packs its arguments into a pooled Parcel, calls transact with
         * its code and reads the reply in the order onTransact wrote it.
         */
        private static class Proxy implements CinSocketAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote Binder, so passing this proxy on hands over the service's
                // Binder rather than a new object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Returns the local constant; it does not query the remote side.
                return DESCRIPTOR;
            }

            @Override
            public void connect(String ip, int port, int client) throws RemoteException {
                // The Parcels come from a pool and go back in finally, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because Stub.onTransact checks it before reading
                    // anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ip);
                    _data.writeInt(port);
                    _data.writeInt(client);
                    // Flag 0 makes this a two-way call: the thread blocks until the service has
                    // run connect.
                    mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect(boolean backToSocialCore) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // true is sent as 1 and false as 0, matching the nonzero test in onTransact.
                    _data.writeInt(((backToSocialCore) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void send(CinTransaction transaction) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence int lets null cross the call: a 0 alone stands for null, while
                    // a 1 is followed by the transaction's own writeToParcel output.
                    if ((transaction) != null) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_send, _data, _reply, 0);
                    // Only the exception marker comes back; send has no result to read.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean sendToRequest(CinTransaction transaction) throws RemoteException {
                // The same pattern as send, plus a boolean result read after the exception marker.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((transaction) != null) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendToRequest, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, since a failed call carries no result int.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendToRespose(CinTransaction transaction) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((transaction) != null) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendToRespose, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public CinTransaction createTransaction(CinTransaction transaction) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CinTransaction _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((transaction) != null) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_createTransaction, _data, _reply, 0);
                    _reply.readException();
                    // The result uses the same presence int, and null comes back when the service
                    // returned null.
                    _result = ((0 != _reply.readInt()) ? (CinTransaction) CinTransaction.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void remove(String transactionKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null key crosses as null, since writeString handles it.
                    _data.writeString(transactionKey);
                    mRemote.transact(Stub.TRANSACTION_remove, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCallBackSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCallBackSize, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int registerCallback(CinClientAidl callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null Binder, which the Stub turns back into
                    // null.
                    _data.writeStrongBinder((((callback) != null)) ? (callback.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterCallback(CinClientAidl callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the callback's own Binder; for a CinClientAidl.Stub that is the object
                    // itself.
                    _data.writeStrongBinder((((callback) != null)) ? (callback.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateKey(byte[] sessionId, byte[] sessionKey, byte[] ticketId, byte[] ticketEx) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order here must match the four createByteArray reads in onTransact.
                    _data.writeByteArray(sessionId);
                    _data.writeByteArray(sessionKey);
                    _data.writeByteArray(ticketId);
                    _data.writeByteArray(ticketEx);
                    mRemote.transact(Stub.TRANSACTION_updateKey, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cleanKey() throws RemoteException {
                // Even with no arguments the token is written, so enforceInterface passes.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cleanKey, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTimeout(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as is; this side makes no range check.
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_setTimeout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAuthorized() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments: only the token is sent.
                    mRemote.transact(Stub.TRANSACTION_setAuthorized, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAuthorized() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAuthorized, _data, _reply, 0);
                    _reply.readException();
                    // Nonzero means true, mirroring the 1 or 0 that onTransact writes.
                    _result = (0 != _reply.readInt());
                } finally {
                    // Recycled in finally, so a RemoteException from transact still frees both
                    // Parcels.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
