package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.Bullet;

/**
 * Posted by a comment bullet whose content changed: on the UI thread, the view the bullet is
 * attached to redraws.
 */
public class InvalidateTask implements Runnable {

    final Bullet bullet;

    public InvalidateTask(Bullet bullet) {
        this.bullet = bullet;
    }

    @Override
    public void run() {
        View view = Bullet.getAttachedView(this.bullet);
        if (view != null) {
            view.invalidate();
        }
    }
}
