// Stand-in for the host messenger app's favorites: result toasts and the way into its favorites.
package cooperation.qqfav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * The favorites list is a screen of the host that is not part of this build; opening it is logged.
 * Results of adding a favorite show as toasts.
 */
public class QfavHelper {
    private static final String TAG = "QfavHelper";

    /** Hears the answer of an asynchronous favorites request made with its bundle. */
    public abstract static class AsyncFavoritesProvider {
        protected final Bundle request;

        public AsyncFavoritesProvider(Bundle request) {
            this.request = request;
        }

        public Bundle getRequest() {
            return request;
        }

        public abstract void onResult(boolean success, Bundle result);
    }

    public static void showResultToast(Activity activity, String account, boolean success, String message,
            boolean longToast) {
        if (activity == null) {
            return;
        }
        String text = message != null && message.length() > 0 ? message
                : (success ? "Added to favorites" : "Could not add to favorites");
        Toast.makeText(activity, text, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static boolean openFavorites(Context context, String uin, boolean fromPlugin, Bundle extras,
            boolean newTask) {
        Log.i(TAG, "favorites of " + uin + " are the host's screen");
        return false;
    }
}
