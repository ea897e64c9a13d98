// Stand-in for the host messenger app's way into the photo list of its photo editing plug-in.
package cooperation.zebra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.activity.photo.PhotoListActivity;

/**
 * The photo editing plug-in is not part of this build, so the user picks from the host's photo list
 * (PhotoListActivity) with the caller's bundle as extras: the pick goes back to the screen the bundle
 * names ("PhotoConst.INIT_ACTIVITY_CLASS_NAME").
 */
public class ZebraPluginProxy {
    public static void startPhotoList(Activity activity, Bundle params) {
        Intent intent = new Intent(activity, PhotoListActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivity(intent);
    }
}
