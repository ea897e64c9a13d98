package com.syteria.preview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The ad player shows its jump button for an ad link and opens the link with the action type of the button pressed. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAdvertiseVideoFloatActivityTest {

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = QZoneAdvertiseVideoFloatActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static String press(QZoneAdvertiseVideoFloatActivity activity, int id) {
        View button = new View(activity);
        button.setId(id);
        activity.onClick(button);
        return Shadows.shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void opensAdLinkWithConfirmOrDismissType() throws Exception {
        VideoInfo video = new VideoInfo();
        video.videoUrl = "http://127.0.0.1/ad.mp4";
        Intent intent = new Intent().putExtra(QZoneAdvertiseVideoFloatActivity.EXTRA_JUMP_URL, "http://127.0.0.1/ad?id=9");
        ParcelableWrapper.putParcelable(intent, QZoneAdvertiseVideoFloatActivity.EXTRA_VIDEO_INFO, video);
        QZoneAdvertiseVideoFloatActivity activity = Robolectric.buildActivity(QZoneAdvertiseVideoFloatActivity.class, intent).get();
        TextView jumpButton = new TextView(activity);
        jumpButton.setVisibility(View.GONE);
        set(activity, "jumpButton", jumpButton);
        set(activity, "timeText", new TextView(activity));
        Method readIntentData = QZoneAdvertiseVideoFloatActivity.class.getDeclaredMethod("readIntentData", Bundle.class);
        readIntentData.setAccessible(true);
        readIntentData.invoke(activity, (Object) null);
        assertEquals(View.VISIBLE, jumpButton.getVisibility());

        assertEquals("http://127.0.0.1/ad?id=9&acttype=41", press(activity, 2131369942));
        assertEquals("http://127.0.0.1/ad?id=9&acttype=46", press(activity, 2131369939));
    }
}
