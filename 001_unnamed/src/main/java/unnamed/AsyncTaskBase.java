/*
 * Base for asynchronous tasks: subclasses implement execute to turn an input into a
 * BannerAsyncResult, while each task carries a looper, an id, and weak links to its HdAsync runner
 * and its data.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsync;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public abstract class AsyncTaskBase {
	public AsyncTaskBase(Looper looper) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.looper = looper;
	}

	public abstract BannerAsyncResult execute(Object obj);

	private WeakReference<HdAsync> asyncRef;

	/**
	 * Held weakly, so getAsync returns null once the runner is collected as well as when nothing
	 * was set.
	 */
	public void setAsync(HdAsync async) {
		asyncRef = new WeakReference<HdAsync>(async);
	}

	public HdAsync getAsync() {
		if (asyncRef != null) {
			return asyncRef.get();
		}
		return null;
	}

	private WeakReference<Object> dataRef;

	/**
	 * Also held weakly; getData returns null if the data was never set or has been collected.
	 */
	public void setData(Object data) {
		dataRef = new WeakReference<Object>(data);
	}

	public Object getData() {
		if (dataRef != null) {
			return dataRef.get();
		}
		return null;
	}

	public long taskId;
	public Looper looper;
}
