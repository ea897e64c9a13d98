package com.syteria.phonetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.content.Intent;
import com.syteria.Tap;
import com.syteria.setting.Shown;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.LabelGridAdapter;

/**
 * The phone label screen, opened from a scheme jump: the server's list of tails (the catalogue's,
 * then the "not shown" choice, chosen) fills the grid; Save sends the choice to the server, which
 * takes it: the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class QzonePhoneLabelSettingTest {
    @Test
    public void serversTailsAreShownAndTheChoiceIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzonePhoneLabelSetting.class)
                .putExtra(QzonePhoneLabelSetting.KEY_FROM_SCHEME, true);
        QzonePhoneLabelSetting setting = Robolectric.buildActivity(QzonePhoneLabelSetting.class, intent).setup().get();
        assertEquals("我的手机标识", setting.getTitleText());
        ArrayList<DeviceInfo> devices = QzonePhoneLabelSetting.accessDeviceInfos(setting);
        Shown.await(() -> !devices.isEmpty());
        DeviceInfo last = devices.get(devices.size() - 1);
        assertEquals(QzonePhoneLabelSetting.NOT_SHOWN_TEXT, last.strDeviceTail);
        LabelGridAdapter grid = (LabelGridAdapter) QzonePhoneLabelSetting.accessAdapterRef(setting).get();
        assertEquals(devices.size() - 1, grid.getSelectedIndex());
        // The label grid draws the entry.
        Shown.await(() -> Shown.shows(setting.getWindow().getDecorView(), QzonePhoneLabelSetting.NOT_SHOWN_TEXT));

        Tap.tap(setting.rightButton);
        Shown.await(() -> "保存成功".equals(Shown.toast()));
        assertTrue(setting.isFinishing());
    }
}
