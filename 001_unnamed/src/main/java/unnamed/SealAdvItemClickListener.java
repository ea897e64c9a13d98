/*
 * Handles taps on the seal event list. The row's adapter item must be a BusinessADBannerData, and
 * its link is opened with the activity as the context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.signin.ui.activity.SealAdvActivity;
import com.syteria.util.scheme.QZoneUrlCommUtils;

/**
 * A tap on a seal event opens the event's link (its scheme when it has one, else its jump url).
 */
public class SealAdvItemClickListener implements AdapterView.OnItemClickListener {
    final SealAdvActivity activity;

    public SealAdvItemClickListener(SealAdvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof BusinessADBannerData)) {
            return;
        }
        BusinessADBannerData banner = (BusinessADBannerData) item;
        // An empty or null schemeUrl falls back to strJmpUrl. When that is empty or null too, the
        // tap does nothing.
        String url = banner.schemeUrl != null && banner.schemeUrl.length() > 0 ? banner.schemeUrl : banner.strJmpUrl;
        if (url != null && url.length() > 0) {
            QZoneUrlCommUtils.openUrl(url, this.activity, null);
        }
    }
}
