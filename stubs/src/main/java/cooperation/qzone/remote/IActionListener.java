// Stand-in for the host messenger app's remote call interface between processes (binder).
package cooperation.qzone.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Hears the answers and notices of a plug-in service. */
public interface IActionListener extends IInterface {
    void onRecvFromMsg(RecvMsg msg) throws RemoteException;

    /** The receiving side: subclasses implement onRecvFromMsg. */
    abstract class Stub extends Binder implements IActionListener {
        private static final String DESCRIPTOR = "cooperation.qzone.remote.IActionListener";
        static final int TRANSACTION_onRecvFromMsg = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActionListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IActionListener) {
                return (IActionListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onRecvFromMsg) {
                data.enforceInterface(DESCRIPTOR);
                RecvMsg msg = data.readInt() != 0 ? RecvMsg.CREATOR.createFromParcel(data) : null;
                onRecvFromMsg(msg);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** The calling side in another process. */
        private static class Proxy implements IActionListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onRecvFromMsg(RecvMsg msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onRecvFromMsg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
