package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.business.EmptyPublishQueue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old normal mode keeps every part of the mood as a draft and clears it all again. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStateNormalTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void keepsTheWholeDraftAndClearsIt() {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup().get();
        activity.contentEditText.setText("at the lake");
        activity.setPhotoList(new ArrayList<String>(Arrays.asList("/sdcard/DCIM/1.jpg")));
        activity.qqSyncCheckBox.setChecked(true);
        activity.scheduleTime = 1700000000000L;
        activity.permissionCode = 4;
        PublishMoodStateNormal state = new PublishMoodStateNormal(activity);
        long uin = LoginData.getInstance().getUin();

        state.saveDraft();

        String key = QZonePublishMoodActivity.State.DRAFT_TAG;
        assertEquals("at the lake", LocalConfig.getShuoshuoDraft(key, uin));
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg"), LocalConfig.getSelectedImages(key, uin));
        assertTrue(LocalConfig.getBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), false));
        assertEquals(1700000000000L, LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", uin));
        assertEquals(4, LocalConfig.getShuoshuoRight(key, uin));

        state.clearSavedDraft();

        assertEquals("", LocalConfig.getShuoshuoDraft(key, uin));
        assertFalse(LocalConfig.getBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), false));
        assertEquals(0, LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", uin));
    }
}
