/*
 * A pool of at most POOL_SIZE reusable holders for response, result and task wrappers, guarded by
 * locking on the shared array. obtain takes the first filled slot and empties it, or allocates a
 * new holder when every slot is empty. recycle clears a holder and parks it in the first empty
 * slot. When the pool is full, recycle drops the holder without clearing its fields.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;

import mqq.app.MobileQQ;

public class WrapperRecycler {
    public static final int POOL_SIZE = 6;
    /**
     * The array length has to match POOL_SIZE, because both loops index up to POOL_SIZE.
     */
    private static WrapperRecycler[] pool = new WrapperRecycler[6];
    public BaseResponseWrapper responseWrapper;
    public ResultWrapper resultWrapper;
    public TaskWrapper taskWrapper;
    public boolean inUse;

    private WrapperRecycler() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Leaves inUse as it is, which is false for both pooled and new holders, so callers mark a
     * holder in use themselves.
     */
    public static WrapperRecycler obtain() {
        synchronized (pool) {
            for (int i = 0; i < POOL_SIZE; i++) {
                if (pool[i] != null) {
                    WrapperRecycler wrapperRecycler = pool[i];
                    pool[i] = null;
                    return wrapperRecycler;
                }
            }
        }
        WrapperRecycler wrapperRecycler = new WrapperRecycler();
        return wrapperRecycler;
    }

    public static void recycle(WrapperRecycler wrapperRecycler) {
        synchronized (pool) {
            for (int i = 0; i < POOL_SIZE; i++) {
                if (pool[i] == null) {
                    // The fields are cleared only after a free slot is found, so a pooled holder
                    // never keeps references to old wrappers.
                    pool[i] = wrapperRecycler;
                    wrapperRecycler.taskWrapper = null;
                    wrapperRecycler.responseWrapper = null;
                    wrapperRecycler.resultWrapper = null;
                    wrapperRecycler.inUse = false;
                    break;
                }
            }
        }
    }
}
