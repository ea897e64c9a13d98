package unnamed;

import android.text.TextUtils;

import com.tencent.component.network.downloader.strategy.IPStrategy;

import common.config.service.QzoneConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The address the video downloader falls back to for a host when connecting by name failed. The hosts and their addresses come from the downloader
 * config ("VideoDownload", "BackupIPList": "host:address" entries separated by commas) and are read again
 * whenever the config changes. A host that is not listed keeps the address DNS gives.
 */
public class VideoBackupIpConfigStrategy implements IPStrategy, QzoneConfig.QzoneConfigChangeListener {
    private volatile Map<String, String> addresses = new HashMap<String, String>();

    public VideoBackupIpConfigStrategy() {
        loadConfig();
        QzoneConfig.getInstance().addListener(this);
    }

    @Override
    public String resolveIP(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return this.addresses.get(host.toLowerCase());
    }

    @Override
    public void onConfigChanged() {
        loadConfig();
    }

    private void loadConfig() {
        Map<String, String> map = new HashMap<String, String>();
        String config = QzoneConfig.getInstance().getConfig("VideoDownload", "BackupIPList");
        if (!TextUtils.isEmpty(config)) {
            for (String entry : config.split(",")) {
                int colon = entry.indexOf(':');
                if (colon > 0 && colon < entry.length() - 1) {
                    map.put(entry.substring(0, colon).trim().toLowerCase(), entry.substring(colon + 1).trim());
                }
            }
        }
        this.addresses = map;
    }
}
