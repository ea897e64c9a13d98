/*
 * Turns event codes raised along a chain of image tasks into calls on the download listener and
 * image listener held by the task's ImageKey. handleEvent maps each code to a deliver method,
 * which calls the image listener directly or posts it to one shared main-looper handler when the
 * key's options set postToMain. Afterwards every code except the two progress codes goes on to
 * dispatchToChild. execute only forwards to the parent task. Instances come from obtain and, when
 * debugEnabled is set, are recycled through a static singly linked pool guarded by poolLock.
 */
package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.utils.BaseHandler;

import mqq.app.MobileQQ;

import unnamed.ImageTask;
import unnamed.StartCallbackRunnable;
import unnamed.SuccessCallbackRunnable;
import unnamed.ProgressCallbackRunnable;

public class UICallbackTask extends ImageTask {

	/**
	 * Shared by all instances, so posted callbacks run on the UI thread in the order they were
	 * posted.
	 */
	private static BaseHandler mainHandler = new BaseHandler(Looper
			.getMainLooper());

	private UICallbackTask(ImageTask parent) {
		super(parent);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		nextInPool = null;
	}

	@Override
	public void execute() {
		if (this.parent != null)
			this.parent.execute();
	}

	@Override
	protected void handleEvent(int what, Object... data) {
		// Codes 0, 1, 4 and 13 report start, failure and cancel; 2, 6, 11 and 12 report success; 3
		// and 7 carry progress; 5 delivers nothing.
		switch (what) {
		case 13:
			deliverCanceled(this.key);
			break;
		case 0:
			deliverStarted(this.key);
			break;
		case 1:
			deliverFailed(this.key);
			break;
		case 2:
		case 11:
		case 12:
			// a download-only chain ends here; a cached drawable (11) comes as data[0]
			deliverDrawable(this.key, (data != null && data.length > 0 && data[0] instanceof Drawable)
					? (Drawable) data[0] : null);
			break;
		case 3: {
			// Requires data to hold a String, a Long byte offset and a Float progress in that
			// order.
			String cacheKey = (String) data[0];
			long offset = ((Long) data[1]).longValue();
			float progress = ((Float) data[2]).floatValue();
			deliverProgress(this.key, offset, progress);

			break;
		}
		case 4:
			deliverFailed(this.key);
			break;
		case 5:
			// recycling is the last task's business
			break;
		case 6:
			// Unlike codes 2, 11 and 12, this cast expects data to have at least one element; a
			// null element is delivered as a null drawable.
			Drawable d = (Drawable) data[0];
			deliverDrawable(this.key, d);
			break;
		case 7: {
			String cacheKey = (String) data[0];
			long offset = ((Long) data[1]).longValue();
			float progress = ((Float) data[2]).floatValue();
			deliverProgress(this.key, offset, progress);

			break;
		}
		default:
			break;
		}

		// Progress events are not passed on to the child task.
		if ((what != 3)
				&& (what != 7))
			dispatchToChild(what, data);
	}

	/**
	 * The download listener is always called synchronously on the calling thread, and only the
	 * image listener honours postToMain, so the two callbacks can run on different threads.
	 */
	private void deliverFailed(final ImageKey key) {
		if (key != null) {
			if (key.downloadListener != null) {
				key.downloadListener.onDownloadFailed(key.url);
			}

			if (key.listener != null) {
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							key.listener.onImageFailed(key.url, key.options);
						}
					});
				else
					key.listener.onImageFailed(key.url, key.options);
			}
		}
	}

	/**
	 * Start is reported only to the image listener, never to the download listener.
	 */
	private void deliverStarted(ImageKey key) {
		if ((key != null) && (key.listener != null)) {
			boolean postToMain = key.options == null ? false
					: key.options.postToMain;
			if (postToMain)
				mainHandler.post(new StartCallbackRunnable(this, key));
			else
				key.listener.onImageStarted(key.url, key.options);
		}
	}

	private void deliverCanceled(final ImageKey key) {
		if (key != null) {
			if (key.downloadListener != null) {
				key.downloadListener.onDownloadCanceled(key.url);
			}
			if (key.listener != null) {
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							key.listener.onImageCanceled(key.url, key.options);
						}
					});
				else
					key.listener.onImageCanceled(key.url, key.options);
			}
		}
	}

	/**
	 * A null drawable is still reported as a success to both listeners.
	 */
	private void deliverDrawable(ImageKey key, Drawable drawable) {
		if (key != null) {
			if (key.downloadListener != null) {
				key.downloadListener.onDownloadSucceed(key.url);
			}

			if (key.listener != null) {
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new SuccessCallbackRunnable(this, key,
							drawable));
				else
					key.listener.onImageLoaded(key.url, drawable, key.options);
			}
		}
	}

	private void deliverProgress(ImageKey key, long offset, float progress) {
		// Progress reaches listeners unless the load is a preload (nobody shows it).
		if ((key != null) && (!key.isPreload)) {
			if (key.downloadListener != null) {
				key.downloadListener.onDownloadProgress(key.url, offset, progress);
			}

			if (key.listener != null) {
				if (key.options != null) {
					// totalBytes is set to the latest offset before the listener is called or
					// posted, so a listener reading options sees this event's offset.
					key.options.totalBytes = offset;
				}
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new ProgressCallbackRunnable(this, key, progress));
				else
					key.listener.onImageProgress(key.url, progress, key.options);
			}
		}
	}

	private UICallbackTask nextInPool;

	/**
	 * Pops the pool head under poolLock and reattaches it to parent; if debugEnabled is false or
	 * the pool is empty, a new task is built instead.
	 */
	public static UICallbackTask obtain(ImageTask parent) {
		UICallbackTask task = null;
		if (debugEnabled) {
			synchronized (poolLock) {
				if (poolHead != null) {
					task = poolHead;
					poolHead = poolHead.nextInPool;
					task.nextInPool = null;
					poolSize -= 1;

					task.attachTo(parent);
					return task;
				}
			}
		}

		task = new UICallbackTask(parent);
		return task;
	}

	@Override
	public void onCancel() {
		if (debugEnabled) {
			this.reset();

			synchronized (poolLock) {
				if (poolSize < 200) {
					nextInPool = poolHead;
					poolHead = this;
					poolSize += 1;
				}
			}
		}
	}

	private static UICallbackTask poolHead = null;
	private static final Object poolLock = new Object();

	private static int poolSize = 0;

	static {
		// Runs once at class load, so the pool is filled before the first obtain.
		initPool();
	}
	
	/**
	 * Replaces the list with priority new parentless tasks, each pushed onto the head so the last
	 * one built ends up first.
	 */
	public static void initPool()
    {
        synchronized (poolLock) {
        	poolHead = null;
            for (int i = 0; i < priority; i++) {
            	UICallbackTask task = new UICallbackTask(null);
            	task.nextInPool = poolHead;
            	poolHead = task;
                poolSize++;
            }
        }
    }
}
