package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.setting.Shown;
import com.syteria.util.QZoneVideoUtils;
import cooperation.qzone.QZoneVideoDownloadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The owner's album home: the dropdown's "发视频" row opens what the video checks decide on this
 * machine's CPU (read by the native library "cpu"): the video component, else the mood page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumHomeVideoRowTest {

    @Test
    public void theDropdownsVideoRowOpensWhatTheVideoChecksDecide() throws Exception {
        QZonePersonalAlbumActivity activity = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(),
                        LoginData.getInstance().getUin(), 0)).setup().get();
        Tap.tap(activity.findViewById(com.syteria.R.id.top_bottom_bar_layout));
        View row = activity.findViewById(2131369950);
        assertTrue(Shown.shows(row, "发视频"));
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        Tap.tap(row);

        boolean video = QZoneVideoUtils.getRecordSupport2().isSupported() || QZoneVideoUtils.getTrimSupport2().isSupported();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals((video ? QZoneVideoDownloadActivity.class : QZonePublishMoodActivity.class).getName(),
                started.getComponent().getClassName());
    }
}
