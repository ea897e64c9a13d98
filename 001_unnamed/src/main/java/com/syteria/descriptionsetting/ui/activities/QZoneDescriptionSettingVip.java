/*
 * Shows and edits a user's profile description, with a VIP editor or a non-VIP pay prompt chosen
 * from LoginData.isVip() when the views are built. For VIP users, loadDescription shows the text
 * kept in local preferences under a per-account key, then requestProfile asks the profile service
 * for fresh data, and onHandleMessage's 1000050 branch puts that data into both text views. On
 * back, saveDescription sends the profile only when the text differs from the stored copy, and the
 * 1000051 branch handles that save's outcome. Non-VIP users get a pay button that opens the VIP
 * purchase screen for a result; a successful return builds and loads the editor in place. The
 * listener classes read and write describeText and the views through the static accessors.
 */
package com.syteria.descriptionsetting.ui.activities;

import NS_MOBILE_EXTRA.s_profile_for_set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.LocalConfig;
import com.syteria.descriptionsetting.business.model.ProfileCacheData;
import com.syteria.descriptionsetting.service.QZoneProfileService;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.network.module.common.NetworkState;

import unnamed.DescriptionFocusListener;
import unnamed.DescriptionTextWatcher;
import unnamed.EditEntryClickListener;
import unnamed.EditIconClickListener;
import unnamed.PayButtonClickListener;
import com.syteria.R;
import android.app.Activity;

public class QZoneDescriptionSettingVip extends QZoneTitleBarActivity implements View.OnClickListener {
    public static final String DESCRIBE_LABEL_KEY_NAME = "DESCRIBE_LABEL_KEY";
    /**
     * Return code for which the 1000051 branch shows the server's own message instead of the
     * generic network toast.
     */
    public static final int ERROR_CODE_SERVER_REJECT = -4011;
    /**
     * Matched in onActivityResult to re-enable paying and to rebuild the views after a purchase.
     */
    private static final int REQUEST_CODE_PAY = 2;
    private EditText descEdit = null;
    private ImageView editIcon = null;
    private TextView counterView = null;
    private int maxLength = 10;
    private String lastText = null;
    private AvatarImageView avatarView = null;
    /**
     * Current description text, set by the listener classes through setDescribeText;
     * saveDescription compares it with the stored copy to decide whether to send anything.
     */
    private String describeText = "";
    /**
     * Preference file for the stored description; keys are suffixed with the account uin, so each
     * account keeps its own value.
     */
    private String prefName = "QZoneDesc";
    private QZoneProfileService profileService;
    private long hostUin;
    /**
     * Profile snapshot, either cached or blank, that saveDescription edits and converts into the
     * set request.
     */
    private ProfileCacheData profileData;
    private TextView nicknameView;
    private TextView dateView;
    private TextView descView;
    private TextView hintView;
    private TextView actionView;
    private RelativeLayout editEntryLayout;
    private TextView tipView;
    public Button confirmButton;
    public AsyncImageView previewImage;
    private RelativeLayout descLayout;
    private RelativeLayout guestLayout;
    /**
     * Cleared when the pay screen is launched and set again in onActivityResult, so repeated taps
     * open only one pay screen at a time.
     */
    private boolean canStartPay = true;
    private FrameLayout previewFrame;
    /**
     * Created at most once and held so onDestroy can detach the same instance it added.
     */
    private TextWatcher textWatcher;

    // Accessors used by the listener classes.
    public static EditText getDescEdit(QZoneDescriptionSettingVip vip) {
        return vip.descEdit;
    }

    public static ImageView getEditIcon(QZoneDescriptionSettingVip vip) {
        return vip.editIcon;
    }

    public static TextView getCounterView(QZoneDescriptionSettingVip vip) {
        return vip.counterView;
    }

    public static String getDescribeText(QZoneDescriptionSettingVip vip) {
        return vip.describeText;
    }

    /**
     * Returns the value it stores so a caller can assign and use it in one expression.
     */
    public static String setDescribeText(QZoneDescriptionSettingVip vip, String describeText) {
        vip.describeText = describeText;
        return describeText;
    }

    /**
     * The flag is inverted on its way to the intent factory, so true here passes false there.
     */
    public static void openPayPage(QZoneDescriptionSettingVip vip, boolean finishActivity) {
        vip.startPayPage(finishActivity);
    }

    public static TextView getDescView(QZoneDescriptionSettingVip vip) {
        return vip.descView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2130904156);
        this.hostUin = LoginData.getInstance().getUin();
        // initViews must run first because loadDescription writes into descView and descEdit,
        // which it looks up.
        initViews();
        loadDescription();

    }

    protected void initViews() {
        setTitle(2131365603);
        descLayout = (RelativeLayout) findViewById(R.id.vip_desc_layout);
        guestLayout = (RelativeLayout) findViewById(R.id.guest_layout);
        if (LoginData.getInstance().isVip()) {
            descLayout.setVisibility(View.GONE);
            initLoggedInViews();
        } else {
            initGuestViews();
            this.guestLayout.setVisibility(View.GONE);
        }
    }

    protected void initGuestViews() {
        this.previewImage = ((AsyncImageView) findViewById(R.id.preview_image));
        this.previewImage.setAsyncImage("https://static.example/phone/describe_preview.png");
        this.hintView = ((TextView) findViewById(R.id.descrip_pay_description_view));
        this.actionView = ((TextView) findViewById(R.id.descrip_pay_action_view));
        this.hintView.setText(2131365598);
        this.actionView.setText(2131365604);
        this.confirmButton = ((Button) findViewById(R.id.descrip_pay_confirmButton));
        this.confirmButton.setBackgroundResource(2130841404);
        this.confirmButton.setOnClickListener(new PayButtonClickListener(this));
    }

    private void initTextWatcher() {
        if (this.textWatcher == null)
            this.textWatcher = new DescriptionTextWatcher(this);
    }

    /**
     * Can run twice, from onCreate and again after a successful payment; the null check on
     * textWatcher keeps the watcher from being added to descEdit a second time.
     */
    protected void initLoggedInViews() {
        this.nicknameView = ((TextView) findViewById(R.id.desc_name_tv));
        this.dateView = ((TextView) findViewById(R.id.desc_time_tv));
        this.descView = ((TextView) findViewById(R.id.now_desc_content_tv));
        this.counterView = ((TextView) findViewById(R.id.desc_number_tv));
        this.avatarView = ((AvatarImageView) findViewById(R.id.desc_avatar_iv));
        this.avatarView.loadAvatar(LoginData.getInstance().getUin());

        this.previewFrame = ((FrameLayout) findViewById(R.id.desc_preview_fl));
        this.editIcon = ((ImageView) findViewById(R.id.desc_edit_iv));
        this.nicknameView.setText(LoginData.getInstance().getNickName(""));
        // The date line always shows the current time, not the time the description was set.
        this.dateView.setText("今天 " + DateUtil.formatTime(System.currentTimeMillis()));
        this.tipView = ((TextView) findViewById(R.id.hint_view));
        this.tipView.setText(2131365599);
        this.counterView = ((TextView) findViewById(R.id.desc_number_tv));
        this.editIcon = ((ImageView) findViewById(R.id.desc_edit_iv));
        this.editIcon.setOnClickListener(new EditIconClickListener(this));

        this.descEdit = ((EditText) findViewById(R.id.desc_et));
        if (this.descEdit != null) {
            this.descEdit.setOnFocusChangeListener(this.focusListener);

            if (this.textWatcher == null) {
                initTextWatcher();
                this.descEdit.addTextChangedListener(this.textWatcher);
            }

        }

        this.editEntryLayout = ((RelativeLayout) findViewById(R.id.has_desc_layout));
        this.editEntryLayout.setOnClickListener(new EditEntryClickListener(this));
    }

    /**
     * The stored text appears at once; the reply to requestProfile later replaces it in
     * onHandleMessage.
     */
    protected void loadDescription() {
        if (LoginData.getInstance().isVip()) {
            this.describeText = getLocalString("DESCRIBE_LABEL_KEY", "");
            this.descView.setText(this.describeText);
            this.descEdit.setText(this.describeText);
            // Puts the cursor after the last character so typing continues the text.
            this.descEdit.setSelection(this.descEdit.getText().length());
            requestProfile();
        }

    }

    @Override
    public boolean shouldInterceptBack() {
        // Only VIP users save; the keyboard is hidden before leaving so it does not stay open over
        // the previous screen.
        if (LoginData.getInstance().isVip()) {
            saveDescription();
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.descEdit.getWindowToken(), 0);
            onBackPressed();
        }
        return super.shouldInterceptBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) so the default key handling does not run after
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LoginData.getInstance().isVip()) {
                saveDescription();
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveDescription() {
        // Example: stored "abc" and describeText "abc" sends nothing; describeText "" against
        // stored "abc" stores "" and sends a request.
        if (!this.describeText.equals(getLocalString("DESCRIBE_LABEL_KEY", ""))) {
            putLocalString("DESCRIBE_LABEL_KEY", this.describeText);
            this.profileData.qzonedesc = this.describeText;
            s_profile_for_set setProfile = ProfileCacheData.changeToResponse(this.profileData);
            // Whatever changeToResponse produced, an empty description goes out as an empty
            // string.
            if (TextUtils.isEmpty(this.describeText)) {
                setProfile.qzonedesc = "";
            }
            this.profileService.setProfile(this.hostUin, setProfile, getServiceCallback());
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        QZoneResult resultData = QZoneResult.fromMessage(msg);
        switch (msg.what) {
            // Profile fetch result: a success with data adopts the server text and caches it, a
            // success with null data keeps the current text, and a failure falls back to the
            // stored text with a toast.
            case 1000050:
                if (resultData.isSuccess()) {
                    ProfileCacheData fetched = ((ProfileCacheData) resultData.getData());
                    if (fetched != null) {
                        this.profileData = fetched;
                        this.describeText = this.profileData.qzonedesc;
                        putLocalString("DESCRIBE_LABEL_KEY", this.profileData.qzonedesc);
                    }
                } else {
                    this.describeText = getLocalString("DESCRIBE_LABEL_KEY", "");
                    showToast(2131365601);
                }

                // Runs for every outcome above, so both views always end up showing describeText.
                this.descView.setText(this.describeText);
                this.descEdit.setText(this.describeText);
                this.descEdit.setSelection(this.descEdit.getText().length());
                break;
            case 1000051:
                // A successful save writes describeText to local storage again; the other two
                // outcomes show a toast and leave storage as saveDescription left it.
                if (resultData.isSuccess()) {
                    putLocalString("DESCRIBE_LABEL_KEY", this.describeText);
                } else if (resultData.getReturnCode() == ERROR_CODE_SERVER_REJECT) {
                    // A failure to show the server's message is logged, not thrown.
                    try {
                        Toast.makeText(getApplicationContext(), resultData.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        QZLog.e(this.logTag, "exception:", e);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "你当前网络不太稳定，无法设置，建议在网络好的时候进行尝试设置！", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    protected String getLocalString(String key, String defaultValue) {
        // Key is the label plus the current uin, read on every call; for uin 12345 the key is
        // "DESCRIBE_LABEL_KEY12345".
        return LocalConfig.getString(this.prefName, key + LoginData.getInstance().getUin(), defaultValue);
    }

    protected void putLocalString(String key, String value) {
        LocalConfig.putString(this.prefName, key + LoginData.getInstance().getUin(), value);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * profileData is never left null here, because saveDescription writes into it even when no
     * cached profile exists.
     */
    private void requestProfile() {
        this.profileService = QZoneProfileService.getInstance();
        this.profileService.initCache(this.hostUin);
        this.profileData = this.profileService.getCachedProfile(this.hostUin);
        if (this.profileData == null) {
            this.profileData = new ProfileCacheData();
        }
        // Without a network no request is made; only a toast is shown, and the text already on
        // screen stays.
        if (NetworkState.getInstance().isNetworkAvailable())
            this.profileService.requestProfile(this.hostUin, getServiceCallback());
        else
            showToast(2131365220);
    }

    private void startPayPage(boolean finishActivity) {
        if (this.canStartPay) {
            // Cleared before launching, so a second call before onActivityResult does nothing.
            this.canStartPay = false;
            Intent intent2 = IntentFactory.getOpenVipIntent(this, "jhan_qzonedescrip", "支付成功", !finishActivity, LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
            startActivityForResult(intent2, REQUEST_CODE_PAY);
        }
    }

    /**
     * Field initializers run while the activity is constructed, so this listener exists before
     * onCreate's initLoggedInViews attaches it.
     */
    private final View.OnFocusChangeListener focusListener = new DescriptionFocusListener(this);

    @Override
    public void onDestroy() {
        // Clears the text and detaches both listeners before the base class tears down.
        if (this.descEdit != null) {
            this.descEdit.setText(null);
            this.descEdit.setOnFocusChangeListener(null);
            this.descEdit.removeTextChangedListener(this.textWatcher);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAY) {
            // Reset for any result code, including a cancelled purchase, so the button works
            // again.
            this.canStartPay = true;
            // After a successful payment the VIP views are built and loaded in
            // place, without restarting the activity.
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK alone does not switch views; the account must also report VIP status
                // now.
                if (LoginData.getInstance().isVip()) {
                    this.descLayout.setVisibility(View.GONE);
                    initLoggedInViews();
                    loadDescription();
                    this.guestLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
