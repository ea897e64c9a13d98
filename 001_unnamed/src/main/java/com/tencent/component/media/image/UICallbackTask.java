package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.utils.BaseHandler;

import mqq.app.MobileQQ;

import unnamed.ImageTask;
import unnamed.StartCallbackRunnable;
import unnamed.CompleteCallbackRunnable;
import unnamed.SuccessCallbackRunnable;
import unnamed.ProgressCallbackRunnable;

/**
 * Last stage of the chain: turns events into listener callbacks on the key, then passes them on to
 * the child.
 */
public class UICallbackTask extends ImageTask {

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
		switch (what) {
		case 13:
			deliverSucceeded(this.key);
			break;
		case 0:
			deliverSucceeded(this.key);
			break;
		case 1:
			deliverFailed(this.key);
			break;
		case 2:
		case 11:
		case 12:
			deliverDrawable(this.key, null);
			break;
		case 3: {
			// Events 3 and 7 require data[1] to be a Long and data[2] a Float; other types throw
			// ClassCastException.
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
			deliverSucceeded(this.key);
			break;
		case 6:
			// Event 6 expects data[0] to hold the Drawable, which may be null.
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

	private void deliverFailed(ImageKey key) {
		if (key != null) {
			if (key.downloadListener != null) {
				key.downloadListener.onFailed(key.url);
			}

			if (key.loadListener != null) {
				// downloadListener is always called on the current thread; loadListener is posted
				// to the main looper only when options ask for it, and null options mean a direct
				// call.
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new StartCallbackRunnable(this, key));
				else
					key.loadListener.onImageFailed(key.url, key.options);
			}
		}
	}

	private void deliverSucceeded(ImageKey key) {
		if (key != null) {
			if (key.downloadListener != null) {
				key.downloadListener.onSucceeded(key.url);
			}

			if (key.loadListener != null) {
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new CompleteCallbackRunnable(this, key));
				else
					key.loadListener.onImageSucceeded(key.url, key.options);
			}
		}
	}

	private void deliverDrawable(ImageKey key, Drawable drawable) {
		if (key != null) {
			if (key.downloadListener != null) {
				key.downloadListener.onLoaded(key.url);
			}

			if (key.loadListener != null) {
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new SuccessCallbackRunnable(this, key,
							drawable));
				else
					key.loadListener.onImageLoaded(key.url, drawable, key.options);
			}
		}
	}

	private void deliverProgress(ImageKey key, long offset, float progress) {
		// Progress reaches listeners only when key.skipCache is set.
		if ((key != null) && (key.skipCache)) {
			if (key.downloadListener != null) {
				key.downloadListener.onProgress(key.url, offset, progress);
			}

			if (key.loadListener != null) {
				// offset is stored on options before posting, so it is already set when the posted
				// callback runs.
				if (key.options != null) {
					key.options.offset = offset;
				}
				boolean postToMain = key.options == null ? false
						: key.options.postToMain;
				if (postToMain)
					mainHandler.post(new ProgressCallbackRunnable(this, key, progress));
				else
					key.loadListener.onImageProgress(key.url, progress, key.options);
			}
		}
	}

	private UICallbackTask nextInPool;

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
				// The pool is a stack linked through nextInPool under poolLock; once it holds 200
				// tasks, cancelled tasks are not kept.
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
		initPool();
	}
	
	public static void initPool()
    {
        synchronized (poolLock) {
        	poolHead = null;
            // Prefills the pool with priority parentless tasks; obtain attaches the real parent.
            for (int i = 0; i < priority; i++) {
            	UICallbackTask task = new UICallbackTask(null);
            	task.nextInPool = poolHead;
            	poolHead = task;
                poolSize++;
            }
        }
    }
}
