/*
 * Binder interface through which the socket service reports events back to a client. The Proxy
 * side packs the type and an optional transaction into a Parcel and waits for the reply. The Stub
 * side unpacks them, calls callBack and returns its boolean the same way. Both sides must agree on
 * DESCRIPTOR, the transaction code and the order of the fields.
 */
package com.dalnetix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dalnetix.cintransaction.CinTransaction;

/**
 * The callback of a socket client: socket events and transaction results by type (1 response, 2 send failed, 3 timeout, 4 disconnected, 5 connected, 6 connect failed, 7 request from the server).
 */
public interface CinClientAidl extends IInterface {

    public boolean callBack(int type, CinTransaction transaction) throws RemoteException;

    public static abstract class Stub extends Binder implements CinClientAidl {
        private static final String DESCRIPTOR = "com.dalnetix.aidl.CinClientAidl";

        /**
         * Both Proxy and onTransact use this code; changing it on one side only breaks the call
         * across processes.
         */
        static final int TRANSACTION_callBack = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it when both
            // ends share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static CinClientAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A Binder in the same process is returned as is, so calls skip the Parcel copying; a
            // remote Binder is wrapped in a Proxy.
            if (iin != null && iin instanceof CinClientAidl) {
                return (CinClientAidl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callBack: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_type = data.readInt();
                    // A leading int flags whether a transaction follows; 0 means the Proxy sent
                    // null.
                    CinTransaction _arg_transaction = ((0 != data.readInt()) ? (CinTransaction) CinTransaction.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.callBack(_arg_type, _arg_transaction);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not listed here fall to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements CinClientAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean callBack(int type, CinTransaction transaction) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    if ((transaction) != null) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_callBack, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
