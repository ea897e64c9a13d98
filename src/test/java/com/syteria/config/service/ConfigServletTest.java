package com.syteria.config.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import java.util.ArrayList;
import java.util.List;
import mqq.app.NewIntent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The config servlet sends a config request over MSF and hands the reply back to its request. */
@RunWith(RobolectricTestRunner.class)
public class ConfigServletTest {

    @Test
    public void configRequestIsSentAndItsReplyReachesTheCallback() {
        final List<JceStruct> replies = new ArrayList<JceStruct>();
        QQAppInterface app = new QQAppInterface(BaseApplicationImpl.getApplicationImpl(), "test");
        QzoneConfigIntent intent = new QzoneConfigIntent(RuntimeEnvironment.getApplication(), ConfigServlet.class);
        intent.request = new QZoneGetUploadListRequest(1, 0, "qzone", new IConfigeServicCallback() {
            public void onConfigResponse(JceStruct response) { replies.add(response); }
        });
        app.startServlet(intent);
        // Other intents are not sent, so they get no reply.
        app.startServlet(new NewIntent(RuntimeEnvironment.getApplication(), ConfigServlet.class));
        ShadowLooper.idleMainLooper();
        // The host answers without a server: the request reports with no config.
        assertEquals(1, replies.size());
        assertNull(replies.get(0));
    }
}
