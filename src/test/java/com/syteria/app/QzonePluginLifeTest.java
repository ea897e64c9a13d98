/*
 * Sets the patch_loaded flag to true, runs onLoad, then waits on a marker task posted to the
 * Normal_HandlerThread background handler before checking that the flag was turned false.
 */
package com.syteria.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loading the plug-in with no downloaded patch records that no patch runs this time. */
@RunWith(RobolectricTestRunner.class)
public class QzonePluginLifeTest {

    @Test
    public void loadWithoutPatchRecordsNoPatch() throws Exception {
        SharedPreferences prefs = BaseApplicationImpl.getContext().getSharedPreferences("QZ_setting", 0);
        // commit writes synchronously, so true is stored before onLoad runs, and a false result
        // can only come from onLoad's own work.
        prefs.edit().putBoolean("patch_loaded", true).commit();
        new QzonePluginLife().onLoad();
        // The latch task is queued after anything onLoad already posted to the same handler
        // thread. That thread runs its tasks in order, so the countdown means earlier work there
        // has finished.
        final CountDownLatch done = new CountDownLatch(1);
        QzoneHandlerThreadFactory.getBackgroundHandler("Normal_HandlerThread").post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The default is true, so a removed key fails this check just as a stored true would.
        assertFalse(prefs.getBoolean("patch_loaded", true));
    }
}
