/*
 * Checks that a web-view runtime built on the host application reports the account held by the
 * login singleton. It also checks that the runtime hands out one shared entity-manager factory
 * whatever name is asked for.
 */
package com.syteria.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syteria.common.account.LoginData;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web-view process runtime serves the logged-in account and builds its entity factory once. */
@RunWith(RobolectricTestRunner.class)
public class QzoneWebViewRuntimeTest {

    @After
    public void forgetUin() {
        // LoginData is a process-wide singleton, so the uin set by the test is put back to 0 to
        // keep this account out of later tests.
        LoginData.getInstance().setUin(0L);
    }

    @Test
    public void servesLoggedInAccountWithOneEntityFactory() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        String account = app.getRuntime().getAccount(); // the host's logged-in account
        // The host account string is parsed as a long, so it must be all digits or parseLong
        // throws.
        LoginData.getInstance().setUin(Long.parseLong(account));
        QzoneWebViewRuntime runtime = new QzoneWebViewRuntime(app, "web");
        assertEquals(account, runtime.getAccount());
        // assertSame rather than assertEquals: two different names must give the very same factory
        // object.
        assertSame(runtime.getEntityManagerFactory("a"), runtime.getEntityManagerFactory("b"));
    }
}
