/*
 * Checks that under env_qz the view-util facade falls back to its default adapter, and that
 * getAdapter and getViewUtilAdapter return the same object. It also checks that the default
 * converts 10 dp to 0 px.
 */
package com.tencent.component.commonadapter.adapter.ViewUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.component.commonadapter.manager.CommonAdapterManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** View-util facade: without a built variant for the environment it keeps the all-zero default. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilAdapterTest {

    @After
    public void reset() {
        // The environment is static state, so it is cleared after each test.
        CommonAdapterManager.setEnv(null, null);
    }

    @Test
    public void missingVariantFallsBackToDefault() {
        CommonAdapterManager.setEnv(RuntimeEnvironment.getApplication(), "env_qz");
        ViewUtilAdapter facade = new ViewUtilAdapter();
        IViewUtilAdapter adapter = facade.getAdapter();
        assertTrue(adapter instanceof ViewUtilAdapterDefault);
        // The two getters hand back one shared adapter instance.
        assertSame(adapter, facade.getViewUtilAdapter());
        // The default gives 0 for 10 dp instead of scaling it.
        assertEquals(0, adapter.convertDpToPx(10));
    }
}
