// Stand-in for the host messenger app's open-platform launcher for shared-app messages.
package com.tencent.open.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Opens the app of a shared message: the bundle's "schemaurl" goes to the system as a view intent;
 * the account ("uin") and its key ("vkey") stay with the host and are not passed on.
 */
public class OpenAppClient {
    private static final String TAG = "OpenAppClient";

    public static boolean openApp(Activity activity, Bundle params) {
        String url = params == null ? null : params.getString("schemaurl");
        if (activity == null || url == null || url.length() == 0) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + url);
            return false;
        }
    }
}
