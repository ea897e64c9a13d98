/*
 * Keeps the parent keep-alive strategy's domain list in step with the shared config service. The
 * constructor loads the list once, then registers this object as a change listener, so each later
 * config change reloads it through the same path.
 */
package com.syteria.network.downloader;

import com.syteria.download.strategy.ConfigKeepAliveStrategy;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.QLog;

import common.config.service.QzoneConfig;

public class QzoneConfigKeepAliveStrategy extends ConfigKeepAliveStrategy implements QzoneConfig.QzoneConfigChangeListener {
    
    private static final String LOG_TAG = "ConfigKeepAliveStrategy";
    private static final String DELIMITER = ",";
    private static final String DEFAULT_DOMAINS = "m.qpic.cn,a[0-9].qpic.cn";
    
    public QzoneConfigKeepAliveStrategy() {
        // Loading before registering gives the strategy a list even if no change is ever reported.
        this.loadConfig();
        QzoneConfig.getInstance().addListener(this);
    }
    
    // Reads the keep-alive domain list from config, falling back to the default domains.
    private void loadConfig() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlOEW/40F9VLiNYhoBKTrAOhYcKsDGodHpL3fn3wokHMXBnWecBV/DCVKqijGiGTRw=", 0);
        String s = QzoneConfig.getInstance().getConfig("PhotoDownload", "KpDomainList");
        // Only a missing value falls back to the defaults; an empty string is passed on unchanged.
        if (s == null) {
            s = "m.qpic.cn,a[0-9].qpic.cn";
        }
        this.setConfig(s);
    }
    
    @Override
    public void onConfigChanged() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlOEW/40F9VLiNYhoBKTrAOhYcKsDGodHpL3fn3wokHMYx7LkcKMe6i9tEqX0MKQfMuwhqtYI6VRw==", 0);
        if (QLog.isColorLevel()) {
            QLog.d("ConfigKeepAliveStrategy", 2, "KeepAlive receive change");
        }
        // Rereads the full value and calls setConfig again rather than merging with the earlier
        // list.
        this.loadConfig();
    }
}
