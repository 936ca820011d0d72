/*
 * Defines a Binder IPC interface with a single call, updateConfig, that takes two strings. The
 * nested Stub is the receiving side. It registers itself under DESCRIPTOR, and in onTransact it
 * checks the interface token, reads key and then value from the parcel in that order, calls
 * updateConfig and writes an empty success reply.
 */
package com.ixderia.plugin_other;

import android.os.RemoteException;

public interface IPluginOtherAidlInterface extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.ixderia.plugin_other.IPluginOtherAidlInterface {
        private static final java.lang.String DESCRIPTOR = "com.ixderia.plugin_other.IPluginOtherAidlInterface";

        /**
         * This is the first user transaction code, and a caller must send this same code to reach
         * updateConfig.
         */
        static final int TRANSACTION_updateConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching under DESCRIPTOR lets a caller in the same process get this object back
            // directly through queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                 int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers an interface query with the descriptor string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_updateConfig: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The read order, key then value, must match the order in which the caller
                    // wrote them.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.updateConfig(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Leaves any other code to the default Binder handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }

    public void updateConfig(java.lang.String key, java.lang.String value) throws RemoteException;
}
