/*
 * Defines a Binder interface with one call, isUserLogon, that returns a boolean across processes.
 * A service subclasses Stub and implements isUserLogon, and a client passes the IBinder it
 * receives to asInterface. The Proxy writes the interface token and sends transaction 1.
 * Stub.onTransact checks that token, runs the implementation and writes a no-exception header and
 * then an int, which the Proxy reads back in the same order.
 */
package com.icbc.oisc.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AIDLTool extends IInterface {
    abstract class Stub extends Binder implements AIDLTool {
        private static final String DESCRIPTOR = "com.icbc.oisc.utils.AIDLTool";
        /**
         * Proxy.transact and onTransact use the literal 1, not this constant, so all three must
         * stay equal.
         */
        static final int TRANSACTION_isUserLogon = 1;

        private static class Proxy implements AIDLTool {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public boolean isUserLogon() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call, so reply is filled before
                    // transact returns.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, and it must run before readInt
                    // because that header comes ahead of the payload.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AIDLTool asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface is found only when the Stub lives in this process, so calls go
            // straight to it without marshalling. Otherwise every call goes through a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AIDLTool)) ? new Proxy(iBinder) : (AIDLTool) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // A caller whose token differs from DESCRIPTOR gets a SecurityException, and
                    // isUserLogon is not run.
                    data.enforceInterface(DESCRIPTOR);
                    boolean isUserLogon = isUserLogon();
                    reply.writeNoException();
                    reply.writeInt(isUserLogon ? 1 : 0);
                    return true;
                // INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    boolean isUserLogon() throws RemoteException;
}
