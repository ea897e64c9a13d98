/*
 * Runnable that PictureAdapter.showProgress posts to a background handler thread while the
 * progress delay is still unknown. It reads the configured delay and schedules the load with the
 * time already spent taken off.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DelayedLoadTask2 implements Runnable {
    final PictureAdapter adapter;
    final long start;
    final int position;
    final int progress;

    DelayedLoadTask2(PictureAdapter paramPictureAdapter, long paramLong, int paramInt1,
                     int paramInt2) {
        adapter = paramPictureAdapter;
        start = paramLong;
        position = paramInt1;
        progress = paramInt2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Elapsed time since showProgress posted this task. A 300 ms delay with 120 ms elapsed
        // gives 180 ms; 400 ms elapsed clamps the delay to 0.
        int interval = (int) (System.currentTimeMillis() - this.start);
        this.adapter.delayMillis = QZoneConfigHelper.getPictureProgressDelay();
        int delay = this.adapter.delayMillis - interval > 0 ? this.adapter.delayMillis
                - interval
                : 0;
        this.adapter.scheduleLoad(this.position, this.progress, delay);
    }
}
