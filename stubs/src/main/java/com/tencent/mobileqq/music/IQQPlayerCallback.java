// Stand-in for the host messenger app's music player callback interface (an AIDL binder interface).
package com.tencent.mobileqq.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the host's music player (QQPlayerService) tells a registered caller: play state changes
 * (QQPlayerService.STATE_*) and song changes.
 */
public interface IQQPlayerCallback extends IInterface {

    /** The player moved to this state (QQPlayerService.STATE_*). */
    void onPlayStateChanged(int state) throws RemoteException;

    /** The player moved to this song. */
    void onPlaySongChanged(SongInfo song) throws RemoteException;

    /** Binder side: extend it in the service; {@link #asInterface(IBinder)} gives callers the interface. */
    abstract class Stub extends Binder implements IQQPlayerCallback {
        private static final String DESCRIPTOR = "com.tencent.mobileqq.music.IQQPlayerCallback";
        static final int TRANSACTION_onPlayStateChanged = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPlaySongChanged = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy that calls it. */
        public static IQQPlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IQQPlayerCallback) {
                return (IQQPlayerCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel _d, Parcel _r, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                _r.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onPlayStateChanged: {
                    _d.enforceInterface(DESCRIPTOR);
                    int state = _d.readInt();
                    onPlayStateChanged(state);
                    return true;
                }
                case TRANSACTION_onPlaySongChanged: {
                    _d.enforceInterface(DESCRIPTOR);
                    SongInfo song = _d.readInt() != 0 ? SongInfo.CREATOR.createFromParcel(_d) : null;
                    onPlaySongChanged(song);
                    return true;
                }
                default:
                    return super.onTransact(code, _d, _r, flags);
            }
        }

        private static class Proxy implements IQQPlayerCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPlayStateChanged(int state) throws RemoteException {
                Parcel _d = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    _d.writeInt(state);
                    remote.transact(Stub.TRANSACTION_onPlayStateChanged, _d, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _d.recycle();
                }
            }

            @Override
            public void onPlaySongChanged(SongInfo song) throws RemoteException {
                Parcel _d = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    if (song != null) { _d.writeInt(1); song.writeToParcel(_d, 0); } else { _d.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_onPlaySongChanged, _d, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _d.recycle();
                }
            }
        }
    }
}
