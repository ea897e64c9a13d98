package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The access request: what the user types is handed back to the caller with the space's uin. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAccessActivityTest {

    @Test
    public void submitHandsBackTheTypedRequest() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ApplyAccessActivity.class)
                .putExtra(ApplyAccessActivity.KEY_APPLY_UIN, 20001L)
                .putExtra(ApplyAccessActivity.KEY_APPLY_NICK_NAME, "主人");
        ApplyAccessActivity activity = Robolectric.buildActivity(ApplyAccessActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("申请访问", activity.getTitleText());
        assertEquals("主人", ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());

        ((TextView) activity.findViewById(R.id.apply_container)).setText("请让我看看你的空间");
        Tap.tap(activity.findViewById(R.id.right_button));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(20001L, result.getLongExtra(ApplyAccessActivity.KEY_APPLY_UIN, 0L));
        assertEquals("请让我看看你的空间", result.getStringExtra(ApplyAccessActivity.KEY_APPLY_CONTENT));
    }
}
