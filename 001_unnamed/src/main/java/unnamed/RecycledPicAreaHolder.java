/*
 * Keeps a shared pool of reusable holders that pair a drawable with a multi-picture area. obtain
 * takes a pooled holder or makes a new one when the pool is empty. recycle clears both fields and
 * returns the holder while the pool holds fewer than 20.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;

import java.util.LinkedList;

import mqq.app.MobileQQ;

/**
 * Pooled holder of a drawable and the picture area it belongs to.
 */
public class RecycledPicAreaHolder {

    static final int POOL_SIZE = 20;

    /**
     * Shared by all threads; every read and write below locks on this list.
     */
    static final LinkedList pool;

    static {
        // Filled when the class loads, so early obtain calls reuse instances instead of
        // allocating.
        pool = new LinkedList();
        for (int i = 0; i <= 20; i++) {
            pool.add(new RecycledPicAreaHolder());
        }
    }

    public FeedMultiPicArea multiPicArea;

    public Drawable drawable;

    RecycledPicAreaHolder() {
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static RecycledPicAreaHolder obtain() {
        synchronized (pool) {
            // poll returns null on an empty pool, which triggers a fresh allocation instead of
            // blocking.
            RecycledPicAreaHolder pictureArea = (RecycledPicAreaHolder) pool.poll();
            if (pictureArea == null) {
                pictureArea = new RecycledPicAreaHolder();
            }
            return pictureArea;
        }
    }

    /**
     * A null argument does nothing.
     */
    static void recycle(RecycledPicAreaHolder pictureArea) {
        if (pictureArea != null) {
            // Fields are cleared before pooling so a pooled holder keeps no drawable or area
            // reachable.
            pictureArea.drawable = null;
            pictureArea.multiPicArea = null;
            synchronized (pool) {
                // With 20 already pooled, the holder is not added and is simply left unreferenced
                // here.
                if (pool.size() < 20) {
                    pool.add(pictureArea);
                }
            }
        }
    }
}
