/*
 * Builds the custom label screen from the extras the label screen passes: nick, time, a memo and a
 * saved tail under per-uin keys, and a list of DeviceInfo tails. The first test checks that the
 * preview is the memo followed by the saved tail, that a list click swaps the tail, and that back
 * finishes with the picked DeviceInfo carrying the memo. The second hands over only the list and
 * checks that the tail flagged with iChooseTag is picked and shown alone.
 */
package com.syteria.phonetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import com.syteria.common.account.LoginData;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The custom label screen comes up with the tails and memo the label screen hands it, the saved
 * tail picked; a tapped tail is previewed after the typed text, and back returns it with that text
 * as its memo.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePhoneLabelSettingCustomActivityTest {

    @Test
    public void pickedTailIsPreviewedAndReturned() {
        ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
        for (String tail : new String[] {"phone", "tablet"}) {
            DeviceInfo device = new DeviceInfo();
            device.strDeviceTail = tail;
            devices.add(device);
        }
        // The memo and tail keys end in an underscore and the uin, so uin 10001 gives the suffix
        // "_10001"; a key built for another uin would not be found.
        String uin = "_" + LoginData.getInstance().getUin();
        Intent intent = new Intent()
                .putExtra(QzonePhoneLabelSetting.NICK, "nick")
                .putExtra(QzonePhoneLabelSetting.TIME, "10:00")
                .putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + uin, "my ")
                .putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + uin, "phone")
                .putExtra(QzonePhoneLabelSetting.PHONE_INFO_LIST, devices);
        QZonePhoneLabelSettingCustomActivity activity =
                Robolectric.buildActivity(QZonePhoneLabelSettingCustomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("自定义", activity.getTitleText());
        // The memo "my " ends in a space, so memo plus tail reads "my phone".
        assertEquals("my phone", activity.previewView.getText().toString());
        ListView list = activity.findViewById(2131299355);
        // The adapter's count includes footer rows; subtracting them leaves the two handed-over
        // devices.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Position 1 and id 1 pick the second device, "tablet"; no row view is passed.
        list.performItemClick(null, 1, 1);
        assertEquals("my tablet", activity.previewView.getText().toString());

        // True means the back key was handled here, finishing the screen with its result set.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DeviceInfo picked = (DeviceInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra(QzonePhoneLabelSetting.CUSTOME_DEVICE);
        assertEquals("tablet", picked.strDeviceTail);
        // The memo comes back as typed, trailing space included.
        assertEquals("my ", picked.strDiyMemo);
    }

    /** With no saved tail or memo handed over, the tail the label screen marked as chosen is picked and previewed alone. */
    @Test
    public void theMarkedTailIsPickedWhenNoTailIsHandedOver() {
        ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
        for (String tail : new String[] {"phone", "tablet"}) {
            DeviceInfo device = new DeviceInfo();
            device.strDeviceTail = tail;
            devices.add(device);
        }
        // Flags "tablet" as the chosen tail, the only thing left to pick by once no saved tail is
        // handed over.
        devices.get(1).iChooseTag = 1;
        Intent intent = new Intent().putExtra(QzonePhoneLabelSetting.PHONE_INFO_LIST, devices);
        QZonePhoneLabelSettingCustomActivity activity =
                Robolectric.buildActivity(QZonePhoneLabelSettingCustomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // With no memo extra, the preview holds the tail alone.
        assertEquals("tablet", activity.previewView.getText().toString());
    }
}
