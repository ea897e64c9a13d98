// Stand-in for the host messenger app's map to text helpers of its page plug-ins.
package cooperation.qzone.webviewplugin;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A map of strings as a JSON object text, and back. */
public class MapUtil {
    public static String mapToString(Map map) {
        if (map == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            try {
                json.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            } catch (JSONException ignored) {
                // keys are never null here
            }
        }
        return json.toString();
    }

    /** The map of the text; an empty map for empty or unreadable text. */
    public static Map<String, String> stringToMap(String text) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
