// Stand-in for the host messenger app's way into the photo list of its photo editing plug-in.
package cooperation.zebra;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The photo editing plug-in is not part of this build, so the user picks a photo with the system
 * picker; the caller's bundle goes along as extras.
 */
public class ZebraPluginProxy {
    public static void startPhotoList(Activity activity, Bundle params) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (params != null) {
            intent.putExtras(params);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ZebraPluginProxy", "no photo picker");
        }
    }
}
