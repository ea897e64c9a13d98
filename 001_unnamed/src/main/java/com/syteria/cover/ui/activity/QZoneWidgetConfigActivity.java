/*
 * Shows a debug-style settings screen for a widget, with switches for PM2.5 display, below-zero,
 * custom GPS, cache disabling and the online environment, plus longitude and latitude fields and a
 * save button. onCreate loads the stored values first and only then builds the views, so each
 * control starts from them. The listener classes receive the activity and work through its public
 * fields and views.
 */
package com.syteria.cover.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.config.LocalConfig;
import com.syteria.cover.business.QzoneWidgetService;
import com.tencent.widget.Switch;

import unnamed.WidgetGpsSaveClickListener;
import unnamed.Pm25SwitchListener;
import unnamed.BelowZeroSwitchListener;
import unnamed.CustomGpsSwitchListener;
import unnamed.OnlineEnvironmentSwitchListener;
import unnamed.WidgetConfigCacheListener;

public class QZoneWidgetConfigActivity extends QZoneTitleBarActivity {
    private Switch pm25Switch;
    private Switch belowZeroSwitch;
    private Switch customGpsSwitch;
    private Switch disableCacheSwitch;
    private Switch onlineEnvironmentSwitch;
    public EditText longitudeEdit;
    public EditText latitudeEdit;
    public Button gpsSetButton;
    public boolean showPm25 = true;
    public boolean useCustomGps = false;
    public boolean disableCache = false;
    public boolean belowZero = false;
    public boolean onlineEnvironment = true;
    public int gpsLongitude = 0;
    public int gpsLatitude = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWidgetConfig();
        initViews();
    }

    /**
     * Missing keys fall back to their defaults: PM2.5 shown, and below-zero, custom GPS and cache
     * disabling off. The coordinates come from getInteger, which takes no default here.
     */
    private void loadWidgetConfig() {
        this.showPm25 = QzoneWidgetService.getBoolean(this, "WidgetPm25Show", true);
        this.useCustomGps = QzoneWidgetService.getBoolean(this, "WidgetUseCustomGps", false);
        this.disableCache = QzoneWidgetService.getBoolean(this, "WidgetDisableCache", false);
        this.belowZero = QzoneWidgetService.getBoolean(this, "WidgetBelowZero", false);
        this.gpsLongitude = QzoneWidgetService.getInteger(this, "WidgetGpsLongtitude");
        this.gpsLatitude = QzoneWidgetService.getInteger(this, "WidgetGpsLatitude");
        // Environment 0 is the online server
        this.onlineEnvironment = LocalConfig.getInt("ServerEnvironment", 0) == 0;
    }

    /**
     * The save button is enabled only if custom GPS was on when the screen loaded. The coordinates
     * show as plain integers through string concatenation, e.g. 0 becomes "0".
     */
    private void initViews() {
        setContentView(2130903862);
        setTitle(2131495127);
        this.longitudeEdit = (EditText) findViewById(2131299494);
        this.latitudeEdit = (EditText) findViewById(2131299495);
        this.longitudeEdit.setText("" + this.gpsLongitude);
        this.latitudeEdit.setText("" + this.gpsLatitude);
        this.gpsSetButton = (Button) findViewById(2131299496);
        this.gpsSetButton.setEnabled(this.useCustomGps);
        this.gpsSetButton.setOnClickListener(new WidgetGpsSaveClickListener(this));
        this.pm25Switch = (Switch) findViewById(2131299490);
        this.pm25Switch.setChecked(this.showPm25);
        this.pm25Switch.setOnCheckedChangeListener(new Pm25SwitchListener(this));
        this.belowZeroSwitch = (Switch) findViewById(2131299491);
        this.belowZeroSwitch.setChecked(this.belowZero);
        this.belowZeroSwitch.setOnCheckedChangeListener(new BelowZeroSwitchListener(this));
        this.customGpsSwitch = (Switch) findViewById(2131299492);
        this.customGpsSwitch.setChecked(this.useCustomGps);
        this.customGpsSwitch.setOnCheckedChangeListener(new CustomGpsSwitchListener(this));
        this.onlineEnvironmentSwitch = (Switch) findViewById(2131299493);
        this.onlineEnvironmentSwitch.setChecked(this.onlineEnvironment);
        this.onlineEnvironmentSwitch.setOnCheckedChangeListener(new OnlineEnvironmentSwitchListener(this));
        this.disableCacheSwitch = (Switch) findViewById(2131299489);
        this.disableCacheSwitch.setChecked(this.disableCache);
        this.disableCacheSwitch.setOnCheckedChangeListener(new WidgetConfigCacheListener(this));
    }
}
