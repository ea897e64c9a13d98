package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.DeviceInfo;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.webplugin.WebPluginHandleService;
import com.syteria.config.LocalConfig;
import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;
import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.syteria.setting.Shown;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.syteria.widget.textwidget.CellTextView;
import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.remote.logic.RemoteHandleConst;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The personalisation centre shows the phone tail the user set (memo + tail, as the server lists
 * it) and keeps it for the account; a tail set on a web page reaches the server through the
 * plug-in, the phone label screen (opened by the scheme jump) lists it chosen, and "not shown"
 * saved there is what the centre shows when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalSettingActivityTest {

    private static QZonePersonalSettingActivity openCentre() {
        return Robolectric.buildActivity(QZonePersonalSettingActivity.class,
                new Intent().putExtra("music_num", 12)).setup().get();
    }

    @Test
    public void chosenPhoneTailIsShownAndStored() throws Exception {
        String tail = "phone" + System.nanoTime();
        // The web page sets the tail through the plug-in service, and hears when the server took it.
        WebPluginHandleService plugin = Robolectric.buildService(WebPluginHandleService.class).create().get();
        final BlockingQueue<RecvMsg> answers = new LinkedBlockingQueue<RecvMsg>();
        SendMsg msg = new SendMsg(31, RemoteHandleConst.CMD_SET_USER_TAIL);
        msg.setNeedCallback(true);
        msg.extraData.putString("DeviceStrDiyMemo", "my");
        msg.extraData.putString("DeviceStrDeviceTail", tail);
        msg.extraData.putString("DeviceStrIdentifySqua", "strShow=" + tail + ";strColor=");
        msg.actionListener = new IActionListener.Stub() {
            @Override
            public void onRecvFromMsg(RecvMsg recv) {
                answers.add(recv);
            }
        };
        IServiceHandler.Stub.asInterface(plugin.onBind(null)).sendMsg(msg);
        Shown.await(() -> !answers.isEmpty());

        QZonePersonalSettingActivity centre = openCentre();
        assertEquals("个性化中心", centre.getTitleText());
        assertEquals("12首", ((TextView) centre.findViewById(2131300785)).getText().toString());
        CellTextView label = centre.findViewById(2131300789);
        Shown.await(() -> ("my" + tail).equals(String.valueOf(label.getText())));

        // The phone label screen as the scheme jump opens it lists the tail, chosen.
        QZoneJumpInternalManager.openPhoneLabelSetting(centre);
        QzonePhoneLabelSetting setting = Robolectric.buildActivity(QzonePhoneLabelSetting.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ArrayList<DeviceInfo> devices = QzonePhoneLabelSetting.accessDeviceInfos(setting);
        Shown.await(() -> !devices.isEmpty());
        DeviceInfo set = null;
        for (DeviceInfo device : devices) {
            if (tail.equals(device.strDeviceTail)) {
                set = device;
            }
        }
        assertEquals(1, set.iChooseTag);
        assertEquals("my" + tail, QzonePhoneLabelSetting.accessTipView(setting).getText().toString());

        // "Not shown" (the last entry) is picked and saved; the server takes it.
        GridView grid = setting.findViewById(com.syteria.R.id.list_view);
        grid.performItemClick(null, devices.size() - 1, 0);
        Tap.tap(setting.rightButton);
        Shown.await(() -> "保存成功".equals(Shown.toast()));
        String key = "PHONE_LABEL_KEY_" + LoginData.getInstance().getUin();
        assertEquals("my" + tail, LocalConfig.getString(key, null));

        CellTextView reopened = openCentre().findViewById(2131300789);
        Shown.await(() -> "".equals(String.valueOf(reopened.getText())));
        assertEquals("", LocalConfig.getString(key, null));
    }

    /** A tap on the description text opens the description editor, as its row does. */
    @Test
    public void descriptionTextOpensTheDescriptionEditor() {
        QZonePersonalSettingActivity centre = openCentre();
        Tap.tap(centre.findViewById(2131300793));
        assertEquals(QZoneDescriptionSettingVip.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The centre's phone row opens the label screen with the server's labels (the custom row first);
     * the custom row's screen hands back a tail picked there with a memo typed, which is saved: the
     * centre opened again shows it.
     */
    @Test
    public void customLabelSavedFromTheCentreReadsBack() throws Exception {
        QZonePersonalSettingActivity centre = openCentre();
        Tap.tap(centre.findViewById(2131300786));
        QzonePhoneLabelSetting setting = Robolectric.buildActivity(QzonePhoneLabelSetting.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        Shown.await(() -> Shown.shows(setting.getWindow().getDecorView(), "自定义")
                && Shown.shows(setting.getWindow().getDecorView(), "phone"));
        GridView grid = setting.findViewById(com.syteria.R.id.list_view);
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(setting).getNextStartedActivityForResult();
        ActivityController<QZonePhoneLabelSettingCustomActivity> screen =
                Robolectric.buildActivity(QZonePhoneLabelSettingCustomActivity.class, asked.intent).setup();
        QZonePhoneLabelSettingCustomActivity custom = screen.get();
        ListView tails = custom.findViewById(2131299355);
        for (int i = 0; i < tails.getAdapter().getCount(); i++) {
            Object tail = tails.getAdapter().getItem(i);
            if (tail instanceof DeviceInfo && "phone".equals(((DeviceInfo) tail).strDeviceTail)) {
                tails.performItemClick(null, i, i);
            }
        }
        custom.diyEditText.setText("bars");
        custom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(custom.isFinishing());
        screen.pause().stop().destroy();
        shadowOf(setting).receiveResult(asked.intent, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        assertEquals("barsphone", QzonePhoneLabelSetting.accessTipView(setting).getText().toString());

        Tap.tap(setting.rightButton);
        Shown.await(() -> "保存成功".equals(Shown.toast()));
        CellTextView label = openCentre().findViewById(2131300789);
        Shown.await(() -> "barsphone".equals(String.valueOf(label.getText())));
    }
}
