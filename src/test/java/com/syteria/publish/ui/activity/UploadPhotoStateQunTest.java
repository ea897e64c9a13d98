/*
 * Builds an upload intent through IntentFactory with type 1, group id "g42" and name "Group". The
 * group state, on start, opens the troop album list for a result with request code 2, passing the
 * group's id and name. Setting albumInfo and calling onAlbumChanged then saves the album id in
 * LocalConfig under the current uin.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoStateQunTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void opensTroopAlbumListForTheGroupAndKeepsTheChosenAlbum() {
        Intent in = IntentFactory.createUploadPhotoIntent(RuntimeEnvironment.getApplication(), 1, "g42", "Group", null, null, null, null);
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        UploadPhotoStateQun state = (UploadPhotoStateQun) activity.uploadState;
        // Only activities started for a result are recorded here, so this also checks that the
        // album list expects an answer.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals("g42", started.intent.getStringExtra("key_qun_id"));
        // The extra keys are compared exactly as they are written.
        assertEquals("Group", started.intent.getStringExtra("ken_qun_name"));

        // albumInfo is set directly, standing for the album the list would return, before the
        // state is told that it changed.
        activity.albumInfo = BusinessAlbumInfo.fromAlbumId("a7");
        state.onAlbumChanged();
        long uin = LoginData.getInstance().getUin();
        // The default of "" makes a missing entry fail rather than match.
        assertEquals("a7", LocalConfig.getString("key_upload_photo_albun_id_qun", "", uin));
    }
}
