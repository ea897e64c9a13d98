/*
 * Round-trips a profile description through QZoneProfileService. The test awaits the answer to the
 * set, then issues a read, and both the read's data and the service's cache must carry the new
 * text. Answers arrive as messages on a main-looper handler.
 */
package com.syteria.descriptionsetting.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_EXTRA.s_profile_for_set;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.descriptionsetting.business.model.ProfileCacheData;
import com.syteria.setting.Shown;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile service, as the description screen uses it: a description set on the server is the
 * one the profile read back carries, and the service keeps it in its profile cache.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneProfileServiceTest {

    @Test
    public void aDescriptionSetIsReadBack() throws Exception {
        Map<Integer, QZoneResult> answers = new HashMap<Integer, QZoneResult>();
        // Each message is unpacked into a QZoneResult and kept under its what code, so the test
        // waits for a code to appear rather than for a callback.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.put(msg.what, QZoneResult.unpack(msg));
            }
        };
        long uin = LoginData.getInstance().getUin();
        QZoneProfileService service = QZoneProfileService.getInstance();
        s_profile_for_set changed = new s_profile_for_set();
        // The nanoTime suffix makes the text differ from anything an earlier run left, so reading
        // it back proves this set took effect.
        changed.qzonedesc = "about me " + System.nanoTime();
        service.setProfile(uin, changed, handler);
        Shown.await(() -> answers.containsKey(1000051));
        assertTrue(answers.get(1000051).isSuccess());

        service.requestProfile(uin, handler);
        Shown.await(() -> answers.containsKey(1000050));
        assertTrue(answers.get(1000050).isSuccess());
        assertEquals(changed.qzonedesc, ((ProfileCacheData) answers.get(1000050).getData()).qzonedesc);
        assertEquals(changed.qzonedesc, service.getCachedProfile(uin).qzonedesc);
    }
}
