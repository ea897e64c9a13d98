/*
 * Pooled data holders that pair a theme album sub-area with a drawable. obtain takes a holder from
 * a shared pool, or creates one when the pool is empty, and fills both fields. recycle clears both
 * fields and returns the holder to the pool while the pool holds fewer than POOL_SIZE entries.
 * Access to the pool is synchronized on the pool list itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaDataHolder;
import com.syteria.module.feedcomponent.ui.FeedThemeAlbumArea;
import com.syteria.module.feedcomponent.ui.SubArea;

import java.util.LinkedList;

import mqq.app.MobileQQ;

public class ThemeAlbumDataHolder
        extends AreaDataHolder
{

    static final int POOL_SIZE = 20;
    static final LinkedList pool = new LinkedList();
    private Drawable drawable;
    private FeedThemeAlbumArea albumArea;

    /**
     * Prefills the pool at class load; the loop runs for i from 0 through POOL_SIZE, adding 21
     * holders.
     */
    static
    {
        int i = 0;
        for (;;)
        {
            if (i > POOL_SIZE) {
                break;
            }
            pool.add(new ThemeAlbumDataHolder());
            i++;
        }
    }

    ThemeAlbumDataHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static Drawable getDrawable(ThemeAlbumDataHolder paramThemeAlbumDataHolder) {
        return paramThemeAlbumDataHolder.drawable;
    }

    @Override
    public SubArea getSubArea()
    {
        return albumArea;
    }

    static ThemeAlbumDataHolder obtainEmpty()
    {
        return obtain(null, null);
    }

    public static ThemeAlbumDataHolder obtain(SubArea paramSubArea, Drawable paramDrawable)
    {
        ThemeAlbumDataHolder localThemeAlbumDataHolder;
        synchronized (pool)
        {
            localThemeAlbumDataHolder = (ThemeAlbumDataHolder)pool.poll();
        }
        if (localThemeAlbumDataHolder == null) {
            localThemeAlbumDataHolder = new ThemeAlbumDataHolder();
        }
        localThemeAlbumDataHolder.drawable = paramDrawable;
        // The cast throws ClassCastException for any non-null sub-area that is not a
        // FeedThemeAlbumArea. Null passes, and obtainEmpty relies on that.
        localThemeAlbumDataHolder.albumArea = ((FeedThemeAlbumArea)paramSubArea);
        return localThemeAlbumDataHolder;
    }

    public static void recycle(ThemeAlbumDataHolder paramThemeAlbumDataHolder)
    {
        if (paramThemeAlbumDataHolder != null)
        {
            paramThemeAlbumDataHolder.albumArea = null;
            paramThemeAlbumDataHolder.drawable = null;
        }
        else
        {
            return;
        }
        synchronized (pool)
        {
            // When the pool is full, the holder is not kept and is left to garbage collection.
            if (pool.size() < POOL_SIZE) {
                pool.add(paramThemeAlbumDataHolder);
            }
            return;
        }
    }
}
