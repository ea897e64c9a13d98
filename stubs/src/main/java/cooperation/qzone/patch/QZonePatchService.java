// Stand-in for the host messenger app's plug-in package service: which packages it has and which
// one the server asks it to run.
package cooperation.qzone.patch;

import common.config.service.QzoneConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The host downloads plug-in packages and their patches. No package is downloaded from here, so a
 * package is "not installed" until the host records another state.
 */
public class QZonePatchService {
    private static final QZonePatchService INSTANCE = new QZonePatchService();
    private final Map<String, PluginDataHandler.PluginRecord> records = new HashMap<String, PluginDataHandler.PluginRecord>();

    public static QZonePatchService getInstance() {
        return INSTANCE;
    }

    /** The name of the patch of a package: "name.apk" gives "name_patch.apk". */
    public static String getPatchPluginName(String apkName) {
        if (apkName == null) {
            return null;
        }
        return apkName.endsWith(".apk") ? apkName.substring(0, apkName.length() - 4) + "_patch.apk" : apkName + "_patch";
    }

    /** The package (or patch) the server says to run ("PluginDownloadPolicy"); empty for none. */
    public String getPluginDownloadPolicy() {
        return QzoneConfig.getInstance().getConfig("QZoneSetting", "PluginDownloadPolicy", "");
    }

    public synchronized PluginDataHandler.PluginRecord getPluginRecord(String apkName) {
        PluginDataHandler.PluginRecord record = records.get(apkName);
        return record != null ? record
                : new PluginDataHandler.PluginRecord(apkName, PluginDataHandler.STATE_NOT_INSTALLED);
    }

    public synchronized void setPluginRecord(PluginDataHandler.PluginRecord record) {
        records.put(record.name, record);
    }
}
