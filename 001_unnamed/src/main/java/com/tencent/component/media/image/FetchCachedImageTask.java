/*
 * Looks up a key's drawable in the memory cache only. On a miss it runs its parent task, and with
 * no parent it reports state 4. handleMessage maps states from the task below onto this task's
 * own: 11 and 8 both become 6, 9 becomes 4, 3 becomes 7, and the rest pass through. Instances come
 * from a free list capped at 200 and guarded by one lock.
 */
package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.ImageTask;

public class FetchCachedImageTask extends ImageTask {

	private static final Object sPoolLock = new Object();
	private static FetchCachedImageTask sPool = null;
	private static int sPoolSize = 0;
	private FetchCachedImageTask next = null;
    private FetchCachedImageTask(ImageTask parent) {
        super(parent);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void execute() {
        Drawable drawable = ImageManager.getInstance().getCachedDrawable(this.key);
        if (drawable != null) {
            // The second slot is null because a memory-cache hit has no BitmapReference; the case
            // 8 path fills that slot.
            notifyState(6, new Object[] { drawable, null });
        } else if (this.parent != null) {
            this.parent.execute();
        } else {
            notifyState(4, new Object[0]);
        }
    }

    @Override
    protected void handleMessage(int what, Object... data) {
        switch (what) {
            // State 11 carries only a drawable, so the reference slot is null; state 8 carries
            // both a drawable and a BitmapReference.
            case 11:
                notifyState(6, new Object[] { (Drawable) data[0], null });
                break;
            case 8:
                notifyState(6, new Object[] { (Drawable) data[0], (BitmapReference) data[1] });
                break;
            case 9:
                notifyState(4, new Object[0]);
                break;
            case 3:
                // Unboxes the progress data and boxes it again; a missing or wrongly typed element
                // throws here.
                String url = (String) data[0];
                long progress = (Long) data[1];
                float percent = (Float) data[2];
                notifyState(7, new Object[] { url, Long.valueOf(progress), Float.valueOf(percent) });
                break;
            // Any state not listed is passed on unchanged with the same data.
            default:
                notifyState(what, data);
        }
    }

    public static FetchCachedImageTask obtain(ImageTask parent) {
        FetchCachedImageTask task = null;
        if (poolEnabled) {
            synchronized (sPoolLock) {
                if (sPool != null) {
                    task = sPool;
                    sPool = sPool.next;
                    task.next = null;
                    sPoolSize -= 1;
                    task.reuse(parent);
                    return task;
                }
            }
        }
        task = new FetchCachedImageTask(parent);
        return task;
    }

    @Override
    public void recycle() {
        if (poolEnabled) {
            reset();
            synchronized (sPoolLock) {
                // At most 200 tasks are kept; any extra one is dropped.
                if (sPoolSize < 200) {
                    this.next = sPool;
                    sPool = this;
                    sPoolSize += 1;
                }
            }
        }
    }

    public static void prefillPool() {
    	synchronized (sPoolLock) {
            sPool = null;
            for (int i = 0; i < initialPoolSize; i++) {
    			FetchCachedImageTask task = new FetchCachedImageTask(null);
                task.next = sPool;
                sPool = task;
                sPoolSize += 1;
            }    		
    	}
    }

    static {
        prefillPool();
    }
}
