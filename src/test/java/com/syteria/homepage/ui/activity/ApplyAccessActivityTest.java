package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The access request: what the user types is handed back to the caller with the space's uin. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAccessActivityTest {

    private static Field field(String name) throws Exception {
        Field f = ApplyAccessActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void submitHandsBackTheTypedRequest() throws Exception {
        Intent start = new Intent().putExtra(ApplyAccessActivity.KEY_APPLY_UIN, 20001L)
                .putExtra(ApplyAccessActivity.KEY_APPLY_NICK_NAME, "Owner");
        ApplyAccessActivity activity = Robolectric.buildActivity(ApplyAccessActivity.class, start).get();
        // As onCreate does: the uin from the extras, the message box with the screen's watcher,
        // and the input manager.
        field("uin").set(activity, start.getExtras().getLong(ApplyAccessActivity.KEY_APPLY_UIN));
        EditText box = new EditText(activity);
        box.addTextChangedListener((TextWatcher) field("textWatcher").get(activity));
        field("contentEdit").set(activity, box);
        field("inputMethodManager").set(activity, activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        box.setText("Please let me see your space");
        assertEquals("Please let me see your space", ApplyAccessActivity.getApplyContent(activity));
        ((View.OnClickListener) field("submitListener").get(activity)).onClick(box);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(20001L, result.getLongExtra(ApplyAccessActivity.KEY_APPLY_UIN, 0L));
        assertEquals("Please let me see your space", result.getStringExtra(ApplyAccessActivity.KEY_APPLY_CONTENT));
    }
}
