package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.syteria.common.activities.QZoneQuestionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The question row opens the question editor; its answer makes the post's right "question" (9999), handed back on leaving. */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCPermissionSettingActivityTest {

    @Test
    public void questionFromTheEditorIsHandedBack() throws Exception {
        // A post of a source other than the public one, visible to all friends so far.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCPermissionSettingActivity.class)
                .putExtra(QZoneUGCPermissionSettingActivity.EXTRA_PERMISSION_CODE, 1)
                .putExtra(QZoneUGCPermissionSettingActivity.EXTRA_SOURCE_TYPE, 3);
        QZoneUGCPermissionSettingActivity activity =
                Robolectric.buildActivity(QZoneUGCPermissionSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("谁能看见", activity.getTitleText());
        assertEquals(View.VISIBLE, activity.findViewById(2131301801).getVisibility());

        activity.findViewById(2131301806).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QZoneQuestionActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(4, editor.requestCode);

        // The editor's answer (as QZoneQuestionActivity returns it), then the user leaves the screen.
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent()
                .putExtra("key_question", "我们在哪里认识的？").putExtra("key_answer", "学校"));
        assertEquals(View.VISIBLE, activity.findViewById(2131301807).getVisibility());
        assertEquals(View.GONE, activity.findViewById(2131301801).getVisibility());
        activity.onBackEvent(); // the host hands its back key to the plug-in screen

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(9999, result.getIntExtra(QZoneUGCPermissionSettingActivity.EXTRA_PERMISSION_CODE, 0));
        assertEquals("我们在哪里认识的？", result.getStringExtra(QZoneUGCPermissionSettingActivity.EXTRA_QUESTION));
        assertEquals("学校", result.getStringExtra(QZoneUGCPermissionSettingActivity.EXTRA_ANSWER));
    }
}
