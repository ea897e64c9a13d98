/*
 * Checks that building a LoginHelper requests a password-free ticket from the app interface and
 * reports the answer to its Callback. The callback records each call as a line in heard and keeps
 * the received bytes in ticket. One test overrides ssoGetTicketNoPasswd to answer at once with a
 * ticket. The other leaves the app as it is and expects a refusal code after the main looper has
 * run.
 */
package com.tencent.qqconnect.wtlogin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import java.util.ArrayList;
import java.util.List;
import mqq.app.AppRuntime;
import mqq.observer.SSOAccountObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The connect-login helper asks for a password-free ticket and hands the answer to its callback. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * JUnit makes a new test-class instance per test, so heard starts empty in each one.
     */
    private final List<String> heard = new ArrayList<String>();
    private byte[] ticket;

    /**
     * Entries read "ticket <account>" on success and "failed <code>" on failure.
     */
    private final LoginHelper.Callback callback = new LoginHelper.Callback() {
        public void onTicketReceived(String account, byte[] t) { heard.add("ticket " + account); ticket = t; }
        public void onTicketFailed(String account, int errorCode) { heard.add("failed " + errorCode); }
    };

    @Test
    public void ticketOfTheCurrentAccountReachesTheCallback() {
        final List<Integer> asked = new ArrayList<Integer>();
        QQAppInterface app = new QQAppInterface(BaseApplicationImpl.getApplicationImpl(), "test") {
            @Override
            public void ssoGetTicketNoPasswd(String account, int target, SSOAccountObserver observer) {
                asked.add(target);
                // The fake answers inside the call itself, so the first test needs no looper
                // idling.
                observer.onGetTicketNoPasswd("10001", new byte[] {1, 2}, 0L, null);
            }
        };
        new LoginHelper(null, app, callback);
        // The helper asked for target 4096.
        assertEquals(4096, (int) asked.get(0));
        assertEquals("ticket 10001", heard.get(0));
        assertArrayEquals(new byte[] {1, 2}, ticket);
    }

    @Test
    public void refusedRequestReportsFailure() {
        new LoginHelper(null, new QQAppInterface(BaseApplicationImpl.getApplicationImpl(), "test"), callback);
        // Runs the main looper's pending messages before the check, so an answer posted there has
        // arrived.
        ShadowLooper.idleMainLooper();
        assertEquals("failed " + AppRuntime.ERROR_REFUSED, heard.get(0));
    }
}
