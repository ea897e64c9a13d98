// Stand-in for the host messenger app's remote configuration store of the plug-in.
package common.config.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Configuration values the server sends, by main key and secondary key (keys match without regard
 * to case). The host fills the store through setConfig as values arrive; a value never set reads
 * as the default the caller gives (or null without one), and a number that does not parse reads as
 * the default too. Listeners hear every change.
 */
public class QzoneConfig {
    private static final QzoneConfig INSTANCE = new QzoneConfig();

    /** Hears that configuration values changed. */
    public interface QzoneConfigChangeListener {
        void onConfigChanged();
    }

    private final Map<String, String> values = new HashMap<String, String>();
    private final List<QzoneConfigChangeListener> listeners = new ArrayList<QzoneConfigChangeListener>();

    public static QzoneConfig getInstance() {
        return INSTANCE;
    }

    private static String key(String mainKey, String secondKey) {
        return (mainKey == null ? "" : mainKey.toLowerCase(Locale.US)) + "\u0000"
                + (secondKey == null ? "" : secondKey.toLowerCase(Locale.US));
    }

    /** Sets (or, with null, removes) a value and tells the listeners. */
    public void setConfig(String mainKey, String secondKey, String value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key(mainKey, secondKey));
            } else {
                values.put(key(mainKey, secondKey), value);
            }
        }
        List<QzoneConfigChangeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<QzoneConfigChangeListener>(listeners);
        }
        for (QzoneConfigChangeListener listener : copy) {
            listener.onConfigChanged();
        }
    }

    public void addListener(QzoneConfigChangeListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(QzoneConfigChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The value set, or null. */
    public String getConfig(String mainKey, String secondKey) {
        synchronized (values) {
            return values.get(key(mainKey, secondKey));
        }
    }

    public String getConfig(String mainKey, String secondKey, String defaultValue) {
        String value = getConfig(mainKey, secondKey);
        return value == null ? defaultValue : value;
    }

    public int getConfig(String mainKey, String secondKey, int defaultValue) {
        String value = getConfig(mainKey, secondKey);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The value set, or the default as text. */
    public String getConfigWithDefault(String mainKey, String secondKey, int defaultValue) {
        String value = getConfig(mainKey, secondKey);
        return value == null ? String.valueOf(defaultValue) : value;
    }

    public int getConfigInt(String mainKey, String secondKey, int defaultValue) {
        return getConfig(mainKey, secondKey, defaultValue);
    }

    public int getIntConfig(String mainKey, String secondKey, int defaultValue) {
        return getConfig(mainKey, secondKey, defaultValue);
    }

    public int getInt(String mainKey, String secondKey, int defaultValue) {
        return getConfig(mainKey, secondKey, defaultValue);
    }

    public String getConfigString(String mainKey, String secondKey, String defaultValue) {
        return getConfig(mainKey, secondKey, defaultValue);
    }

    public String getStringConfig(String mainKey, String secondKey, String defaultValue) {
        return getConfig(mainKey, secondKey, defaultValue);
    }

    public String getString(String mainKey, String secondKey, String defaultValue) {
        return getConfig(mainKey, secondKey, defaultValue);
    }
}
