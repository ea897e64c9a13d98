package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.content.Context;
import android.os.Looper;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.widget.textwidget.CellTextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device tail the user picked (memo + tail) is shown and kept for the account. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalSettingActivityTest {

    @Test
    public void chosenDeviceTailIsShownAndStored() throws Exception {
        QZonePersonalSettingActivity activity = Robolectric.buildActivity(QZonePersonalSettingActivity.class).get();
        CellTextView phoneLabel = new CellTextView(activity);
        Field f = QZonePersonalSettingActivity.class.getDeclaredField("phoneLabelText"); // as initViews finds it
        f.setAccessible(true);
        f.set(activity, phoneLabel);
        ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
        for (int chosen = 0; chosen < 2; chosen++) {
            DeviceInfo device = new DeviceInfo();
            device.strDiyMemo = chosen == 1 ? "my " : "old ";
            device.strDeviceTail = chosen == 1 ? "phone" : "tablet";
            device.iChooseTag = chosen;
            devices.add(device);
        }

        // The device info service's answer (message 1000049) to the screen's request.
        QZoneResult answer = new QZoneResult(1000049);
        answer.setSucceed(true);
        answer.setData(devices);
        answer.sendToHandler(activity.getHandler());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("my phone", phoneLabel.getText());
        assertEquals("my phone", activity.getSharedPreferences("QZ_setting", Context.MODE_PRIVATE)
                .getString("PHONE_LABEL_KEY_" + LoginData.getInstance().getUin(), null));
    }
}
