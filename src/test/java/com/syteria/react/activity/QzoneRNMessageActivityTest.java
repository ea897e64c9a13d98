package com.syteria.react.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.syteria.common.account.LoginData;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
