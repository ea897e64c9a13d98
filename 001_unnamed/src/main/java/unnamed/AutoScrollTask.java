/*
 * A timer task that, on each run, posts message 514 to the pager adapter's handler unless the
 * pager is scrolling. UploadMessageHandler answers 514 by showing the next photo on the current
 * page, so running this task on a schedule drives the photo rotation.
 */
package unnamed;

import android.os.Message;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.TimerTask;

import mqq.app.MobileQQ;

public class AutoScrollTask extends TimerTask {
    final LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter;

    public AutoScrollTask(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter) {
        super();
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The scrolling flag is set by PageChangeListener whenever the pager leaves its idle
        // state, so no photo changes mid-swipe.
        if (!adapter.isAutoScrolling()) {
            Message msg = new Message();
            msg.what = 514;
            if (LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.getHandler(adapter) != null) {
                LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.getHandler(adapter).sendMessage(msg);
            }
        }
    }
}
