/*
 * Builds the ad player with a jump URL and a wrapped VideoInfo, and checks that one view is
 * visible. It then presses two views in turn. Each press must start an activity whose data is the
 * jump URL with "&acttype=" and a number appended.
 */
package com.syteria.preview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.syteria.Tap;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The ad player shows its jump button for an ad link and opens the link with the action type of the button pressed. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAdvertiseVideoFloatActivityTest {

    /**
     * Taps the view and reads the data of the activity that the tap started. Each call takes one
     * intent off the queue, so consecutive presses each read their own.
     */
    private static String press(QZoneAdvertiseVideoFloatActivity activity, int id) {
        Tap.tap(activity.findViewById(id));
        return Shadows.shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void opensAdLinkWithConfirmOrDismissType() {
        VideoInfo video = new VideoInfo();
        video.videoUrl = "http://127.0.0.1/ad.mp4";
        Intent intent = new Intent().putExtra(QZoneAdvertiseVideoFloatActivity.EXTRA_JUMP_URL, "http://127.0.0.1/ad?id=9");
        // The VideoInfo goes in through ParcelableWrapper rather than a plain putExtra, under the
        // key the activity reads.
        ParcelableWrapper.putParcelable(intent, QZoneAdvertiseVideoFloatActivity.EXTRA_VIDEO_INFO, video);
        QZoneAdvertiseVideoFloatActivity activity = Robolectric.buildActivity(QZoneAdvertiseVideoFloatActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(2131369942).getVisibility());

        assertEquals("http://127.0.0.1/ad?id=9&acttype=41", press(activity, 2131369942));
        assertEquals("http://127.0.0.1/ad?id=9&acttype=46", press(activity, 2131369939));
    }
}
