package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.widget.textwidget.CellTextView;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The personalisation centre comes up with its title and the music count from the intent; the
 * device tail the user picked (memo + tail) is shown and kept for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalSettingActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void chosenDeviceTailIsShownAndStored() throws Exception {
        QZonePersonalSettingActivity activity = Robolectric.buildActivity(QZonePersonalSettingActivity.class,
                new Intent().putExtra("music_num", 12)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("个性化中心", activity.getTitleText());
        assertEquals("12首", ((TextView) activity.findViewById(2131300785)).getText().toString());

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
        ShadowLooper.idleMainLooper();

        CellTextView phoneLabel = activity.findViewById(2131300789);
        assertEquals("my phone", phoneLabel.getText());
        assertEquals("my phone", activity.getSharedPreferences("QZ_setting", Context.MODE_PRIVATE)
                .getString("PHONE_LABEL_KEY_" + LoginData.getInstance().getUin(), null));
    }
}
