/*
 * Checks how the normal publish state keeps and clears a draft in LocalConfig. The first test
 * fills the activity's fields directly, saves through PublishMoodStateNormal, reads each value
 * back under the draft tag and the logged-in uin, and then clears them. The second test goes
 * through the real page lifecycle: the back key opens a sheet, one of its rows is tapped, and the
 * activity is rebuilt from the same intent to see whether the text comes back. Both tests depend
 * on LocalConfig values outliving the activity instance that wrote them.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.syteria.Tap;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The old normal mode keeps every part of the mood as a draft and clears it all again. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStateNormalTest {
    /**
     * Gives each test an empty publish queue.
     */
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void keepsTheWholeDraftAndClearsIt() {
        // setup() runs create, start and resume, so contentEditText and the sync checkbox exist
        // before the fields are filled.
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup().get();
        activity.contentEditText.setText("at the lake");
        activity.setPhotoList(new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg")));
        activity.qqSyncCheckBox.setChecked(true);
        // Only the round trip of this value is checked: getShuoShuoTimer must return exactly the
        // value that was set.
        activity.scheduleTime = 1700000000000L;
        activity.permissionCode = 4;
        // The state wraps this activity, so saveDraft reads the values set on it above.
        PublishMoodStateNormal state = new PublishMoodStateNormal(activity);
        // Draft values are stored per user, so they are read back with the same uin.
        long uin = LoginData.getInstance().getUin();

        state.saveDraft();

        // The text, the pictures and the permission are all read back under this tag, while the
        // timer uses its own key.
        String key = QZonePublishMoodActivity.State.DRAFT_TAG;
        assertEquals("at the lake", LocalConfig.getShuoshuoDraft(key, uin));
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg"), LocalConfig.getSelectedImages(key, uin));
        // The sync flag is stored under a per-user key from buildUserKey, not under the draft tag
        // and uin.
        assertTrue(LocalConfig.getBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), false));
        assertEquals(1700000000000L, LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", uin));
        assertEquals(4, LocalConfig.getShuoshuoRight(key, uin));

        state.clearSavedDraft();

        assertEquals("", LocalConfig.getShuoshuoDraft(key, uin));
        assertFalse(LocalConfig.getBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), false));
        // After clearing, only the text, the sync flag and the timer are checked. The pictures and
        // the permission are not asserted.
        assertEquals(0, LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", uin));
    }

    /**
     * The mood page as the feed's input row opens it reads 写说说; a text typed there and kept
     * through the back key's sheet ("保存草稿") is back when the page opens again, and is gone
     * once given up there ("放弃").
     */
    @Test
    public void theMoodPageReadsItsTitleAndKeepsADraftOnBack() {
        // The same intent is used for every open, so each rebuilt page starts as if opened again
        // from the same entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        ActivityController<QZonePublishMoodActivity> page = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(Shown.shows(page.get().getWindow().getDecorView(), "写说说"));
        page.get().contentEditText.setText("by the river");

        // The back key goes straight to onKeyDown, and the page answers with a sheet instead of
        // closing at once.
        page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Shown.text finds the label view, and its parent row is the view that gets tapped.
        Tap.tap((View) Shown.text(sheet.getWindow().getDecorView(), "保存草稿").getParent());
        assertTrue(page.get().isFinishing());
        // The first page is taken down completely before a new instance is built, so whatever the
        // second page shows must come from storage.
        page.pause().stop().destroy();

        page = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        // A fresh instance shows the text, so the kept draft survived the first page being
        // destroyed.
        assertEquals("by the river", page.get().contentEditText.getText().toString());

        // "放弃" leaves no draft: the page opens empty again.
        page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // getLatestDialog returns the sheet that this back key just opened.
        Tap.tap((View) Shown.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃").getParent());
        page.pause().stop().destroy();
        QZonePublishMoodActivity again = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The page is rebuilt once more, and its empty text shows that giving up left no draft
        // behind.
        assertEquals("", again.contentEditText.getText().toString());
    }
}
