package com.syteria.phonetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.view.View;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.LabelGridAdapter;
import unnamed.SaveClickListener;

/** Save hands the picked device tail back to the caller, with the typed memo (trimmed) applied. */
@RunWith(RobolectricTestRunner.class)
public class QzonePhoneLabelSettingTest {

    @Test
    public void savedTailGoesBackWithTheMemo() throws Exception {
        QzonePhoneLabelSetting setting = Robolectric.buildActivity(QzonePhoneLabelSetting.class).get();
        // The device list the server's answer fills (its last entry is "not shown"), the grid's
        // adapter with the first tail picked, and the memo typed into the input box.
        ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
        for (String tail : new String[] {"phone", QzonePhoneLabelSetting.NOT_SHOWN_TEXT}) {
            DeviceInfo device = new DeviceInfo();
            device.strDeviceTail = tail;
            devices.add(device);
        }
        LabelGridAdapter grid = new LabelGridAdapter(setting);
        grid.setSelectedIndex(0);
        set(setting, "deviceInfos", devices);
        set(setting, "adapterRef", new WeakReference<LabelGridAdapter>(grid));
        set(setting, "diyMemo", "  my new ");

        new SaveClickListener(setting).onClick(new View(setting));

        assertTrue(setting.isFinishing());
        assertEquals(QzonePhoneLabelSetting.RESULT_SAVED, shadowOf(setting).getResultCode());
        QzonePhoneLabelSetting.SetUserTailInfo saved = (QzonePhoneLabelSetting.SetUserTailInfo)
                shadowOf(setting).getResultIntent().getSerializableExtra(QzonePhoneLabelSetting.KEY_CUSTOM_STRING);
        assertSame(devices.get(0), saved.mInfo);
        assertEquals("my new", saved.mInfo.strDiyMemo);
        assertEquals(1, saved.mDiyTag);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
