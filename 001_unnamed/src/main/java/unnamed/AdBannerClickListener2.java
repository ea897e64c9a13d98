package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.util.JumpDetailUtil;

import java.util.ArrayList;

/**
 * Click on the ad banner under a cover store tab: opens the full app's cover setting when
 * it can be started, otherwise the first ad's link.
 */
public class AdBannerClickListener2 implements View.OnClickListener {
    final Activity activity;
    final ArrayList ads;

    public AdBannerClickListener2(Activity activity, ArrayList ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        if (JumpDetailUtil.supportJumpToQzoneSchema(activity)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqzonev2://arouse/setcover?source=qq&version=1"));
            intent.setPackage("com.syteria");
            activity.startActivity(intent);
        } else {
            JumpDetailUtil.JumpBannerUrl(activity, ((BusinessADBannerData) ads.get(0)).strJmpUrl);
        }
    }
}
