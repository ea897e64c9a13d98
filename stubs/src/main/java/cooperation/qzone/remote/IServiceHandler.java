// Stand-in for the host messenger app's remote call interface between processes (binder).
package cooperation.qzone.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Takes the calls to a plug-in service. */
public interface IServiceHandler extends IInterface {
    void sendMsg(SendMsg msg) throws RemoteException;

    /** The receiving side: subclasses implement sendMsg. */
    abstract class Stub extends Binder implements IServiceHandler {
        private static final String DESCRIPTOR = "cooperation.qzone.remote.IServiceHandler";
        static final int TRANSACTION_sendMsg = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IServiceHandler) {
                return (IServiceHandler) local;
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
            if (code == TRANSACTION_sendMsg) {
                data.enforceInterface(DESCRIPTOR);
                SendMsg msg = data.readInt() != 0 ? SendMsg.CREATOR.createFromParcel(data) : null;
                sendMsg(msg);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** The calling side in another process. */
        private static class Proxy implements IServiceHandler {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendMsg(SendMsg msg) throws RemoteException {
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
                    remote.transact(TRANSACTION_sendMsg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
