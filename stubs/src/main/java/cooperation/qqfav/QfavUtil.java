// Stand-in for the host messenger app's favorites helpers of the plug-in.
package cooperation.qqfav;

import android.app.Activity;
import android.widget.Toast;

public class QfavUtil {
    public static boolean launch(Activity activity, long uin, boolean fromPlugin) {
        return QfavHelper.openFavorites(activity, String.valueOf(uin), fromPlugin, null, false);
    }

    /** Tells the user a favorite was added. */
    public static void onAddFavorite(Activity activity, long uin, boolean success) {
        QfavHelper.showResultToast(activity, String.valueOf(uin), success, null, false);
    }
}
