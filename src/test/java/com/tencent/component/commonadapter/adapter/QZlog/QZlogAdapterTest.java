/*
 * Checks that env_mq selects the MQ logger, whose info lines reach Android's log under the given
 * tag, and that env_qz selects the default logger.
 */
package com.tencent.component.commonadapter.adapter.QZlog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.component.commonadapter.manager.CommonAdapterManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Log facade: in the messenger environment it logs through the app's log; elsewhere it drops lines. */
@RunWith(RobolectricTestRunner.class)
public class QZlogAdapterTest {

    @After
    public void reset() {
        // The environment is static state, so it is cleared after each test.
        CommonAdapterManager.setEnv(null, null);
    }

    @Test
    public void environmentPicksTheLogger() {
        CommonAdapterManager.setEnv(null, "env_mq");
        IQZlogAdapter log = new QZlogAdapter().getQZlogAdapter();
        assertTrue(log instanceof QZlogAdapterMQ);
        log.info("QZlogAdapterTest", "photo list shown");
        // ShadowLog keeps whatever reached android.util.Log, so a non-empty list for the tag shows
        // the line was written.
        assertFalse(ShadowLog.getLogsForTag("QZlogAdapterTest").isEmpty());

        CommonAdapterManager.setEnv(null, "env_qz");
        // After the environment changes, a new facade gives the other logger class.
        assertTrue(new QZlogAdapter().getQZlogAdapter() instanceof QZlogAdapterDefault);
    }
}
