package com.syteria.phonetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.content.Intent;
import android.widget.EditText;
import com.syteria.R;
import com.syteria.common.business.SentTasks;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.LabelGridAdapter;

/**
 * The phone label screen comes up with its title; Save hands the picked device tail back to the
 * caller, with the typed memo (trimmed) applied.
 */
@RunWith(RobolectricTestRunner.class)
public class QzonePhoneLabelSettingTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void savedTailGoesBackWithTheMemo() throws Exception {
        QzonePhoneLabelSetting setting = Robolectric.buildActivity(QzonePhoneLabelSetting.class, new Intent())
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("我的手机标识", setting.getTitleText());

        // The device list the server's answer fills (its last entry is "not shown"), with the
        // first tail picked in the grid and the memo typed into the input box.
        ArrayList<DeviceInfo> devices = QzonePhoneLabelSetting.accessDeviceInfos(setting);
        for (String tail : new String[] {"phone", QzonePhoneLabelSetting.NOT_SHOWN_TEXT}) {
            DeviceInfo device = new DeviceInfo();
            device.strDeviceTail = tail;
            devices.add(device);
        }
        ((LabelGridAdapter) QzonePhoneLabelSetting.accessAdapterRef(setting).get()).setSelectedIndex(0);
        ((EditText) setting.findViewById(R.id.input_text_view)).setText("  my new ");

        setting.rightButton.performClick();

        assertTrue(setting.isFinishing());
        assertEquals(QzonePhoneLabelSetting.RESULT_SAVED, shadowOf(setting).getResultCode());
        QzonePhoneLabelSetting.SetUserTailInfo saved = (QzonePhoneLabelSetting.SetUserTailInfo)
                shadowOf(setting).getResultIntent().getSerializableExtra(QzonePhoneLabelSetting.KEY_CUSTOM_STRING);
        assertSame(devices.get(0), saved.mInfo);
        assertEquals("my new", saved.mInfo.strDiyMemo);
        assertEquals(1, saved.mDiyTag);
    }
}
