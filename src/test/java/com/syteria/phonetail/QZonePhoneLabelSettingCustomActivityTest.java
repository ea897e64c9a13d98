package com.syteria.phonetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.LabelItemClickListener;

/** A tapped device tail is previewed after the typed text, and back returns it with that text as its memo. */
@RunWith(RobolectricTestRunner.class)
public class QZonePhoneLabelSettingCustomActivityTest {

    @Test
    public void pickedTailIsPreviewedAndReturned() {
        QZonePhoneLabelSettingCustomActivity activity =
                Robolectric.buildActivity(QZonePhoneLabelSettingCustomActivity.class).get();
        // What initViews sets up: the list of tails, its adapter, the preview and the input box.
        activity.deviceList = new ArrayList<DeviceInfo>();
        for (String tail : new String[] {"phone", "tablet"}) {
            DeviceInfo device = new DeviceInfo();
            device.strDeviceTail = tail;
            activity.deviceList.add(device);
        }
        QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter adapter =
                new QZonePhoneLabelSettingCustomActivity.PhoneLabelListAdapter(activity);
        activity.adapterRef = new WeakReference<Object>(adapter);
        activity.previewView = new TextView(activity);
        activity.diyEditText = new EditText(activity);
        QZonePhoneLabelSettingCustomActivity.setCustomLabel(activity, "my ");

        new LabelItemClickListener(activity).onItemClick(new ListView(activity), null, 1, 1);
        assertEquals("my tablet", activity.previewView.getText().toString());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DeviceInfo picked = (DeviceInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra(QzonePhoneLabelSetting.CUSTOME_DEVICE);
        assertSame(activity.deviceList.get(1), picked);
        assertEquals("my ", picked.strDiyMemo);
    }
}
