package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import com.syteria.signin.ui.adapter.SchemeDispaterUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A sign-in link without a seal opens the seal picker (with one, that seal's post screen); the
 * picker comes up on its first tab (recommended seals) with the VIP button, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneSealSelectActivityTest {

    @Test
    public void signInLinkOpensThePickerAndBackClosesIt() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        SchemeDispaterUtil.analyUri(from, Uri.parse("mqzone://arouse/tosignin?version=1&groupid=3&sealid=44"), 0);
        Intent post = shadowOf(from).getNextStartedActivity();
        assertEquals(QZonePublishSealActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(44, post.getIntExtra("sealid", 0));
        assertTrue(post.getBooleanExtra("args_direct_call", false));

        SchemeDispaterUtil.analyUri(from, Uri.parse("mqzone://arouse/tosignin?version=1&groupid=0&sealid=0"), 0);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(QzoneSealSelectActivity.class.getName(), open.getComponent().getClassName());

        QzoneSealSelectActivity picker = Robolectric.buildActivity(QzoneSealSelectActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("选择签到印章", ((TextView) picker.findViewById(2131297217)).getText().toString());
        // The window's title row holds the whole title bar.
        View bar = (View) picker.findViewById(2131297217).getParent();
        assertTrue(bar.getHeight() > 0 && bar.getHeight() == ((View) bar.getParent()).getHeight());
        TabHost tabs = (TabHost) picker.findViewById(android.R.id.tabhost);
        assertEquals("first", tabs.getCurrentTabTag()); // the recommended seals
        assertEquals("开通黄钻", ((TextView) picker.findViewById(2131298752)).getText().toString());

        picker.findViewById(2131297225).performClick();
        assertTrue(picker.isFinishing());
    }
}
