/*
 * Client-side Binder proxy that packs preload calls into Parcels for a remote service. Each method
 * writes the interface token and its arguments, then makes a transaction with its own code: 1 for
 * preloadVideo, 2 for resumePreload, 3 for releasePreload. It then rethrows any exception reported
 * in the reply. Both parcels are recycled in finally, even on failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.jalnovik.app.internal.ILiveVideoPreLoadApi;

import mqq.app.MobileQQ;

public class LiveVideoPreLoadProxy implements ILiveVideoPreLoadApi {

	private IBinder remote;

	public LiveVideoPreLoadProxy(IBinder remote) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "com.jalnovik.app.internal.ILiveVideoPreLoadApi";
	}

	@Override
	public void resumePreload(int preloadId) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The receiver checks this token, so it must match the descriptor it expects. The
			// arguments must follow in the order the receiver reads them.
			_data.writeInterfaceToken("com.jalnovik.app.internal.ILiveVideoPreLoadApi");
			_data.writeInt(preloadId);
			// Flag 0 makes the call a two-way transaction that blocks until the reply arrives.
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void preloadVideo(String videoUrl, String videoDefn, int preloadSize, int timeout) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.jalnovik.app.internal.ILiveVideoPreLoadApi");
			_data.writeString(videoUrl);
			_data.writeString(videoDefn);
			_data.writeInt(preloadSize);
			_data.writeInt(timeout);
			remote.transact(1, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void releasePreload(int preloadId) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.jalnovik.app.internal.ILiveVideoPreLoadApi");
			_data.writeInt(preloadId);
			remote.transact(3, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
