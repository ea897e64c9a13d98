// Stand-in for the host messenger app's bridge screen to the photo editing plug-in.
package cooperation.photoplus;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The host opens the photo editing plug-in from here and returns its result. That plug-in package
 * is not part of this build, so the bridge returns "canceled" at once.
 */
public class PhotoPlusBridgeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PhotoPlusBridgeActivity", "photo editing plug-in not available");
        setResult(RESULT_CANCELED);
        finish();
    }
}
