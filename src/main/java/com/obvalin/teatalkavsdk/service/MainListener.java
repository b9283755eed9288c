/*
 * Defines a binder interface with three calls, one notification from core to main and two queries,
 * together with its Stub and Proxy. A Proxy writes the interface token and the arguments into a
 * Parcel and transacts with a numbered code. The receiving Stub's onTransact checks the token,
 * reads the arguments in the same order, calls the implementation and writes the result or an
 * updated bundle into the reply. The write order in each Proxy method must match the read order in
 * its case, and both processes must use the same transaction codes.
 */
package com.obvalin.teatalkavsdk.service;

public interface MainListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements
            com.obvalin.teatalkavsdk.service.MainListener {
        /**
         * Token that every Proxy call writes first and that enforceInterface checks in the Stub;
         * both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.obvalin.teatalkavsdk.service.MainListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering itself lets queryLocalInterface return this object to callers in the
            // same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.obvalin.teatalkavsdk.service.MainListener interface, generating a proxy
         * if needed.
         */
        public static com.obvalin.teatalkavsdk.service.MainListener asInterface(
                android.os.IBinder obj) {
            // Returns the local object directly when the binder lives in this process, so calls
            // skip parceling; otherwise it wraps the binder in a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iff = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iff != null) && (iff instanceof com.obvalin.teatalkavsdk.service.MainListener))) {
                return ((com.obvalin.teatalkavsdk.service.MainListener) iff);
            }
            return new com.obvalin.teatalkavsdk.service.MainListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                int flags) throws android.os.RemoteException {
            switch (code) {
            // Answers the framework's descriptor query with the interface name.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_coreToMain: {
                data.enforceInterface(DESCRIPTOR);
                // Reads mirror Proxy.coreToMain: action, type, a presence flag, then the Bundle
                // only when the flag is non-zero.
                java.lang.String arg0;
                arg0 = data.readString();
                int arg = data.readInt();
                android.os.Bundle arg1;
                if ((0 != data.readInt())) {
                    arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                } else {
                    arg1 = null;
                }
                this.coreToMain(arg0, arg, arg1);
                reply.writeNoException();
                // The bundle is written back after the call, with a presence flag, so changes the
                // implementation made to it reach the caller through Proxy.coreToMain.
                if ((arg1 != null)) {
                    reply.writeInt(1);
                    arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            
            case TRANSACTION_getSmileyCharSequence: {
                data.enforceInterface(DESCRIPTOR);
                // A presence int precedes the CharSequence so that null can be sent. The float and
                // a 0 or 1 int for addOnImg follow.
                java.lang.CharSequence arg0;
                if ((0 != data.readInt())) {
                    arg0 = android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
                } else {
                    arg0 = null;
                }
                float textSize = data.readFloat();
                boolean addOnImg = data.readInt() != 0;
                java.lang.CharSequence _result = this.getSmileyCharSequence(arg0, textSize, addOnImg);
                reply.writeNoException();
                if ((_result != null)) {
                    reply.writeInt(1);
                    android.text.TextUtils.writeToParcel(_result, reply,
                            android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getNavAddr: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _result = this.getNavAddr();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            }
            // Unknown codes get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that turns each interface call into a transact on the remote
         * binder. Each call blocks until the reply returns, because the flags are 0.
         */
        private static class Proxy implements com.obvalin.teatalkavsdk.service.MainListener {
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
            public void coreToMain(java.lang.String action, int type, android.os.Bundle extras)
                    throws android.os.RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeInt(type);
                    if ((extras != null)) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_coreToMain, _data, _reply, 0);
                    // Rethrows here any exception the Stub side recorded in the reply.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        // Copies the bundle echoed by the Stub back into the caller's extras. The
                        // Stub sets this flag only when a bundle was sent, so extras is non-null
                        // here.
                        extras.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.CharSequence getSmileyCharSequence(java.lang.CharSequence source,
                    float textSize, boolean addOnImg)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.CharSequence _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((source != null)) {
                        _data.writeInt(1);
                        android.text.TextUtils.writeToParcel(source, _data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the CharSequence to match the Stub's read order.
                    _data.writeFloat(textSize);
                    _data.writeInt(addOnImg ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_getSmileyCharSequence, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = android.text.TextUtils.CHAR_SEQUENCE_CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getNavAddr() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, and the reply carries only the string, which
                    // may be null.
                    mRemote.transact(Stub.TRANSACTION_getNavAddr, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in method order. Renumbering breaks calls
         * between processes built with different values.
         */
        static final int TRANSACTION_coreToMain = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getSmileyCharSequence = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getNavAddr = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    }

    /**
     * Sends one notification. The receiver may change extras, and that change is copied back into
     * the caller's Bundle.
     */
    public void coreToMain(java.lang.String action, int type, android.os.Bundle extras)
            throws android.os.RemoteException;

    /**
     * CoreAidlReceiver answers this through the smiley manager. The result may be null across the
     * binder.
     */
    public java.lang.CharSequence getSmileyCharSequence(java.lang.CharSequence source,
            float textSize,
            boolean addOnImg)
            throws android.os.RemoteException;

    /**
     * Returns a navigation address string, which may be null after crossing the binder.
     */
    public java.lang.String getNavAddr() throws android.os.RemoteException;
}
