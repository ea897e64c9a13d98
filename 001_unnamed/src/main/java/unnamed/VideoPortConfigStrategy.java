package unnamed;

import android.text.TextUtils;

import com.tencent.component.network.downloader.strategy.PortConfigStrategy;

import common.config.service.QzoneConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The port the video downloader connects to for a host. The hosts and their ports come from the
 * downloader config ("VideoDownload", "PortList": "host:port" entries separated by commas) and are
 * read again whenever the config changes. A host that is not listed keeps the url's port.
 */
public class VideoPortConfigStrategy implements PortConfigStrategy, QzoneConfig.QzoneConfigChangeListener {
    private volatile Map<String, Integer> ports = new HashMap<String, Integer>();

    public VideoPortConfigStrategy() {
        loadConfig();
        QzoneConfig.getInstance().addListener(this);
    }

    @Override
    public int getPort(String host) {
        if (TextUtils.isEmpty(host)) {
            return -1;
        }
        Integer port = this.ports.get(host.toLowerCase());
        return port != null ? port.intValue() : -1;
    }

    @Override
    public void onConfigChanged() {
        loadConfig();
    }

    private void loadConfig() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        String config = QzoneConfig.getInstance().getConfig("VideoDownload", "PortList");
        if (!TextUtils.isEmpty(config)) {
            for (String entry : config.split(",")) {
                int colon = entry.indexOf(':');
                if (colon <= 0 || colon >= entry.length() - 1) {
                    continue;
                }
                try {
                    int port = Integer.parseInt(entry.substring(colon + 1).trim());
                    if (port > 0 && port < 65536) {
                        map.put(entry.substring(0, colon).trim().toLowerCase(), Integer.valueOf(port));
                    }
                } catch (NumberFormatException e) {
                    // an entry without a number is left out
                }
            }
        }
        this.ports = map;
    }
}
