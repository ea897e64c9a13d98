// Stand-in for the host messenger app's music player service interface (an AIDL binder interface).
package com.tencent.mobileqq.music;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The host's background music player (QQPlayerService) as its callers bind to it. Several callers
 * share the one player; each names itself with a caller tag from {@link #createCallerTag}, and
 * {@link #getCurrentCaller()} tells whose songs are playing.
 */
public interface IQQPlayerService extends IInterface {

    /** Tag of the caller whose songs are playing, or null. */
    String getCurrentCaller() throws RemoteException;

    /** A new tag naming a caller of this kind. */
    String createCallerTag(int callerType, String callerName) throws RemoteException;

    /** Play state (QQPlayerService.STATE_*). */
    int getPlayState() throws RemoteException;

    /** Position in the current song in ms. */
    int getCurrentPosition() throws RemoteException;

    /** Length of the current song in ms, or -1 while unknown. */
    int getDuration() throws RemoteException;

    /** The current song, or null. */
    SongInfo getCurrentSong() throws RemoteException;

    /** Play mode (QQPlayerService.MODE_*). */
    int getPlayMode() throws RemoteException;

    /** Repeat mode (QQPlayerService.REPEAT_*). */
    int getRepeatMode() throws RemoteException;

    /** The songs of the play list, or null. */
    SongInfo[] getPlayList() throws RemoteException;

    /** Plays these songs for this caller from startIndex. */
    void playSongs(String callerTag, SongInfo[] songs, int startIndex) throws RemoteException;

    /** Whether a song is playing. */
    boolean isPlaying() throws RemoteException;

    /** Pauses. */
    void pause() throws RemoteException;

    /** Resumes a paused song. */
    void resume() throws RemoteException;

    /** Plays the next song of the list. */
    void playNext() throws RemoteException;

    /** State of the media player itself (QQPlayerService.PLAYER_*). */
    int getPlayerState() throws RemoteException;

    /** Moves to this position (ms) of the current song. */
    void seekTo(int position) throws RemoteException;

    /** Plays the previous song of the list. */
    void playPrevious() throws RemoteException;

    /** Goes back to the previous song without starting it when paused. */
    void skipToPrevious() throws RemoteException;

    /** Carries out a player command sent as an intent (QQPlayerService.ACTION_*). */
    void handleIntent(Intent intent) throws RemoteException;

    /** Intent that opens the screen of the playing song, as the caller set it with sendExtras. */
    Intent getPlayIntent() throws RemoteException;

    /** Extras the playing caller set with sendExtras. */
    Bundle getPlayExtras() throws RemoteException;

    /** Stores extras for the playing caller (key "play_intent" may hold an Intent). */
    void sendExtras(Bundle extras) throws RemoteException;

    /** Adds a callback for state and song changes. */
    void registerCallback(IQQPlayerCallback callback) throws RemoteException;

    /** Binder side: extend it in the service; {@link #asInterface(IBinder)} gives callers the interface. */
    abstract class Stub extends Binder implements IQQPlayerService {
        private static final String DESCRIPTOR = "com.tencent.mobileqq.music.IQQPlayerService";
        static final int TRANSACTION_getCurrentCaller = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_createCallerTag = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getPlayState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getCurrentSong = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getPlayMode = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getRepeatMode = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPlayList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_playSongs = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_playNext = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getPlayerState = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_playPrevious = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_skipToPrevious = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_handleIntent = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getPlayIntent = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getPlayExtras = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_sendExtras = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 22;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy that calls it. */
        public static IQQPlayerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IQQPlayerService) {
                return (IQQPlayerService) local;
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
                case TRANSACTION_getCurrentCaller: {
                    _d.enforceInterface(DESCRIPTOR);
                    String _res = getCurrentCaller();
                    _r.writeNoException();
                    _r.writeString(_res);
                    return true;
                }
                case TRANSACTION_createCallerTag: {
                    _d.enforceInterface(DESCRIPTOR);
                    int callerType = _d.readInt();
                    String callerName = _d.readString();
                    String _res = createCallerTag(callerType, callerName);
                    _r.writeNoException();
                    _r.writeString(_res);
                    return true;
                }
                case TRANSACTION_getPlayState: {
                    _d.enforceInterface(DESCRIPTOR);
                    int _res = getPlayState();
                    _r.writeNoException();
                    _r.writeInt(_res);
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    _d.enforceInterface(DESCRIPTOR);
                    int _res = getCurrentPosition();
                    _r.writeNoException();
                    _r.writeInt(_res);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    _d.enforceInterface(DESCRIPTOR);
                    int _res = getDuration();
                    _r.writeNoException();
                    _r.writeInt(_res);
                    return true;
                }
                case TRANSACTION_getCurrentSong: {
                    _d.enforceInterface(DESCRIPTOR);
                    SongInfo _res = getCurrentSong();
                    _r.writeNoException();
                    if (_res != null) { _r.writeInt(1); _res.writeToParcel(_r, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { _r.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getPlayMode: {
                    _d.enforceInterface(DESCRIPTOR);
                    int _res = getPlayMode();
                    _r.writeNoException();
                    _r.writeInt(_res);
                    return true;
                }
                case TRANSACTION_getRepeatMode: {
                    _d.enforceInterface(DESCRIPTOR);
                    int _res = getRepeatMode();
                    _r.writeNoException();
                    _r.writeInt(_res);
                    return true;
                }
                case TRANSACTION_getPlayList: {
                    _d.enforceInterface(DESCRIPTOR);
                    SongInfo[] _res = getPlayList();
                    _r.writeNoException();
                    _r.writeTypedArray(_res, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_playSongs: {
                    _d.enforceInterface(DESCRIPTOR);
                    String callerTag = _d.readString();
                    SongInfo[] songs = _d.createTypedArray(SongInfo.CREATOR);
                    int startIndex = _d.readInt();
                    playSongs(callerTag, songs, startIndex);
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    _d.enforceInterface(DESCRIPTOR);
                    boolean _res = isPlaying();
                    _r.writeNoException();
                    _r.writeInt(_res ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pause: {
                    _d.enforceInterface(DESCRIPTOR);
                    pause();
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    _d.enforceInterface(DESCRIPTOR);
                    resume();
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_playNext: {
                    _d.enforceInterface(DESCRIPTOR);
                    playNext();
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_getPlayerState: {
                    _d.enforceInterface(DESCRIPTOR);
                    int _res = getPlayerState();
                    _r.writeNoException();
                    _r.writeInt(_res);
                    return true;
                }
                case TRANSACTION_seekTo: {
                    _d.enforceInterface(DESCRIPTOR);
                    int position = _d.readInt();
                    seekTo(position);
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_playPrevious: {
                    _d.enforceInterface(DESCRIPTOR);
                    playPrevious();
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_skipToPrevious: {
                    _d.enforceInterface(DESCRIPTOR);
                    skipToPrevious();
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_handleIntent: {
                    _d.enforceInterface(DESCRIPTOR);
                    Intent intent = _d.readInt() != 0 ? Intent.CREATOR.createFromParcel(_d) : null;
                    handleIntent(intent);
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_getPlayIntent: {
                    _d.enforceInterface(DESCRIPTOR);
                    Intent _res = getPlayIntent();
                    _r.writeNoException();
                    if (_res != null) { _r.writeInt(1); _res.writeToParcel(_r, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { _r.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getPlayExtras: {
                    _d.enforceInterface(DESCRIPTOR);
                    Bundle _res = getPlayExtras();
                    _r.writeNoException();
                    if (_res != null) { _r.writeInt(1); _res.writeToParcel(_r, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { _r.writeInt(0); }
                    return true;
                }
                case TRANSACTION_sendExtras: {
                    _d.enforceInterface(DESCRIPTOR);
                    Bundle extras = _d.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_d) : null;
                    sendExtras(extras);
                    _r.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    _d.enforceInterface(DESCRIPTOR);
                    IQQPlayerCallback callback = IQQPlayerCallback.Stub.asInterface(_d.readStrongBinder());
                    registerCallback(callback);
                    _r.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, _d, _r, flags);
            }
        }

        private static class Proxy implements IQQPlayerService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getCurrentCaller() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                String _res = null;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getCurrentCaller, _d, _r, 0);
                    _r.readException();
                    _res = _r.readString();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public String createCallerTag(int callerType, String callerName) throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                String _res = null;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    _d.writeInt(callerType);
                    _d.writeString(callerName);
                    remote.transact(Stub.TRANSACTION_createCallerTag, _d, _r, 0);
                    _r.readException();
                    _res = _r.readString();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public int getPlayState() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                int _res = 0;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPlayState, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                int _res = 0;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getCurrentPosition, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                int _res = 0;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDuration, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public SongInfo getCurrentSong() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                SongInfo _res = null;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getCurrentSong, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt() != 0 ? SongInfo.CREATOR.createFromParcel(_r) : null;
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public int getPlayMode() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                int _res = 0;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPlayMode, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public int getRepeatMode() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                int _res = 0;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getRepeatMode, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public SongInfo[] getPlayList() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                SongInfo[] _res = null;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPlayList, _d, _r, 0);
                    _r.readException();
                    _res = _r.createTypedArray(SongInfo.CREATOR);
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public void playSongs(String callerTag, SongInfo[] songs, int startIndex) throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    _d.writeString(callerTag);
                    _d.writeTypedArray(songs, 0);
                    _d.writeInt(startIndex);
                    remote.transact(Stub.TRANSACTION_playSongs, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                boolean _res = false;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isPlaying, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt() != 0;
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_pause, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_resume, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public void playNext() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_playNext, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public int getPlayerState() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                int _res = 0;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPlayerState, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public void seekTo(int position) throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    _d.writeInt(position);
                    remote.transact(Stub.TRANSACTION_seekTo, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public void playPrevious() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_playPrevious, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public void skipToPrevious() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_skipToPrevious, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public void handleIntent(Intent intent) throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _d.writeInt(1); intent.writeToParcel(_d, 0); } else { _d.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_handleIntent, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public Intent getPlayIntent() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                Intent _res = null;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPlayIntent, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt() != 0 ? Intent.CREATOR.createFromParcel(_r) : null;
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public Bundle getPlayExtras() throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                Bundle _res = null;
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getPlayExtras, _d, _r, 0);
                    _r.readException();
                    _res = _r.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_r) : null;
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
                return _res;
            }

            @Override
            public void sendExtras(Bundle extras) throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    if (extras != null) { _d.writeInt(1); extras.writeToParcel(_d, 0); } else { _d.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_sendExtras, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }

            @Override
            public void registerCallback(IQQPlayerCallback callback) throws RemoteException {
                Parcel _d = Parcel.obtain();
                Parcel _r = Parcel.obtain();
                try {
                    _d.writeInterfaceToken(DESCRIPTOR);
                    _d.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_registerCallback, _d, _r, 0);
                    _r.readException();
                } finally {
                    _r.recycle();
                    _d.recycle();
                }
            }
        }
    }
}
