// Stand-in for the host messenger app's screen that downloads its video recording component.
package cooperation.qzone;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The host downloads its video component here and then opens recording. The component is not part
 * of this build, so the screen returns "canceled" at once.
 */
public class QZoneVideoDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("QZoneVideoDownloadActivity", "video component not available (refer "
                + getIntent().getStringExtra("refer") + ")");
        setResult(RESULT_CANCELED);
        finish();
    }
}
