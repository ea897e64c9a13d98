package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.ExtendEditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The QR-code mode (BaseUIState.create(1) on QZONE_PUBLISH_QR_CODE) fills the mood from the scan. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStatePublishQRCodeTest {

    @Test
    public void theScannedPictureAndTextBecomeTheMood() {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class).get();
        activity.contentEditText = new ExtendEditText(activity);
        activity.wordCountView = new TextView(activity);
        ReflectionHelpers.setField(activity, "titleTextView", new TextView(activity));
        FrameLayout page = new FrameLayout(activity);
        View recentPhotos = new View(activity);
        recentPhotos.setId(2131370414);
        View atFriends = new View(activity);
        atFriends.setId(2131370418);
        page.addView(recentPhotos);
        page.addView(atFriends);
        activity.getWindow().setContentView(page);
        Intent scan = new Intent("com.tencent.intent.QZONE_PUBLISH_QR_CODE").putExtra("key_file_path", "/sdcard/qr/poster.jpg")
                .putExtra("key_title", "Scan result").putExtra("key_desc", "Seen on the poster");

        BaseUIState state = BaseUIState.create(BaseUIState.TYPE_QR_CODE, activity);
        state.applyIntent(scan);
        state.applyIntent(scan);

        // The same picture twice is kept once.
        assertEquals(Arrays.asList("/sdcard/qr/poster.jpg"), new ArrayList<String>(activity.getSelectedImages()));
        assertEquals("Seen on the poster", activity.contentEditText.getText().toString());
        assertEquals(View.GONE, recentPhotos.getVisibility());
        assertEquals(View.GONE, atFriends.getVisibility());
    }
}
