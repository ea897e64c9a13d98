/*
 * Tests the drafts of the mood page's video mode; every page is opened with the same intent()
 * extras. The first test saves a draft by calling saveDraft, reads it from LocalConfig under
 * DRAFT_KEY for the current uin, and sees it restored in a new page. The second test goes through
 * the back key's sheet: 保存草稿 keeps the text for the next page, and 不保存 leaves the next page empty.
 * The back helper also checks that the sheet is showing, asks 是否保存草稿？ and finishes the page.
 */
package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.setting.Shown;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The video mode, opened as the video entry opens the mood page, keeps its text as a draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStateVideoTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void keepsTheTextAsADraftAndPutsItBack() {
        QZonePublishMoodActivity activity = start();
        assertEquals(BaseUIState.TYPE_VIDEO, activity.uiState.getType());
        assertEquals("发表视频", activity.getTitleText());

        activity.contentEditText.setText("my video");
        // saveDraft is called on the state directly, apart from the back-key path the next test
        // covers.
        activity.uiState.saveDraft();
        long uin = LoginData.getInstance().getUin();
        assertEquals("my video", LocalConfig.getShuoshuoDraft(BaseUIState.DRAFT_KEY, uin));

        // A newly started page reads the stored draft back into its text field.
        assertEquals("my video", start().contentEditText.getText().toString());
    }

    /** Back → 不保存 leaves no draft: the page opened again shows an empty field; 保存草稿 still keeps one. */
    @Test
    public void notSavingOnBackKeepsNoDraft() {
        ActivityController<QZonePublishMoodActivity> page = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent()).setup();
        ShadowLooper.idleMainLooper();
        page.get().contentEditText.setText("v9 draft");
        back(page.get(), "保存草稿");
        // The first page is fully destroyed before the second one is built, so the text restored
        // next can only come from the stored draft.
        page.pause().stop().destroy();

        page = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent()).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("v9 draft", page.get().contentEditText.getText().toString());
        page.get().contentEditText.setText("v9 gone");
        back(page.get(), "不保存");
        page.pause().stop().destroy();

        // An empty field shows that 不保存 removed the earlier "v9 draft" too, not just that it
        // skipped "v9 gone".
        assertEquals("", start().contentEditText.getText().toString());
    }

    /** The back key, then the sheet's button of that text. */
    private static void back(QZonePublishMoodActivity activity, String button) {
        // Only a key-down event is sent, and that is enough to raise the sheet.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(Shown.shows(sheet.getWindow().getDecorView(), "是否保存草稿？"));
        // The tap goes to the label's parent view rather than to the label itself.
        Tap.tap((View) Shown.text(sheet.getWindow().getDecorView(), button).getParent());
        assertTrue(activity.isFinishing());
    }

    private static QZonePublishMoodActivity start() {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Builds the extras the video entry sends: it opens in video mode and asks for drafts to be
     * saved.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)
                .putExtra("IsBack", true).putExtra("key_is_upload_video", true)
                .putExtra("key_need_load_photo_from_intent", false).putExtra("key_need_save_draft", true)
                .putExtra("key_trim_video_black_list", true);
    }
}
