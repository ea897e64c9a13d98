package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.permissionsetting.business.BusinessUGCTagListData;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.LayoutClickListener;

/** The question row opens the question editor; its answer makes the post's right "question" (9999), handed back on leaving. */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCPermissionSettingActivityTest {

    @Test
    public void questionFromTheEditorIsHandedBack() throws Exception {
        QZoneUGCPermissionSettingActivity activity = Robolectric.buildActivity(QZoneUGCPermissionSettingActivity.class,
                new Intent().putExtra(QZoneUGCPermissionSettingActivity.EXTRA_PERMISSION_CODE, 1)).get();
        // What bindViews sets: the four check marks and the tag list's adapter.
        ImageView[] checks = new ImageView[4];
        String[] names = {"allFriendsCheck", "onlyMeCheck", "tagCheck", "questionCheck"};
        for (int i = 0; i < 4; i++) {
            checks[i] = new ImageView(activity);
            set(activity, names[i], checks[i]);
        }
        set(activity, "tagListAdapter", new QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter(activity, activity,
                new BusinessUGCTagListData()));
        View questionRow = new View(activity);
        questionRow.setId(2131301806);

        new LayoutClickListener(activity).onClick(questionRow);
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QZoneQuestionActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(4, editor.requestCode);

        // The editor's answer (as QZoneQuestionActivity returns it), then the user leaves the screen.
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent()
                .putExtra("key_question", "Where did we meet?").putExtra("key_answer", "School"));
        assertEquals(View.VISIBLE, checks[3].getVisibility());
        assertEquals(View.GONE, checks[0].getVisibility());
        QZoneUGCPermissionSettingActivity.runConfirmOrFinish(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(9999, result.getIntExtra(QZoneUGCPermissionSettingActivity.EXTRA_PERMISSION_CODE, 0));
        assertEquals("Where did we meet?", result.getStringExtra(QZoneUGCPermissionSettingActivity.EXTRA_QUESTION));
        assertEquals("School", result.getStringExtra(QZoneUGCPermissionSettingActivity.EXTRA_ANSWER));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
