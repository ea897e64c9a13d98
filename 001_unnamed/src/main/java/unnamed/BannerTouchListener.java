/*
 * A touch listener for the photo event guide banner that keeps a reference to the banner but acts
 * on no touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BannerTouchListener implements View.OnTouchListener {

    final LocalPhotoEventGuideBanner banner;

    public BannerTouchListener(LocalPhotoEventGuideBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves every event unconsumed, so the view's own click and scroll
        // handling still runs.
        return false;
    }
}
