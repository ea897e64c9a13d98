/*
 * Shows the logged-in account's personalization screen: a description, a phone tail label and a
 * background-music section. Each is backed by a local cache, a network request, or both. onCreate
 * builds the views and then runs initData, which shows cached text at once and starts the profile,
 * device-info and custom-setting requests; onResume re-reads the caches and asks for the custom
 * settings again. All requests report back through the activity's handler. handleMessage picks its
 * branch by msg.what, updates the views and writes fresh description and phone-label values to
 * SharedPreferences keyed by account.
 */
package com.syteria.homepage.ui.activity;

import NS_MOBILE_CUSTOM.CustomSettingCell;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syteria.network.NetworkState;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.image.processor.RoundCornerProcessor;
import com.syteria.descriptionsetting.business.model.ProfileCacheData;
import com.syteria.descriptionsetting.service.QZoneProfileService;
import com.syteria.homepage.business.service.QZonePersonalSettingService;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.phonetail.service.QZoneGetDeviceInfoService;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleBarActionListener;
import unnamed.DescriptionClickListener;
import unnamed.LabelClickListener;
import unnamed.PhoneClickListener;
import unnamed.MusicBackgroundListener;
import android.content.Context;

public class QZonePersonalSettingActivity extends QZoneTitleBarActivity
{
    private View descriptionItem;
    private View labelItem;
    private View phoneItem;
    private TextView musicCountText;
    private View musicEntry;
    private View extraItem;
    private View backgroundItem;
    private CellTextView descriptionText;
    private CellTextView phoneLabelText;
    private TextView fansText;
    private TextView countText;
    private TextView musicDetailText;
    private AsyncImageView coverImage;
    private TextView titleText;
    private TextView nameText;
    private TextView levelText;
    private AsyncImageView avatarImage;
    private QZoneGetDeviceInfoService deviceInfoService = new QZoneGetDeviceInfoService();
    /**
     * Description and phone label live in two different preference files, and both keys end with
     * the account number so accounts do not share cached text.
     */
    private SharedPreferences descPrefs = BaseApplication.getContext().getSharedPreferences("QZoneDesc", Context.MODE_PRIVATE);

    private SharedPreferences settingPrefs = BaseApplication.getContext().getSharedPreferences("QZ_setting", Context.MODE_PRIVATE);
    private IBackgroundMusicListener musicListener;
    private QZoneProfileService profileService;

    /**
     * Static accessor exposing the private music-count view to code outside this class.
     */
    public static TextView getMusicCountText(QZonePersonalSettingActivity activity) {
        return activity.musicCountText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById call returns null;
        // initViews must also run before initData, which writes into the views it finds.
        setContentView(2130904104);
        initViews();
        initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        String desc = getDescription();
        // Unlike the phone label below, the description is set even when empty, so a cleared cache
        // clears the view.
        this.descriptionText.setText(desc);

        String phoneLabel = getPhoneLabel();
        if (!TextUtils.isEmpty(phoneLabel)) {
            this.phoneLabelText.setText(phoneLabel);
        }

        requestCustomSettings();
    }

    private void initViews()
    {
        descriptionItem = findViewById(2131300772);
        labelItem = findViewById(2131300783);
        phoneItem = findViewById(2131300786);
        musicEntry = findViewById(2131300790);
        extraItem = findViewById(2131300777);
        backgroundItem = findViewById(2131300778);
        descriptionText = ((CellTextView)findViewById(2131300793));
        phoneLabelText = ((CellTextView)findViewById(2131300789));
        musicDetailText = ((TextView)findViewById(2131300775));
        countText = ((TextView)findViewById(2131300774));
        coverImage = ((AsyncImageView)findViewById(2131300776));
        titleText = ((TextView)findViewById(2131300773));
        musicCountText = ((TextView)findViewById(2131300785));

        nameText = ((TextView)findViewById(2131300780));
        levelText = ((TextView)findViewById(2131300781));
        avatarImage = ((AsyncImageView)findViewById(2131300782));
        fansText = ((TextView)findViewById(2131300779));

        TitleBarActionListener listener = new TitleBarActionListener(this);

        // The right title button uses a different resource depending on whether the account is
        // VIP, but the same listener handles both.
        if (LoginData.getInstance().isVip())
            setRightButtonEnabled(2131430692, listener, true);
        else {
            setRightButtonEnabled(2131430691, listener, true);
        }

        setTitle("个性化中心");

        // One processor with a 20.0F corner radius is shared by the cover and avatar images.
        RoundCornerProcessor processor = new RoundCornerProcessor(20.0F);
        coverImage.setAsyncImageProcessor(processor);
        avatarImage.setAsyncImageProcessor(processor);

        descriptionItem.setOnClickListener(new DescriptionClickListener(this));

        labelItem.setOnClickListener(new LabelClickListener(this));

        // The same listener instance is attached to both the row and its text, so tapping either
        // gives the same action.
        PhoneClickListener phoneClickListener = new PhoneClickListener(this);
        phoneItem.setOnClickListener(phoneClickListener);
        phoneLabelText.setOnClickListener(phoneClickListener);

        // Opens the account's background music list.
        View.OnClickListener musicClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = QQMusicManager.getInstance().getMusicUI().getQQMusicListIntent(LoginData.getInstance().getUin(), null);
                // A null intent from the music UI means the tap does nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        };
        musicEntry.setOnClickListener(musicClickListener);
        // The description text gets its own listener of the same type as the description row, so a
        // tap on the text acts like a tap on the row.
        descriptionText.setOnClickListener(new DescriptionClickListener(this));
    }

    protected void saveDescription(String desc)
    {
        // For account 12345 the key is "DESCRIBE_LABEL_KEY12345", with no separator before the
        // number.
        String key = "DESCRIBE_LABEL_KEY" + LoginData.getInstance().getUin();
        // commit writes synchronously, so the value is on disk before the method returns.
        this.descPrefs.edit().putString(key, desc).commit();
    }

    protected String getDescription()
    {
        String key = "DESCRIBE_LABEL_KEY" + LoginData.getInstance().getUin();
        return this.descPrefs.getString(key, "");
    }

    private void savePhoneLabel(String lable)
    {
        // Unlike the description key, this one has an underscore before the account number, e.g.
        // "PHONE_LABEL_KEY_12345".
        String key = "PHONE_LABEL_KEY_" + LoginData.getInstance().getUin();
        this.settingPrefs.edit().putString(key, lable).commit();
    }

    private String getPhoneLabel()
    {
        String key = "PHONE_LABEL_KEY_" + LoginData.getInstance().getUin();
        return this.settingPrefs.getString(key, "");
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // The result is read from the message once, before the switch, and each case reads it.
        QZoneResult result = QZoneResult.fromMessage(msg);
        switch (msg.what)
        {
            case 1000050:
                String desc;
                if (result.isSucceed()) {
                    ProfileCacheData data = (ProfileCacheData)result.getData();
                    // A successful reply without data shows an empty description and leaves the
                    // cached value as it was.
                    if (data != null) {
                        desc = data.qzonedesc;
                        saveDescription(desc);
                    } else {
                        desc = "";
                    }
                } else {
                    // On failure the cached description is shown instead, followed by an error
                    // toast.
                    desc = getDescription();

                    showToastRes(2131430898);
                }

                this.descriptionText.setText(desc);

                break;
            case 1000049:
                if (result.isSucceed()) {
                    // A successful reply with no data changes nothing and shows no toast.
                    if (result.getData() != null) {
                        ArrayList<DeviceInfo> deviceList = (ArrayList<DeviceInfo>)result.getData();
                        // only the device tail the user picked is shown
                        for (DeviceInfo device : deviceList) {
                            if (device.iChooseTag == 1) {
                                // Memo and tail are joined with no separator; for example "my "
                                // plus "phone" gives "my phone". Only the first chosen device is
                                // used because of the break.
                                String tail1 = device.strDiyMemo + device.strDeviceTail;
                                phoneLabelText.setText(tail1);
                                savePhoneLabel(tail1);
                                break;
                            }
                        }
                    }
                }
                else
                    showToast("获取手机标识信息失败");
                break;
            case 1000069:
                if (result.isSucceed()) {
                    List<CustomSettingCell> cells = (List<CustomSettingCell>)result.getData();
                    // The loop has no break, so if several cells have id 7 the last one's values
                    // stay on screen.
                    for (CustomSettingCell cell : cells) {
                        if (cell.iCellId == 7) {
                            this.musicDetailText.setText(cell.strDetail);
                            // A count of 12 is shown as "(12)".
                            this.countText.setText("(" + cell.uiCount + ")");
                            this.coverImage.setAsyncImage(cell.strImageUrl);
                            this.titleText.setText(cell.strTitle);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only forwards to the superclass; this screen handles no results of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // Without the extra, the count defaults to 0 and the view shows "0首"; with 5 it shows
        // "5首".
        int musicNum = getIntent().getIntExtra("music_num", 0);
        this.musicCountText.setText(musicNum + "首");
        loadProfile();

        loadDeviceInfo();
        requestCustomSettings();

        this.musicListener = new MusicBackgroundListener(this);

        // The listener is built with this activity and registered with the music UI, so it can
        // reach the screen while background music changes.
        QQMusicManager.getInstance().getMusicUI().addBackgroundMusicListener(this.musicListener);
    }

    private void requestCustomSettings() {
        QZonePersonalSettingService.getInstance().requestCustomList(getHandler());
    }

    private void loadDeviceInfo() {
        // The cached label is shown first, so the row is filled even when the device request
        // cannot be sent.
        String phoneLabel = getPhoneLabel();

        if (!TextUtils.isEmpty(phoneLabel)) {
            phoneLabelText.setText(phoneLabel);
        }

        // When offline, no request is sent and a toast is shown; any cached label stays on screen.
        if (NetworkState.getInstance().isNetworkConnectedNow())
            this.deviceInfoService.requestDeviceInfo(LoginData.getInstance().getUin(), getHandler());
        else
            showToastRes(2131430391);
    }

    private void loadProfile()
    {
        String desc = getDescription();
        // An empty cache leaves the view as the layout defines it instead of writing an empty
        // string.
        if (!TextUtils.isEmpty(desc)) {
            descriptionText.setText(desc);
        }

        long uin = LoginData.getInstance().getUin();
        this.profileService = QZoneProfileService.getInstance();
        if (NetworkState.getInstance().isNetworkConnectedNow())
            this.profileService.requestProfile(uin, getHandler());
        else
            showToastRes(2131430391);
    }
}
