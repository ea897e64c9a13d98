package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.module.feedcomponent.ui.Bullet;
import com.tencent.component.media.image.ImageLoader;

/**
 * Receives a bullet's icon once it has loaded: the icon replaces the default one the bullet was
 * drawn with, and the bullet is redrawn. An icon that arrives after the bullet was reused for
 * another message (its url no longer matches) is dropped.
 */
public class BulletImageCallback implements ImageLoader.ImageLoadListener {
    final Bullet bullet;
    final Bullet target;

    public BulletImageCallback(Bullet bullet, Bullet target) {
        this.bullet = bullet;
        this.target = target;
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        if (target.getInfo() == null || url == null || !url.equals(target.getInfo().background)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null) {
            return;
        }
        Bullet.setBitmap(target, bitmap);
        Bullet.setBitmapWidth(target, bitmap.getWidth());
        Bullet.setBitmapHeight(target, bitmap.getHeight());
        target.invalidate();
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The default icon stays.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // Icons load without progress.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // The default icon shows meanwhile.
    }
}
