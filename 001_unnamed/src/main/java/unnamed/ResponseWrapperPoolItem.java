/*
 * Reuses response wrapper holders through a static six-slot array shared by all threads. obtain
 * hands out a stored item or allocates a new one. recycle clears an item's wrapper references and
 * stores it in the first empty slot. Both methods lock on the array, so concurrent callers never
 * take or fill the same slot.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;

import mqq.app.MobileQQ;

public class ResponseWrapperPoolItem {
    public static final int POOL_SIZE = 6;
    private static ResponseWrapperPoolItem[] pool = new ResponseWrapperPoolItem[6];
    boolean inUse;
    BaseResponseWrapper responseWrapper;
    ResultWrapper resultWrapper;
    TaskWrapper taskWrapper;

    private ResponseWrapperPoolItem() {
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static ResponseWrapperPoolItem obtain() {
        ResponseWrapperPoolItem responseWrapperPoolItem;
        ResponseWrapperPoolItem[] responseWrapperPoolItemArr = pool;
        synchronized (responseWrapperPoolItemArr) {
            // Scans from slot 0 and removes the first stored item, nulling its slot so that no
            // second caller receives it.
            for (int i = 0; i < 6; i++) {
                responseWrapperPoolItem = responseWrapperPoolItemArr[i];
                if (responseWrapperPoolItem != null) {
                    responseWrapperPoolItemArr[i] = null;
                    return responseWrapperPoolItem;
                }
            }
        }
        // An empty pool is not an error; the caller simply gets a fresh item, built outside the
        // lock.
        responseWrapperPoolItem = new ResponseWrapperPoolItem();
        return responseWrapperPoolItem;
    }

    public static void recycle(ResponseWrapperPoolItem responseWrapperPoolItem) {
        ResponseWrapperPoolItem[] responseWrapperPoolItemArr = pool;
        synchronized (responseWrapperPoolItemArr) {
            int i = 0;
            // When all six slots are taken, the loop ends without storing anything, so the item is
            // dropped and its fields keep their references.
            while (i < 6) {
                if (responseWrapperPoolItemArr[i] == null) {
                    responseWrapperPoolItemArr[i] = responseWrapperPoolItem;
                    responseWrapperPoolItem.taskWrapper = null;
                    responseWrapperPoolItem.responseWrapper = null;
                    responseWrapperPoolItem.resultWrapper = null;
                    responseWrapperPoolItem.inUse = false;
                    return;
                }
                i++;
            }
        }
    }
}
