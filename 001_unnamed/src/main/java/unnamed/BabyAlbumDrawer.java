/*
 * Draws a baby album's icons onto a canvas. draw gets the album through getAlbumInfo and uses
 * layoutType 1 for two rows and 2 for a single row, returning false for any other type or a
 * missing album. Each row walks its drawables left to right, translating the canvas to each icon's
 * offset, and stops once the running x reaches the album width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.BabyAlbumInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.MobileQQ;

public class BabyAlbumDrawer extends AlbumRenderer {

    public BabyAlbumDrawer() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Null covers both no album data and data of another album type.
     */
    @Override
    public BabyAlbumInfo getAlbumInfo() {
        if ((this.albumData == null) || (!(this.albumData instanceof BabyAlbumInfo)))
        {
            return null;
        }
        return (BabyAlbumInfo)this.albumData;
    }

    @Override
    public boolean draw(Canvas param1) {
        BabyAlbumInfo info = getAlbumInfo();
        if (info != null)
        {
            if (info.layoutType == 1)
                return drawTwoRows(param1, info);
            else if (info.layoutType == 2)
            {
                return drawTopRow(param1, info);
            }
        }
        return false;
    }

    // 单行布局:图标水平居中排列,超出宽度后不再绘制
    private boolean drawTopRow(Canvas paramCanvas, BabyAlbumInfo paramBabyAlbumInfo)
    {
        int num1;
        int num2;
        // An empty row draws nothing, not even the write icon, and reports false.
        if (paramBabyAlbumInfo.topDrawables.size() > 0)
        {
            if (AreaManager.sWriteIcon != null)
            {
                AreaManager.sWriteIcon.draw(paramCanvas);
            }
            // This margin centres the row: a width of 300 and a topRowWidth of 200 give 50. A row
            // wider than the album gives a negative value, which is clamped to 0.
            num2 = (paramBabyAlbumInfo.getWidth() - paramBabyAlbumInfo.topRowWidth) / 2;
            if (num2 <= 0)
            {
                num2 = 0;
            }
            num1 = paramBabyAlbumInfo.getHeight();
            for (Drawable drawable : (CopyOnWriteArrayList<Drawable>) paramBabyAlbumInfo.topDrawables) {
                int i = (num1 - drawable.getIntrinsicHeight()) / 2;
                if (i <= 0)
                    i = 0;
                // save and restore keep each translate local, so every icon is offset from the
                // canvas origin and not from the previous icon.
                paramCanvas.save();
                paramCanvas.translate(num2, i);
                drawable.draw(paramCanvas);
                paramCanvas.restore();
                // The icon that crosses the edge is still drawn; only the icons after it are
                // skipped.
                num2 = drawable.getIntrinsicWidth() + num2;
                if (num2 >= paramBabyAlbumInfo.getWidth())
                    break;
            }
            return true;
        }
        return false;
    }

    // 两行布局:上下两行图标分别水平居中排列
    private boolean drawTwoRows(Canvas paramCanvas, BabyAlbumInfo paramBabyAlbumInfo)
    {
        int k;
        int m;
        // Only the bottom row must be non-empty; an empty top row just draws no top icons.
        if ((paramBabyAlbumInfo.topDrawables.size() >= 0) && (paramBabyAlbumInfo.bottomDrawables.size() > 0))
        {
            if (AreaManager.sExtraIcon != null)
            {
                AreaManager.sExtraIcon.draw(paramCanvas);
            }
            k = (paramBabyAlbumInfo.getWidth() - paramBabyAlbumInfo.topRowWidth) / 2;
            m = k;
            if (k <= 0)
            {
                m = 0;
            }
            for (Drawable drawable : (CopyOnWriteArrayList<Drawable>) paramBabyAlbumInfo.topDrawables)
            {
                int j = drawable.getIntrinsicHeight();
                int i1 = BabyAlbumInfo.TOP_PADDING;
                // Top icons are centred within topRowHeight, then moved down by TOP_PADDING.
                int n = (paramBabyAlbumInfo.topRowHeight - j) / 2 + i1;
                if (n <= 0)
                {
                    n = 0;
                }
                paramCanvas.save();
                paramCanvas.translate(m, n);
                drawable.draw(paramCanvas);
                paramCanvas.restore();
                m = m + drawable.getIntrinsicWidth();
                if (m >= paramBabyAlbumInfo.getWidth()) {
                    break;
                }
            }
            m = (paramBabyAlbumInfo.getWidth() - paramBabyAlbumInfo.bottomRowWidth) / 2;
            int j = m;
            if (m <= 0)
            {
                j = 0;
            }
            m = paramBabyAlbumInfo.getHeight() - BabyAlbumInfo.BOTTOM_PADDING;
            for (Drawable drawable2 : (CopyOnWriteArrayList<Drawable>) paramBabyAlbumInfo.bottomDrawables)
            {
                // This centres the icon in a band of bottomRowHeight that ends at height minus
                // BOTTOM_PADDING. With height 200, padding 10, band 40 and icon 20, y = 190 - 30 =
                // 160.
                k = m - (drawable2.getIntrinsicHeight() + paramBabyAlbumInfo.bottomRowHeight) / 2;
                if (k <= 0) {
                    k = 0;
                }
                paramCanvas.save();
                paramCanvas.translate(j, k);
                drawable2.draw(paramCanvas);
                paramCanvas.restore();
                j += drawable2.getIntrinsicWidth();
                if (j >= paramBabyAlbumInfo.getWidth()) {
                    break;
                }
            }
            return true;
        }
        return false;
    }
}
