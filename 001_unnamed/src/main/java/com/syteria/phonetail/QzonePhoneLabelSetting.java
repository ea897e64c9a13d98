/*
 * Activity screen where the logged-in user picks the phone label (a device tail, optionally with a
 * typed memo before it) and sees a preview of it next to their avatar, nickname and today's time.
 * initViews wires the views and ends in loadState, which reads the label saved for this uin from
 * LocalConfig and, when the network is up, asks QZoneGetDeviceInfoService for the device list.
 * That reply reaches handleMessage, which fills deviceInfos, sizes the grid, selects the entry
 * marked chosen and persists label and icon per uin. Typing in the memo field rebuilds the label
 * through MemoTextWatcher. saveSelectedInfo either returns a SetUserTailInfo as the activity
 * result or, when opened with KEY_FROM_SCHEME, uploads it and closes on the server's reply. The
 * listener, runnable and adapter classes reach private state only through the static access
 * methods.
 */
package com.syteria.phonetail;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.network.NetworkState;
import com.syteria.phonetail.service.QZoneGetDeviceInfoService;
import com.syteria.phonetail.service.QZoneSetUserTailService;
import com.syteria.util.QZLog;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.QzoneAlertDialog;
import com.syteria.widget.util.DateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.PhoneLabelItemClickListener;
import unnamed.KeyExitConfirmListener;
import unnamed.SaveClickListener;
import unnamed.VipLayoutClickListener;
import unnamed.OpenVipClickListener;
import unnamed.InputBoardTouchListener;
import unnamed.ClearInputClickListener;
import unnamed.InputFocusChangeListener;
import unnamed.InitDelayRunnable;
import unnamed.LoadStateRunnable;
import unnamed.GridLoaderCallback;
import unnamed.LabelGridAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import java.io.Serializable;
import mqq.app.MobileQQ;
import com.syteria.R;
import android.graphics.Color;

public class QzonePhoneLabelSetting extends QZoneTitleBarActivity{
    public static final String TAG = "QzonePhoneLabelSetting";
    /**
     * Same value as the literal handleMessage compares the set-tail return code against; on that
     * code the server's own message is shown instead of the generic network toast.
     */
    public static final int ERROR_CODE_NETWORK = -4011;
    /**
     * Request code of the open-VIP screen started by startPay; its result only re-enables
     * payAllowed, whatever the result code.
     */
    private static final int REQUEST_CODE_PAY = 2;
    /** The request code the custom label screen is opened with (PhoneLabelItemClickListener). */
    private static final int REQUEST_CODE_CUSTOM = 1;
    /**
     * Stored in LocalConfig with "_" and the uin appended, so each account keeps its own label and
     * icon.
     */
    public static String PREF_KEY_LABEL = "PHONE_LABEL_KEY";
    public static String PREF_KEY_ICON = "PHONE_LABEL_ICON";
    public static String KEY_TAIL_NAME = "tail_name";
    /**
     * Put in place of an empty tail on the last device entry; buildLabelText treats a label equal
     * to it as nothing to preview.
     */
    public static String NOT_SHOWN_TEXT = "不显示";
    public static String EMPTY_VALUE = "";
    public static String KEY_TIME = "time";
    public static String KEY_CUSTOM_STRING = "custom_string";
    /**
     * Boolean intent extra: when true, saving uploads the tail at once instead of handing it back
     * as the activity result.
     */
    public static String KEY_FROM_SCHEME = "from_scheme";
    /**
     * Result code set with the KEY_CUSTOM_STRING extra when saving without KEY_FROM_SCHEME; its
     * value equals Activity.RESULT_CANCELED.
     */
    public static int RESULT_SAVED = 0;
    /** Extras of the custom label screen: the nickname and time shown in its preview. */
    public static final String NICK = "nick";
    public static final String TIME = "time";
    /** Draft memo and device tail handed to the custom label screen, keyed with "_" and the uin. */
    public static final String PHONE_LABEL_KEY_DIY_TEMP = "PHONE_LABEL_KEY_DIY_TEMP";
    public static final String PHONE_LABEL_KEY_DEVICE_TEMP = "PHONE_LABEL_KEY_DEVICE_TEMP";
    /** The editable devices (a list of DeviceInfo) handed to the custom label screen. */
    public static final String PHONE_INFO_LIST = "phone_info_list";
    /** The DeviceInfo the custom label screen hands back as its result. */
    public static final String CUSTOME_DEVICE = "custome_device";
    /**
     * If any entry's tail is longer than this many characters, handleMessage lays the grid out in
     * one column instead of two.
     */
    private static final int MAX_TAIL_LENGTH = 16;
    /**
     * Colour of the typed-count part of the counter once the memo exceeds maxLength;
     * COLOR_NORMAL_COUNT colours the rest.
     */
    private static final int COLOR_OVER_LIMIT = -834749;
    private static final int COLOR_NORMAL_COUNT = -5197648;
    private LinearLayout.LayoutParams listLayoutParams;
    private GridView gridView = null;
    /**
     * Defaults only; initViews replaces both colours with the same orange resource.
     */
    private int colorAccent = -16776961;
    private int colorText = -16777216;
    /**
     * Entries shown by the grid, refilled on every device-info reply. The last entry acts as the
     * "not shown" choice: saveSelectedInfo stores no memo for it and handleMessage clears the
     * label when it is the chosen one.
     */
    private ArrayList<DeviceInfo> deviceInfos;
    private QZoneGetDeviceInfoService deviceInfoService = null;
    private RelativeLayout vipLayout = null;
    private TextView vipDescView;
    private TextView dateView;
    /**
     * Memo plus tail as built by buildLabel; shown in the preview and persisted under
     * PREF_KEY_LABEL.
     */
    private String selectedLabel = null;
    private String iconUrl = null;
    /**
     * Held weakly; the GridView keeps the adapter reachable once setAdapter has run, and
     * releaseResources clears the reference.
     */
    private WeakReference adapterRef;
    private TextView nicknameView;
    private AvatarImageView avatarView;
    private TextView vipStatusView;
    private Handler handler = null;
    private TextView countView = null;
    /**
     * Memo limit used by buildLabel, the counter and saveSelectedInfo.
     */
    private int maxLength = 10;
    /**
     * Latest memo text, mirrored from the field by MemoTextWatcher and trimmed and cut to
     * maxLength on save.
     */
    private String diyMemo = "";
    private EditText inputEdit = null;
    private FrameLayout inputContainer = null;
    private TextView tipView;
    /**
     * Index that was selected when the data loaded (or as set through accessSetSelectedIndex);
     * back handling compares it with the adapter's current selection to detect unsaved changes.
     */
    private int selectedIndex = -1;
    private ImageView clearView = null;
    private TextWatcher textWatcher;
    public InputMethodManager inputMethodManager = null;
    private RelativeLayout touchLayout = null;
    private View.OnTouchListener touchListener = null;
    private TextView descriptionView = null;
    /**
     * loadState requests device info only while this is false.
     */
    private boolean deviceInfoLoaded = false;
    private final int modeNone = 1;
    private long currentUin = 0;
    private boolean fromScheme = false;
    private int modeSingle = 1;
    private int modeMulti = 2;
    private int modeGrid = 3;
    /**
     * handleMessage sets this to modeMulti when any received entry has iOpMask 2, else to
     * modeGrid.
     */
    private int currentMode = modeSingle;
    /**
     * Guards startPay so a second tap cannot open the pay screen again before its result comes
     * back.
     */
    private boolean payAllowed = true;
    private TextView openVipView;
    /**
     * Field initializers run when the activity object is built, before onCreate, so this listener
     * exists by the time initViews attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new PhoneLabelItemClickListener(this);
    QzoneAlertDialog alertDialog = null;
    /**
     * The last save request built by saveSelectedInfo; cleared when the set-tail reply arrives,
     * whether it succeeded or not.
     */
    SetUserTailInfo pendingSetInfo = null;

    // Accessors used by the listener and adapter classes of this screen
    public static int accessColorAccent(QzonePhoneLabelSetting setting){
        return setting.colorAccent;
    }
    /**
     * Returns the stored value so the caller can use the assignment as an expression, as the other
     * setter accessors do.
     */
    public static int accessSetSelectedIndex(QzonePhoneLabelSetting setting,int index){
        setting.selectedIndex = index;
        return index;
    }
    public static DeviceInfo accessGetDeviceInfoAt(QzonePhoneLabelSetting setting,int index){
        return setting.getDeviceInfoAt(index);
    }
    public static EditText accessInputEdit(QzonePhoneLabelSetting setting){
        return setting.inputEdit;
    }
    public static FrameLayout accessInputContainer(QzonePhoneLabelSetting setting){
        return setting.inputContainer;
    }
    public static ImageView accessClearView(QzonePhoneLabelSetting setting){
        return setting.clearView;
    }
    public static TextView accessTipView(QzonePhoneLabelSetting setting){
        return setting.tipView;
    }
    public static CharSequence accessBuildLabelText(QzonePhoneLabelSetting setting){
        return setting.buildLabelText();
    }
    public static String accessDiyMemo(QzonePhoneLabelSetting setting){
        return setting.diyMemo;
    }
    public static String accessBuildLabel(QzonePhoneLabelSetting setting,DeviceInfo info,String str){
        return setting.buildLabel(info,str);
    }
    public static String accessSetSelectedLabel(QzonePhoneLabelSetting setting,String label){
        setting.selectedLabel = label;
        return label;
    }
    public static WeakReference accessAdapterRef(QzonePhoneLabelSetting setting){
        return setting.adapterRef;
    }
    public static ArrayList accessDeviceInfos(QzonePhoneLabelSetting setting){
        return setting.deviceInfos;
    }
    public static void accessDoNothing(QzonePhoneLabelSetting setting){
        setting.doNothing();
    }
    public static void accessSetTip(QzonePhoneLabelSetting setting,CharSequence label){
        setting.setTip(label);
    }
    public static void accessUpdateCounter(QzonePhoneLabelSetting setting,String text){
        setting.updateCounter(text);
    }
    public static void accessStartPay(QzonePhoneLabelSetting setting,boolean qunar){
        setting.startPay(qunar);
    }
    public static boolean accessSaveSelectedInfo(QzonePhoneLabelSetting setting){
        return setting.saveSelectedInfo();
    }
    public static int accessColorText(QzonePhoneLabelSetting setting){
        return setting.colorText;
    }
    public static String accessSelectedLabel(QzonePhoneLabelSetting setting){
        return setting.selectedLabel;
    }
    public static String accessSetIconUrl(QzonePhoneLabelSetting setting,String url){
        setting.iconUrl = url;
        return url;
    }
    public static void accessPersistPrefs(QzonePhoneLabelSetting setting){
        setting.persistPrefs();
    }
    public static void accessToggleInputBoard(QzonePhoneLabelSetting setting,boolean show){
        setting.toggleInputBoard(show);
    }
    public static String accessSetDiyMemo(QzonePhoneLabelSetting setting,String memo){
        setting.diyMemo = memo;
        return memo;
    }
    // The preview's nickname line, handed to the custom label screen as its NICK extra.
    public static TextView getLabelView(QzonePhoneLabelSetting setting){
        return setting.nicknameView;
    }
    // The preview's date line, handed to the custom label screen as its TIME extra.
    public static TextView getPreviewView(QzonePhoneLabelSetting setting){
        return setting.dateView;
    }
    /**
     * The uin cached by initViews and loadState, not reread from LoginData.
     */
    public static long getUin(QzonePhoneLabelSetting setting){
        return setting.currentUin;
    }

    /**
     * Static, so other code can read the label persistPrefs saved for the current login without
     * this screen; yields "" if none was saved.
     */
    public static String loadSavedLabel(){
        String string = LocalConfig.getString(PREF_KEY_LABEL+"_" + LoginData.getInstance().getUin(), EMPTY_VALUE);
        return string;
    }
    /**
     * Cuts the memo to maxLength, then appends the tail with no separator; null or empty parts add
     * nothing. Example: memo "abcdefghijkl" (12 chars) becomes "abcdefghij", and with tail "T" the
     * result is "abcdefghijT". With a null info only the cut memo is returned.
     */
    private String buildLabel(DeviceInfo info,String str){
        if(str != null && str.length() > maxLength)
            str = str.substring(0,maxLength);
        StringBuilder sb = new StringBuilder();
        if(info != null){
            if(str == null || str.length() <= 0){
                sb.append("");
            }else{
                sb.append(str);
            }
            if(info.strDeviceTail == null || info.strDeviceTail.length() <= 0){
                sb.append("");
            }else{
                sb.append(info.strDeviceTail);
            }
            return sb.toString();

        }else{
            if(str == null || str.length() <= 0){
                sb.append("");
            }else{
                sb.append(str);
            }
            return sb.toString();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.label_main_layout);
        initButtons();
        initViews();
    }
    /**
     * Finds and wires the views, builds the adapter, sets up input handling, reads
     * KEY_FROM_SCHEME, then loads saved state and starts the device request.
     */
    protected void initViews(){
        listLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        currentUin = LoginData.getInstance().getUin();
        gridView = (GridView) findViewById(R.id.list_view);
        gridView.setVisibility(View.VISIBLE);
        if(titleTextView != null){
            titleTextView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.topbar_title_width));
        }
        setTitle("我的手机标识");
        colorAccent = getResources().getColor(R.color.phonelabel_setting_orange);
        colorText = getResources().getColor(R.color.phonelabel_setting_orange);
        vipDescView = (TextView) findViewById(R.id.vipDesc);
        vipLayout = (RelativeLayout) findViewById(R.id.widget_vip_layout);
        vipLayout.setOnClickListener(new VipLayoutClickListener(this));
        vipStatusView = (TextView) findViewById(R.id.vipStatus);
        openVipView = (TextView) findViewById(R.id.open_vip_view);
        openVipView.setOnClickListener(new OpenVipClickListener(this));
        // Creates the empty list before the adapter and listeners are built, so they never see a
        // null list.
        clearDeviceInfos();
        nicknameView = (TextView) findViewById(R.id.preview_title);
        avatarView = (AvatarImageView) findViewById(R.id.avatar);
        avatarView.loadAvatar(LoginData.getInstance().getUin());
        QZLog.debug(TAG,"log in uin = " + LoginData.getInstance().getUin());
        QZLog.debug(TAG,"log in nickname = " + LoginData.getInstance().getNickName(""));
        nicknameView.setText(LoginData.getInstance().getNickName(""));
        dateView = (TextView) findViewById(R.id.preview_date);
        tipView = (TextView) findViewById(R.id.preview_content);
        // The adapter is only reachable weakly from here; gridView.setAdapter below is what keeps
        // it alive.
        adapterRef = new WeakReference(new LabelGridAdapter(this));
        gridView.setAdapter((ListAdapter) adapterRef.get());
        gridView.setOnItemClickListener(itemClickListener);
        clearView = (ImageView) findViewById(R.id.btn_clear);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        getBaseContext();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        touchLayout = (RelativeLayout) findViewById(R.id.touch_layout);
        descriptionView  = (TextView) findViewById(R.id.description);
        // One touch listener serves the background layout, the grid and the description text.
        touchListener = new InputBoardTouchListener(this);
        touchLayout.setOnTouchListener(touchListener);
        gridView.setOnTouchListener(touchListener);
        descriptionView.setOnTouchListener(touchListener);
        clearView.setOnClickListener(new ClearInputClickListener(this));
        // The watcher must exist before it is added to the field a few steps below.
        initTextWatcher();
        inputEdit = (EditText) findViewById(R.id.input_text_view);
        if(inputEdit != null){
            inputEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
            inputEdit.addTextChangedListener(textWatcher);
        }
        countView = (TextView) findViewById(R.id.label_edit_text_count);
        countView.setVisibility(View.VISIBLE);
        inputContainer = (FrameLayout) findViewById(R.id.label_edit_layout);
        handler = getHandler();
        // Posted rather than run inline, so InitDelayRunnable runs after initViews has finished.
        handler.post(new InitDelayRunnable(this));
        Intent intent = getIntent();
        if(intent != null){
            fromScheme = intent.getBooleanExtra(KEY_FROM_SCHEME,false);
        }
        // Last on purpose: loadState writes tipView and dateView and uses handler, all set above.
        loadState();
    }
    /**
     * Shows "length/maxLength". Example with maxLength 10: "abc" gives "3/10" all in the normal
     * colour; a 12-character text gives "12/10" with "12" in the over-limit colour and "/10"
     * normal. A null text leaves the counter unchanged.
     */
    private void updateCounter(String text) {
        if (text != null) {
            String count = String.format("%d/%d", text.length(), maxLength);
            if (text.length() <= maxLength) {
                SpannableStringBuilder stb = new SpannableStringBuilder(count);
                stb.setSpan(new ForegroundColorSpan(COLOR_NORMAL_COUNT), 0, count.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                countView.setText(stb);
            } else {
                int index = count.indexOf('/');
                SpannableStringBuilder stb = new SpannableStringBuilder(count);
                stb.setSpan(new ForegroundColorSpan(COLOR_OVER_LIMIT), 0, index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stb.setSpan(new ForegroundColorSpan(COLOR_NORMAL_COUNT), index, count.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                countView.setText(stb);
            }
        }
    }
    private void initTextWatcher(){
        if(textWatcher == null){
            textWatcher = new MemoTextWatcher();
        }
    }
    /**
     * Keeps the custom memo, the "length/max" counter and the preview tip in step with the memo
     * field: the label is rebuilt from the entry selected in the grid and the typed memo.
     */
    private class MemoTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            // A null editable counts as empty, so the counter shows "0/10" and the memo is
            // cleared.
            String text = editable == null ? "" : editable.toString();
            diyMemo = text;
            updateCounter(text);
            LabelGridAdapter adapter = adapterRef == null ? null : (LabelGridAdapter) adapterRef.get();
            // The adapter's selection, not the selectedIndex field, decides which tail the memo is
            // joined to.
            DeviceInfo info = adapter == null ? null : getDeviceInfoAt(adapter.getSelectedIndex());
            // With no valid selection the previous label is kept, but the preview is still
            // refreshed below.
            if (info != null) {
                selectedLabel = buildLabel(info, text);
            }
            setTip(buildLabelText());
        }
    }
    /**
     * Returns null for a null list or an index out of range, so -1 (nothing selected) yields null.
     */
    private DeviceInfo getDeviceInfoAt(int index){
        if(deviceInfos != null && index >= 0 && deviceInfos.size() > index){
            return deviceInfos.get(index);
        }else
            return null;
    }
    /**
     * Hiding needs both the input manager and the memo field, since the field's window token is
     * what gets passed.
     */
    private void toggleInputBoard(boolean show){
        if(inputMethodManager != null){
            if(show){
                QZLog.debug(TAG,"show board");
            }else{
                if(inputEdit != null){
                    inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),0);
                    QZLog.debug(TAG,"hide board");
                }
            }
        }
    }
    /**
     * INVISIBLE rather than GONE, so the preview keeps its space when there is no label.
     */
    private void setTip(CharSequence label){
        if(TextUtils.isEmpty(label)){
            tipView.setVisibility(View.INVISIBLE);
        }else{
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(label);
        }
    }
    /**
     * The pay screen gets the inverse of the flag; payAllowed stays false until onActivityResult
     * sees REQUEST_CODE_PAY.
     */
    private void startPay(boolean qunar){
        if(payAllowed){
            payAllowed = false;
            Intent intent = IntentFactory.getOpenVipIntent(this,"jhan-biaoshi","支付成功，可以使用自定义手机标识",(qunar?false:true),LoginData.getInstance().getUin(),LoginData.getInstance().isQzoneVip());
            startActivityForResult(intent,REQUEST_CODE_PAY);
        }
    }
    private void doNothing(){}
    /**
     * Both keys carry the uin cached in currentUin, matching what loadState and loadSavedLabel
     * read.
     */
    private void persistPrefs(){
        LocalConfig.setString(PREF_KEY_LABEL+"_" + currentUin, selectedLabel);
        LocalConfig.setString(PREF_KEY_ICON+"_" + currentUin, iconUrl);
    }
    private String readPref(String key,String defaultValue){
        return LocalConfig.getString(key,defaultValue);
    }
    /**
     * The service is made once and reused; its reply goes to the activity's handler, whose
     * messages handleMessage reads.
     */
    private void requestDeviceInfo(){
        if (deviceInfoService == null) {
            deviceInfoService = new QZoneGetDeviceInfoService();
        }
        deviceInfoService.requestDeviceInfo(LoginData.getInstance().getUin(), getHandler());
    }
    /**
     * Returns "" for a null or empty label and for NOT_SHOWN_TEXT, so setTip hides the preview in
     * all three cases.
     */
    private CharSequence buildLabelText(){
       if(TextUtils.isEmpty(selectedLabel)){
           return "";
       }else if(selectedLabel.equals(NOT_SHOWN_TEXT)){
           return "";
       }else
           return selectedLabel;
    }
    /**
     * Without a network no request is made and the grid stays empty; the label saved earlier is
     * still shown in the preview.
     */
    private void loadState(){
        if(!deviceInfoLoaded){
            deviceInfoLoaded = false;
            if(NetworkState.getInstance().isNetworkAvailable()){
                requestDeviceInfo();
            }
        }
        currentUin = LoginData.getInstance().getUin();
        selectedLabel = readPref(PREF_KEY_LABEL+"_" + currentUin, "");
        // No icon is read when there is no saved label; otherwise the saved icon is used, with the
        // literal shown as default.
        if(selectedLabel.equals("")){
            iconUrl = "";
        }else
            iconUrl = readPref(PREF_KEY_ICON+"_" + currentUin, "[em]e10005[/em]");
        setTip(selectedLabel);
            dateView.setText("今天 "+DateUtil.formatTime(System.currentTimeMillis()));
            if(handler == null){
                handler = getHandler();
            }
            // The handler is created here if initViews has not set one, so the post cannot hit a
            // null handler.
            handler.post(new LoadStateRunnable(this));
    }
    @Override
    public void onResume(){
        super.onResume();
        refreshVipPanel();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        releaseResources();
    }
    /**
     * Does nothing if the views are not found yet; otherwise shows the panel with texts chosen by
     * isQzoneVip.
     */
    private void refreshVipPanel(){
        if(vipLayout == null|| vipDescView == null){
            return;
        }
        vipLayout.setVisibility(View.VISIBLE);

        if(!LoginData.getInstance().isQzoneVip()){
            vipStatusView.setText(R.string.vip_study);
            vipDescView.setText("你可以自定义设置手机标识，将在动态中展示，预览如下");
        }else{
            vipStatusView.setText("立即续费黄钻");
            vipDescView.setText("你是黄钻用户，专享手机标识自定义特权！快来设置你的个性小尾巴吧！");
        }

    }
    /**
     * Empties the same list object instead of replacing it, so anything already holding the list
     * sees the new contents.
     */
    private void clearDeviceInfos(){
        if(deviceInfos == null){
            deviceInfos = new ArrayList<DeviceInfo>();
        }
        deviceInfos.clear();
    }

    /**
     * rightButton gets saveClickListener, which its field initializer has already built by the
     * time onCreate runs.
     */
    private void initButtons() {
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setVisibility(View.VISIBLE); // 左边
        rightButton.setVisibility(View.VISIBLE); // 右边

        leftButton.setText("取消");
        rightButton.setText("保存");
        rightButton.setOnClickListener(saveClickListener);
    }
    private View.OnClickListener saveClickListener = new SaveClickListener(this);
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        switch(requestCode){
            case REQUEST_CODE_PAY:
                payAllowed = true;
                break;
            // The custom label screen, opened from the custom row (row 0), hands back the tail
            // picked and its memo: the custom row becomes that label, chosen, as a chosen row loads.
            case REQUEST_CODE_CUSTOM:
                DeviceInfo custom = data == null ? null : (DeviceInfo) data.getSerializableExtra(CUSTOME_DEVICE);
                LabelGridAdapter adapter = (LabelGridAdapter) adapterRef.get();
                // Row 0 is overwritten, so the list must not be empty; every other entry's choose
                // tag is reset, so only the returned device stays chosen.
                if (resultCode == RESULT_OK && custom != null && adapter != null && !deviceInfos.isEmpty()) {
                    for (DeviceInfo info : deviceInfos) {
                        info.iChooseTag = 0;
                    }
                    custom.iChooseTag = 1;
                    deviceInfos.set(0, custom);
                    adapter.setSelectedIndex(0);
                    iconUrl = custom.strDeviceIcon;
                    inputContainer.setVisibility(View.VISIBLE);
                    // setText fires MemoTextWatcher, which stores the memo and rebuilds the label
                    // with row 0 now selected.
                    inputEdit.setText(custom.strDiyMemo);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
    @Override
    protected boolean onBackEvent(){
        boolean result;
        LabelGridAdapter adapter = (LabelGridAdapter) adapterRef.get();
        if(adapter == null){
            result = false;
        }else {
           int capa = adapter.getSelectedIndex();
            if(capa >= 0 && capa < deviceInfos.size()
                    && (selectedIndex != capa || !deviceInfos.get(selectedIndex).strDiyMemo.equals(diyMemo))){
                new QZoneDialogUtil().showConfirmDialog(getBaseContext(),"设置还未保存，是否退出","",new KeyExitConfirmListener(this),null);
                QZLog.verbose("LabelTrace","back event");
                result = false;
            }else {
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),0);
                result = super.onBackEvent();
            }
        }
        return result;
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            LabelGridAdapter adapter = (LabelGridAdapter) adapterRef.get();
            if(adapter == null){
                return false;
            }else if(adapter != null){
                int capa = adapter.getSelectedIndex();
                        if(capa>=0 && capa<deviceInfos.size()){
                            if(selectedIndex == capa && deviceInfos.get(selectedIndex).strDiyMemo.equals(diyMemo)){
                                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),0);
                                onBackPressed();
                            }else{
                                new QZoneDialogUtil().showConfirmDialog(getBaseContext(),"设置还未保存，是否退出","",new KeyExitConfirmListener(this),null);
                            }
                        }else{
                            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                            onBackPressed();
                        }

                return true;
            }

        }else{
            QZLog.verbose("LabelTrace","key event");
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }
    /**
     * Returns false when nothing valid is selected. Otherwise the memo is trimmed and cut, e.g. "
     * hello  " becomes "hello" and a 13-character memo keeps its first 10 characters.
     */
    private boolean saveSelectedInfo(){
        boolean isNewInputed = false;
        DeviceInfo info = null;
        int capa = -1;
        LabelGridAdapter adapter = (LabelGridAdapter) adapterRef.get();
        if(adapter == null){
            info = null;
        }else {
            capa = adapter.getSelectedIndex();
            if(capa < deviceInfos.size() && capa>= 0)
                info = deviceInfos.get(capa);
            else
                info = null;
        }
        if(info == null){
            return false;
        }
        diyMemo = diyMemo.trim();
        //检测输入文本长度，如果超过设置最大长度，那么直接截取
        if(diyMemo.length()>maxLength){
            diyMemo = diyMemo.substring(0,maxLength);
        }
        // A non-empty memo on any entry but the last is written into that entry in place and sent
        // with tag 1; otherwise the entry goes unchanged with tag 0.
        if(!diyMemo.equals("") && capa != (deviceInfos.size() - 1)){
            isNewInputed = true;
            info.strDiyMemo = diyMemo;
            pendingSetInfo = new SetUserTailInfo(info,isNewInputed?1:0);
        }else{
            pendingSetInfo = new SetUserTailInfo(info,isNewInputed?1:0);
        }
        // setResult only records the result; it does not close the screen. The upload path closes
        // later, in handleMessage, once the server answers.
        if(!fromScheme){
            Intent intent = new Intent();
            intent.putExtra(KEY_CUSTOM_STRING,pendingSetInfo);
            setResult(RESULT_SAVED,intent);
        }else {
            uploadUserTail(pendingSetInfo);
        }
        return true;
    }
    /**
     * Example: one entry whose tail is 17 characters long is enough to return true.
     */
    private boolean hasLongTail(){
        for(DeviceInfo info : deviceInfos){
            if(info.getStrDeviceTail().length()>MAX_TAIL_LENGTH){
                return true;
            }
        }
        return false;
    }
    public void showToast(String s) {
        Toast toast = Toast.makeText(this.getApplicationContext(), s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    @Override
    protected void handleMessage(Message msg){
        QZoneResult result = QZoneResult.fromMessage(msg);

        switch(result.what){
            case 1000048:
                // Cleared on success and failure alike, so a failed save can be built again.
                pendingSetInfo = null;
                if (result.succeed()) {
                    showToast("保存成功");
                    QZLog.info(TAG, "set device info success");
                    // The keyboard is hidden before leaving, so it does not stay up over the
                    // previous screen.
                    inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(),0);
                    onBackPressed();
                }else {
                   if(result.getReturnCode() == -4011) {
                       try{
                           String str = result.getMessage();
                           showToast(str);
                       }catch (Exception ex){
                           QZLog.e(TAG,"exception:",ex);
                       }

                   }
                   else
                       Toast.makeText(getApplicationContext(),"你当前网络不太稳定，无法设置，建议在网络好的时候进行尝试设置！",Toast.LENGTH_LONG).show();
                }
                break;
            case 1000049:
                QZLog.info(TAG,"getdeviceinfo success");
                if(result.succeed()){
                    if(result.getData() != null){
                        // Emptied first, so a repeated reply replaces the entries instead of
                        // adding copies.
                        clearDeviceInfos();
                        ArrayList<DeviceInfo> temp = (ArrayList<DeviceInfo>)result.getData();

                        // Only the last entry gets NOT_SHOWN_TEXT for an empty tail, so the "not
                        // shown" row has text in the grid.
                        if(temp.size() > 0){
                            DeviceInfo info = temp.get(temp.size()-1);
                            if(info.strDeviceTail.equals("")){
                                info.strDeviceTail = NOT_SHOWN_TEXT;
                            }
                        }
                        deviceInfos.addAll(0,temp);
                        // Expects every entry to carry a non-null memo, since trim is called on
                        // each one.
                        for(DeviceInfo test : deviceInfos){
                            test.strDiyMemo = test.strDiyMemo.trim();
                        }
                        double len = BaseConfig.densityDpi;
                        // Pixels per dp, e.g. densityDpi 480 gives 3.0.
                        double level = len/160;
                        QZLog.debug(TAG,"system dip len = " + level);
                        if(hasLongTail()){
                            // One 44dp row per entry plus 10dp: 5 entries at 3.0 give 44*3*5+30 =
                            // 690 pixels.
                            int gridHeight = (int)(44*level*temp.size()+10*level);
                            listLayoutParams.height = gridHeight;
                            if(gridView != null){
                                gridView.setNumColumns(1);
                                gridView.setLayoutParams(listLayoutParams);
                            }
                        }else{
                            // Rows needed for two columns, rounded up: 5 entries give 3 rows, so
                            // 44*3*3+30 = 426 pixels.
                            int col = (temp.size()+1)/2;
                            int gridHeight = (int)(44*level*col+10*level);
                            listLayoutParams.height = gridHeight;
                            if(gridView != null){
                                gridView.setNumColumns(2);
                                gridView.setLayoutParams(listLayoutParams);
                            }
                        }
                        currentMode = modeGrid;
                        for(DeviceInfo apptemp : temp){
                            if(2 == apptemp.iOpMask){
                                currentMode = modeMulti;
                                break;
                            }
                        }
                        refreshVipPanel();
                        // Counts entries before the first one whose choose tag is 1. If that is
                        // the last (not shown) entry, the label and icon are cleared and the memo
                        // field is hidden; otherwise its label, icon and memo are loaded. If none
                        // is chosen, the count ends equal to the list size.
                        int defaultFocusIndex = 0;
                        for(DeviceInfo app : deviceInfos){
                            if(app.iChooseTag != 1){
                                defaultFocusIndex ++;
                            }else if( defaultFocusIndex == deviceInfos.size() - 1){
                                selectedLabel = "";
                                iconUrl = "";
                                inputContainer.setVisibility(View.GONE);
                                break;
                            }else{
                                selectedLabel = buildLabel(app,app.strDiyMemo);
                                iconUrl = app.strDeviceIcon;
                                inputContainer.setVisibility(View.VISIBLE);
                                // setText runs MemoTextWatcher at once, before the adapter's
                                // selection is updated below, so diyMemo is set again on the next
                                // line.
                                inputEdit.setText(app.strDiyMemo);
                                diyMemo = app.strDiyMemo;
                                break;
                            }
                        }
                        // Persisted even when no entry is chosen, which rewrites the label and
                        // icon loaded earlier.
                        persistPrefs();
                        setTip(selectedLabel);
                        if(adapterRef == null){
                            adapterRef = new WeakReference(new LabelGridAdapter(this));
                        }
                        // The weak reference may yield null after releaseResources; then only the
                        // label and prefs are updated.
                        LabelGridAdapter adapter = (LabelGridAdapter) adapterRef.get();
                        if(adapter == null){}else {
                            // Moves the selection only when a chosen entry was found, the
                            // not-shown entry included.
                            if(defaultFocusIndex != deviceInfos.size()){
                                adapter.setSelectedIndex(defaultFocusIndex);
                                selectedIndex = defaultFocusIndex;
                            }
                            QZLog.debug(TAG,"receive data done");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    showToast("服务器忙");
                }
                break;
        }
    }
    /**
     * Sends the entry's identify value, its memo and the tag; a null request or entry sends
     * nothing. It always returns true, before any reply.
     */
    private boolean uploadUserTail(SetUserTailInfo info){
        QZoneSetUserTailService setter = new QZoneSetUserTailService();
        if(info != null){
            if(info.mInfo != null){
                setter.setUserTail(info.mInfo.strIdentifySqua,info.mInfo.strDiyMemo,info.mDiyTag, getHandler());
            }
        }
        return true;
    }

    /**
     * Detaches the adapter's view and releases its loader callback, then clears the reference, so
     * later adapterRef.get() calls return null and the back handlers return false.
     */
    public void releaseResources() {
        LabelGridAdapter adapter = (LabelGridAdapter) adapterRef.get();
        if (adapter != null) {
            adapter.setView(null);
            GridLoaderCallback controller = adapter.getLoaderCallback();
            if (controller != null)
                controller.release();
        }
        adapterRef.clear();
        if (gridView != null) {
            gridView = null;
        }
    }

/**
 * The save request handed back as the KEY_CUSTOM_STRING extra or uploaded: the chosen entry plus a
 * tag that is 1 only when a new memo was typed.
 */
public static class SetUserTailInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public DeviceInfo mInfo;
    public int mDiyTag;

    public SetUserTailInfo(DeviceInfo info, int diyTag) {
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.mInfo = info;
        this.mDiyTag = diyTag;
    }
}
}
