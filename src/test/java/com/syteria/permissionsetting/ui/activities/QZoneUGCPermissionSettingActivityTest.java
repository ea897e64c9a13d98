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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ChildViewHolder;

/**
 * The question row opens the question editor; its answer makes the post's right "question" (9999),
 * handed back on leaving. A row chosen is handed back on the host's back key, not on "取消"; a
 * friend tag chosen is handed back as the new album's privacy.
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

        Tap.tap(activity.findViewById(2131301806));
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
     * hands it to the screen's own back (onBackEvent): the mood screen names it. "取消" after the
     * same tap leaves the mood's visibility as it was.
     */
    @Test
    public void onlyMeComesBackToTheMoodScreenOnBackAndNotOnCancel() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup().get();
        TextView visibility = (TextView) mood.findViewById(2131304047);
        String before = visibility.getText().toString();
        assertFalse("仅自己可见".equals(before));

        leaveAfterOnlyMe(mood, "取消");
        assertEquals(before, visibility.getText().toString());

        leaveAfterOnlyMe(mood, null);
        assertEquals("仅自己可见", visibility.getText().toString());
    }

    /**
     * Opens the audience page from the mood screen, taps "仅自己可见" and leaves by the title's
     * button of that label, or by the host's back key (null); the mood screen gets the answer.
     */
    public static void leaveAfterOnlyMe(QZonePublishMoodActivity mood, String button) {
        Tap.tap(mood.findViewById(2131304045));
        ShadowActivity.IntentForResult asked = shadowOf(mood).getNextStartedActivityForResult();
        // The audience page, with the mood's permission the mood screen hands it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCPermissionSettingActivity.class)
                .putExtras(asked.intent);
        QZoneUGCPermissionSettingActivity audience =
                Robolectric.buildActivity(QZoneUGCPermissionSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Tap.tap((View) label(audience.getWindow().getDecorView(), "仅自己可见").getParent());
        assertFalse(audience.isFinishing());

        if (button != null) {
            Tap.tap(label(audience.getWindow().getDecorView(), button));
        } else {
            audience.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            audience.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(audience.isFinishing());
        shadowOf(mood).receiveResult(asked.intent, shadowOf(audience).getResultCode(), shadowOf(audience).getResultIntent());
    }

    /**
     * Who may see a new album, from the album form's privacy row: a friend tag, edited from its
     * row's edit icon, is listed once under its new name; tapped under "部分好友", it comes back on
     * the back key as the album's privacy, which the form names by the tag.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTagChosenComesBackAsTheNewAlbumsPrivacy() throws Exception {
        String name = "bars tag " + System.nanoTime() % 100000;
        PermissionLists.createTag(name);
        PermissionLists.awaitServedTag(name);
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        Tap.tap(form.findViewById(2131370199));
        Shown.await(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(5, asked.requestCode);
        QZoneUGCPermissionSettingActivity who =
                Robolectric.buildActivity(QZoneUGCPermissionSettingActivity.class, asked.intent).setup().get();
        ExpandableListView tags = who.findViewById(R.id.ugc_tag_list);
        tags.performItemClick(tags.getChildAt(0), 0, tags.getItemIdAtPosition(0));
        Shown.await(() -> Shown.shows(tags, name));
        assertTrue(Shown.shows(tags, "新建"));

        Tap.tap(row(tags, name).actionView);
        ShadowActivity.IntentForResult edit = shadowOf(who).getNextStartedActivityForResult();
        assertEquals(3, edit.requestCode);
        QZoneUGCEditTagActivity editor = Robolectric.buildActivity(QZoneUGCEditTagActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(2131301789)).setText(name + "好友");
        Tap.tap(editor.findViewById(R.id.right_button));
        shadowOf(who).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Shown.await(() -> Shown.shows(tags, name + "好友"));
        assertFalse(Shown.shows(tags, name));
        int position = rowPosition(tags, name + "好友", 0);
        assertEquals(-1, rowPosition(tags, name + "好友", position + 1));

        // The group's header counts the friends chosen; "所有人可见" is no longer marked.
        tags.performItemClick(tags.getChildAt(position), tags.getFirstVisiblePosition() + position, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(Shown.shows(tags.getChildAt(0), "(1)"));
        assertEquals(View.GONE, who.findViewById(2131301801).getVisibility());
        who.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        who.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(who.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(who).getResultCode(), shadowOf(who).getResultIntent());
        assertEquals(name + "好友", ((TextView) form.findViewById(2131370201)).getText().toString());
    }

    /** The views of the tag list's row that reads text. */
    private static ChildViewHolder row(ExpandableListView tags, String text) {
        return (ChildViewHolder) tags.getChildAt(rowPosition(tags, text, 0)).getTag();
    }

    /** The index among the drawn rows of the first row from start on that reads text, or -1. */
    private static int rowPosition(ExpandableListView tags, String text, int start) {
        for (int i = start; i < tags.getChildCount(); i++) {
            Object holder = tags.getChildAt(i).getTag();
            if (holder instanceof ChildViewHolder && text.contentEquals(((ChildViewHolder) holder).titleView.getText())) {
                return i;
            }
        }
        return -1;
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
