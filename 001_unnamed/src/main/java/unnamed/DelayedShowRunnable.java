/*
 * Defers one picture load so that the configured picture delay counts from startTime rather than
 * from when this runnable runs: time already spent is subtracted before the adapter schedules the
 * load.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DelayedShowRunnable implements Runnable
{
    final long startTime;
    final PictureAdapter adapter;
    final int position;
    final int progress;

    DelayedShowRunnable(PictureAdapter pictureadapter, long l, int i, int j)
    {
        adapter = pictureadapter;
        startTime = l;
        position = i;
        progress = j;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        int elapsedTime = (int)(System.currentTimeMillis() - startTime);
        // Re-reads the delay from config on each run and stores it on the adapter, so a changed
        // setting also applies to later loads.
        adapter.delayMillis = QZoneConfigHelper.getPictureDelay();
        // Worked example: with a 500 ms delay and 120 ms elapsed, the load is scheduled in 380 ms;
        // with 600 ms elapsed, the result is clamped to 0 and the load starts at once.
        int delay = adapter.delayMillis - elapsedTime > 0 ? adapter.delayMillis - elapsedTime : 0;
        adapter.scheduleLoad(position, progress, delay);
    }
}
