package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The question row opens the question editor; its answer makes the post's right "question" (9999),
 * handed back on leaving. A row chosen is handed back on the host's back key.
 */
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

    /**
     * The mood screen asks who may see the mood; "仅自己可见" is chosen there and the host's back key
     * hands it to the screen's own back (onBackEvent): the mood screen names it.
     */
    @Test
    public void onlyMeComesBackToTheMoodScreenOnBack() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup().get();
        mood.findViewById(2131304045).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(mood).getNextStartedActivityForResult();
        // The audience page, with the mood's permission the mood screen hands it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCPermissionSettingActivity.class)
                .putExtras(asked.intent);
        QZoneUGCPermissionSettingActivity audience =
                Robolectric.buildActivity(QZoneUGCPermissionSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((View) label(audience.getWindow().getDecorView(), "仅自己可见").getParent()).performClick();
        assertFalse(audience.isFinishing());

        audience.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        audience.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(audience.isFinishing());
        shadowOf(mood).receiveResult(asked.intent, shadowOf(audience).getResultCode(), shadowOf(audience).getResultIntent());
        assertEquals("仅自己可见", ((TextView) mood.findViewById(2131304047)).getText().toString());
    }

    /** The text view of the tree that reads text, or null. */
    private static TextView label(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
