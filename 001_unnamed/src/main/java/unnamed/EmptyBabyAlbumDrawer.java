/*
 * A baby-album drawer whose draw returns false without touching the canvas, so it renders nothing
 * whatever the album data.
 */
package unnamed;

import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EmptyBabyAlbumDrawer extends BabyAlbumDrawer {


    public EmptyBabyAlbumDrawer() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }
}
