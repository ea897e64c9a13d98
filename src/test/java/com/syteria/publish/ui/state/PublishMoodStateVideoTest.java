package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        activity.uiState.saveDraft();
        long uin = LoginData.getInstance().getUin();
        assertEquals("my video", LocalConfig.getShuoshuoDraft(BaseUIState.DRAFT_KEY, uin));

        assertEquals("my video", start().contentEditText.getText().toString());
    }

    private static QZonePublishMoodActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)
                .putExtra("IsBack", true).putExtra("key_is_upload_video", true)
                .putExtra("key_need_load_photo_from_intent", false).putExtra("key_need_save_draft", true)
                .putExtra("key_trim_video_black_list", true);
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
