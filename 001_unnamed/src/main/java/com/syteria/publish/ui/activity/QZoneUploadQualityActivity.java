/*
 * Lets the user pick an upload quality for a set of selected photos and hands the choice back to
 * the calling activity. onCreate first reads the current quality, source key and file paths from
 * the launching intent, then builds the views, ticks the current choice and starts a background
 * text task. A click on one of the three quality rows sets uploadQuality, redraws the check marks,
 * stores the value for the logged-in account under the source key, and finishes with RESULT_OK.
 * The static accessors expose private views and size state to code outside the class.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.syteria.util.FileUtil;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;

import java.io.File;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.UploadQualityToggleListener;
import unnamed.UploadQualityTextTask;
import android.app.Activity;

public class QZoneUploadQualityActivity extends QZoneTitleBarActivity implements View.OnClickListener {
    /**
     * parseIntent and returnResult repeat these key strings as literals instead of using the
     * constants, so any change to a value here must be made there too.
     */
    public static final String EXTRA_SELECTED_ARRAY = "com.syteria.publish.ui.activity.QZoneUploadQualityActivity_SELECTED_ARRAY";
    public static final String EXTRA_SIZE_RAW = "com.syteria.publish.ui.activity.QZoneUploadQualityActivity_SIZE_RAW";
    public static final String EXTRA_UPLOAD_FROM = "com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_FROM";
    public static final String EXTRA_UPLOAD_QUALITY = "com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_QUALITY";
    /**
     * initViews reads the per-account flag under this prefix plus "_" and the uin, for example
     * "photo_quality_sp_key_12345" for uin 12345.
     */
    public static final String SP_KEY_PHOTO_QUALITY = "photo_quality_sp_key";
    /**
     * parseIntent replaces this list with the intent's list, which is null when the launching
     * intent carries no such extra.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    private ImageView standardQualityCheck;

    private LinearLayout originalOptionContainer;

    private RelativeLayout standardQualityLayout;

    private TextView originalSizeText;

    /**
     * Formatted total size of the selected files, or "" after calculateSelectedSize is given a
     * null or empty list.
     */
    private String selectedSize;

    /**
     * Set once by calculateSelectedSize and never cleared there, so the total is computed at most
     * once per activity instance.
     */
    private boolean sizeCalculated;
    private ImageView highQualityCheck;

    private RelativeLayout highQualityLayout;

    private TextView showOriginalText;

    private String uploadFrom;
    private ImageView originalQualityCheck;

    private RelativeLayout originalQualityLayout;
    /**
     * Quality code: 0 standard, 2 high, 3 original, matching the rows handled in onClick.
     */
    private int uploadQuality;

    public QZoneUploadQualityActivity() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // The call only forces the class to load; its result is discarded.
            MobileQQ.class.getName();
        }
    }

    // Accessors for helper classes outside this package
    public static LinearLayout getOriginalOptionContainer(QZoneUploadQualityActivity activity) {
        return activity.originalOptionContainer;
    }

    public static RelativeLayout getOriginalQualityLayout(QZoneUploadQualityActivity activity) {
        return activity.originalQualityLayout;
    }

    public static TextView getShowOriginalText(QZoneUploadQualityActivity activity) {
        return activity.showOriginalText;
    }

    public static String getSelectedSize(QZoneUploadQualityActivity activity) {
        return activity.selectedSize;
    }

    public static boolean isSizeCalculated(QZoneUploadQualityActivity activity) {
        return activity.sizeCalculated;
    }

    public static TextView getOriginalSizeText(QZoneUploadQualityActivity activity) {
        return activity.originalSizeText;
    }

    /**
     * Must run after parseIntent, because updateQualityChecks reads uploadQuality to decide which
     * check mark to show.
     */
    private void initViews() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ivu/vH6yWGCXNxlt7imGsYp");
        setContentView(2130904762);
        setTitle(2131366692);
        this.standardQualityCheck = (ImageView) findViewById(2131304172);
        this.highQualityCheck = (ImageView) findViewById(2131304176);
        this.originalQualityCheck = (ImageView) findViewById(2131304180);
        this.standardQualityLayout = (RelativeLayout) findViewById(2131304169);
        this.highQualityLayout = (RelativeLayout) findViewById(2131304173);
        this.originalQualityLayout = (RelativeLayout) findViewById(2131304177);
        this.showOriginalText = (TextView) findViewById(2131304181);
        this.originalOptionContainer = (LinearLayout) findViewById(2131297585);
        // True when the remote setting is 1, and also when it is absent, since 1 is the default.
        boolean z = QzoneConfig.getInstance().getConfig("QZoneSetting", "OpenOriginalUpload", 1) == 1;
        // True when this account has a nonzero value stored under the photo quality prefix.
        boolean z2 = LocalConfig.getInt("photo_quality_sp_key_" + LoginData.getInstance().getUin(), 0) != 0;
        // If either flag holds, the original row is shown at once and its prompt is hidden;
        // otherwise the prompt keeps its layout state and gets a click listener built from this
        // activity.
        if (z || z2) {
            this.showOriginalText.setVisibility(View.GONE);
            this.originalOptionContainer.setVisibility(View.VISIBLE);
            this.originalQualityLayout.setVisibility(View.VISIBLE);
        } else {
            this.showOriginalText.setOnClickListener(new UploadQualityToggleListener(this));
        }
        this.standardQualityLayout.setOnClickListener(this);
        this.highQualityLayout.setOnClickListener(this);
        this.originalQualityLayout.setOnClickListener(this);
        // Looked up before updateSizeText, which writes into this view.
        this.originalSizeText = (TextView) findViewById(2131304178);
        updateQualityChecks();
        updateSizeText(true);
    }

    private void initData() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ivu/vH6yWGCXECeqHo2HyDmnivA/P4xVL0=");
        parseIntent();
    }

    private void parseIntent() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ivrUK1G+4IJSRQIHadTSshph8ubJHzu+kU=");
        Intent intent = getIntent();
        if (intent != null) {
            this.uploadQuality = intent.getIntExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_QUALITY", 0);
            this.uploadFrom = intent.getStringExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_FROM");
            this.selectedPaths = intent.getStringArrayListExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_SELECTED_ARRAY");
        }
    }

    /**
     * Adds up the lengths of the files that exist and skips missing paths. For example, files of
     * 1000 and 2048 bytes plus one missing path give 3048, which FileUtil.formatFileSize turns
     * into text. A later call with a non-empty list keeps the first result.
     */
    public void calculateSelectedSize(ArrayList<String> list) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ivAm+NODZVML7PO2ZsIdIYDFFzfOh0ykJGR9XT6F0BhpA==");
        if (list != null && list.size() > 0) {
            if (!this.sizeCalculated) {
                this.sizeCalculated = true;
                long totalSize = 0L;
                for (String path : list) {
                    File file = new File(path);
                    totalSize = file.exists() ? totalSize + file.length() : totalSize;
                }
                this.selectedSize = FileUtil.formatFileSize(totalSize);
            }
        } else {
            this.selectedSize = "";
        }
    }

    private void updateQualityChecks() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3it/ouVnQDTfU9GS9gTVVL4tgo3YuwqNVlU=");
        // Does nothing until all three check views have been found.
        if (this.standardQualityCheck != null && this.highQualityCheck != null && this.originalQualityCheck != null) {
            switch (this.uploadQuality) {
                case 0:
                    this.standardQualityCheck.setVisibility(View.VISIBLE);
                    this.highQualityCheck.setVisibility(View.INVISIBLE);
                    this.originalQualityCheck.setVisibility(View.INVISIBLE);
                    return;
                // Code 1 and any unknown code leave the check marks as they are.
                case 1:
                default:
                    return;
                case 2:
                    this.highQualityCheck.setVisibility(View.VISIBLE);
                    this.standardQualityCheck.setVisibility(View.INVISIBLE);
                    this.originalQualityCheck.setVisibility(View.INVISIBLE);
                    return;
                case 3:
                    this.originalQualityCheck.setVisibility(View.VISIBLE);
                    this.highQualityCheck.setVisibility(View.INVISIBLE);
                    this.standardQualityCheck.setVisibility(View.INVISIBLE);
                    return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ittmWo1Mi6Pd5Cn8yt02DsDCspXToONoJ8=");
        RDMEtraMsgCollector.getInstance().recordClick(getClass().getSimpleName(), view);
        // The ids match the three quality rows registered in initViews. Any other id leaves
        // uploadQuality unchanged, but the value is still saved and returned.
        switch (view.getId()) {
            case 2131304169:
                this.uploadQuality = 0;
                break;
            case 2131304173:
                this.uploadQuality = 2;
                break;
            case 2131304177:
                this.uploadQuality = 3;
                break;
        }
        updateQualityChecks();
        // Saving must come before returnResult, because returnResult calls finish.
        saveQuality();
        returnResult();
    }

    /**
     * The flag only controls the immediate label write. The text task is started in both cases and
     * receives the same flag.
     */
    private void updateSizeText(boolean z) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3it/ouVnQDTfU770l7qEL+QBvmXsMf/kwJ1AwfE+2nQyHQ==");
        if (this.sizeCalculated && this.selectedSize != null && z) {
            // Shows the label for "original image", two spaces, then the formatted size.
            this.originalSizeText.setText("原图  " + this.selectedSize);
        }
        new UploadQualityTextTask(this, z).execute(new String[0]);
    }

    private void saveQuality() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3isN7q5E8OsHAFKtfLnef48LvE0WgTJjsCnMUbHKrspFDQ==");
        // The value is stored only when uploadFrom has at least one non-whitespace character;
        // uploadFrom becomes the config key, scoped to the current uin.
        if (this.uploadFrom != null && TextUtils.getTrimmedLength(this.uploadFrom) > 0) {
            LocalConfig.putIntForUin(this.uploadFrom, this.uploadQuality, LoginData.getInstance().getUin());
        }
    }

    private void returnResult() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ivAm+NODZVML3OvzDaR7IG4");
        Intent intent = new Intent();
        // Only the quality goes back to the caller; paths and size are not returned.
        intent.putExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_QUALITY", this.uploadQuality);
        // The caller reads the quality from the same extra key it sent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ittmWo1Mi6PdyEQk5BXbxWRJHs4/3isreU=");
        super.onCreate(bundle);
        // initData must come first so the intent values are in place before initViews draws from
        // them.
        initData();
        initViews();
    }

    @Override
    public void finish() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3isegVPNVfQiReJZr5U1kAm8");
        super.finish();
        // Called after super.finish so the closing uses these transition animations instead of the
        // default ones.
        overridePendingTransition(2130968587, 2130968588);
    }

    @Override
    public boolean shouldInterceptBack() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ittmWo1Mi6Pd5bGoxyoDeC4h8ubJHzu+kU=");
        return super.shouldInterceptBack();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3ittmWo1Mi6Pd7HYVnoygKIaPSC7io3mH0vQykrg4EvDbw==");
        // Key code 4 is the Android back key; it closes the screen without calling setResult here,
        // so no quality extra is sent back.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        finish();
        return true;
    }
}
