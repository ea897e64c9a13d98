package com.syteria.react.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.facebook.react.bridge.ReactApplicationContext;
import com.syteria.common.account.LoginData;
import com.syteria.react.QzoneReactPackage;
import com.syteria.react.module.QzoneReactTitleBarModule;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The message page hands the page owner and the viewer to its script bundle (id 23) as entry props. */
@RunWith(RobolectricTestRunner.class)
public class QzoneRNMessageActivityTest {

    @Test
    public void entryPropsCarryHostAndViewer() throws Exception {
        // Android gives every app a native library folder; the script engine's loader reads it.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = "/nonexistent/lib";
        QzoneRNMessageActivity activity = Robolectric.buildActivity(QzoneRNMessageActivity.class,
                new Intent().putExtra("hostUin", 10001L)).setup().get();
        JSONObject content = new JSONObject(activity.getInitialProps().getString("content"));
        assertEquals(10001L, content.getLong("hostUin"));
        assertEquals(String.valueOf(LoginData.getInstance().getAccount()), content.get("uin").toString());
        assertEquals(23, activity.getBundleId());

        // without an owner the bundle gets no content
        QzoneRNMessageActivity noHost = Robolectric.buildActivity(QzoneRNMessageActivity.class, new Intent()).get();
        noHost.initExtras();
        assertNull(noHost.getInitialProps().getString("content"));
    }

    /** A page opened over the message page and closed again: the script's title still reaches the message page. */
    @Test
    public void theScriptStillTitlesThePageUnderAClosedOne() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = "/nonexistent/lib";
        Intent in = new Intent().putExtra("hostUin", 10001L);
        ActivityController<QzoneRNMessageActivity> under = Robolectric.buildActivity(QzoneRNMessageActivity.class, in).setup();
        // the script engine's modules, as its start builds them
        new QzoneReactPackage(under.get()).createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        QzoneReactTitleBarModule titleBar = null;
        for (Object module : QzoneReactPackage.nativeModules) {
            if (module instanceof QzoneReactTitleBarModule) {
                titleBar = (QzoneReactTitleBarModule) module;
            }
        }

        under.pause();
        ActivityController<QzoneRNMessageActivity> over = Robolectric.buildActivity(QzoneRNMessageActivity.class, in).setup();
        under.stop();
        // the page on top closes: it pauses, the one under resumes, then it is destroyed
        over.pause();
        under.restart().start().resume();
        over.stop().destroy();

        titleBar.setTitle("Messages");
        ShadowLooper.idleMainLooper();
        assertEquals("Messages", under.get().getTitleText());
    }
}
