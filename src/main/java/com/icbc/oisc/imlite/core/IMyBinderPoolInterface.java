/*
 * Hand-written Binder interface in the shape the Android AIDL tool generates, with one call that
 * maps an integer code to an IBinder. Stub is the server side: subclasses implement queryBinder,
 * and onTransact unpacks incoming calls into it. Clients call Stub.asInterface, which returns the
 * Stub itself in the same process, or else a Proxy that marshals queryBinder into a transact call.
 */
package com.icbc.oisc.imlite.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder池对外接口
 */
public interface IMyBinderPoolInterface extends IInterface {

    public abstract IBinder queryBinder(int binderCode) throws RemoteException;

    public abstract class Stub extends Binder implements IMyBinderPoolInterface {
        private static final String DESCRIPTOR = "com.icbc.oisc.imlite.core.IMyBinderPoolInterface";
        /**
         * Proxy and onTransact both use this transaction code, so the two sides must agree on it.
         */
        static final int TRANSACTION_queryBinder = (IBinder.FIRST_CALL_TRANSACTION);

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object, which is how
            // asInterface detects a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将服务器端的Binder对象转换成客户端的IMyBinderPoolInterface对象，如果位于同一进程，返回自身，否则返回代理
         * @param binder
         * @return
         */
        public static IMyBinderPoolInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object with this descriptor is returned directly and no parceling happens;
            // any other binder is wrapped in a Proxy.
            if (iInterface != null && iInterface instanceof IMyBinderPoolInterface) {
                return (IMyBinderPoolInterface) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_queryBinder: {
                // Throws SecurityException if the caller's interface token differs from
                // DESCRIPTOR. Reads must follow Proxy's write order: the token, then the int code.
                data.enforceInterface(DESCRIPTOR);
                int binderCode = data.readInt();
                IBinder resultBinder = queryBinder(binderCode);
                // The reply holds an exception header first and then the binder, matching
                // readException and readStrongBinder in Proxy.
                reply.writeNoException();
                reply.writeStrongBinder(resultBinder);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IMyBinderPoolInterface {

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
            public IBinder queryBinder(int binderCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                // The finally block recycles both parcels even when transact or readException
                // throws. readException rethrows any exception the remote side wrote.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(binderCode);
                    mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
