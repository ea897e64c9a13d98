// Stand-in for the host messenger app's proxy screen of the plug-in: it starts the plug-in screen
// named in its intent.
package cooperation.qzone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Opened with the name of a plug-in screen (setActivityNameToIntent), it starts that screen with
 * the same extras in this app and closes itself.
 */
public class QzonePluginProxyActivity extends Activity {
    public static final String EXTRA_LAUNCH_ACTIVITY = "pluginsdk_launchActivity";
    public static final String EXTRA_PLUGIN_ID = "pluginsdk_pluginId";
    public static final String PLUGIN_ID = "qzone_plugin.apk";

    public static void setActivityNameToIntent(Intent intent, String activityName) {
        intent.putExtra(EXTRA_LAUNCH_ACTIVITY, activityName);
    }

    public static String getActivityNameFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_LAUNCH_ACTIVITY);
    }

    /** Marks a bundle as addressed to the plug-in. */
    public static void setupPluginBundle(Bundle bundle) {
        bundle.putString(EXTRA_PLUGIN_ID, PLUGIN_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getActivityNameFromIntent(getIntent());
        if (name != null) {
            Intent target = new Intent(getIntent());
            target.setClassName(this, name);
            target.removeExtra(EXTRA_LAUNCH_ACTIVITY);
            target.setFlags(0);
            try {
                startActivity(target);
            } catch (ActivityNotFoundException e) {
                Log.w(getClass().getSimpleName(), "no screen " + name);
            }
        }
        finish();
    }
}
