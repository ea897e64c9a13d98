package com.syteria.qun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import java.util.ArrayList;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QunReshipPhotoToQzoneStateTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void remembersTheTargetAlbumAndClosesOkOnPublish() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneUploadPhotoActivity.class)
                .putExtra("QZoneUploadPhotoActivity.key_state_type_src", 7).putExtra("key_qun_id", "q9");
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        QunReshipPhotoToQzoneState state = (QunReshipPhotoToQzoneState) activity.uploadState;
        assertEquals("q9", state.qunId);
        activity.albumInfo = BusinessAlbumInfo.fromAlbumId("mine1");
        activity.albumInfo.albumName = "Mine";
        state.onAlbumChanged();
        activity.albumInfo = null;
        state.onRefresh();
        assertEquals("mine1", activity.albumInfo.getAlbumId());
        assertEquals("Mine", activity.albumInfo.getAlbumName());

        // Offline the quote is still queued, without the "sent" toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        state.publish(null, activity.albumInfo, 0, null, null, null, new ArrayList(), "m");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
