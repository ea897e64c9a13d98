package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.component.banner.CoverGuideBanner;
import com.syteria.cover.ui.activity.QZoneCoverStoreActivity;

/**
 * A tap on the cover guide banner: the guide is done with, so it hides, and the cover store
 * opens for picking a cover.
 */
public class GuideClickListener implements View.OnClickListener {

    final CoverGuideBanner banner;

    public GuideClickListener(CoverGuideBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        this.banner.hide();
        Intent intent = new Intent(v.getContext(), QZoneCoverStoreActivity.class);
        if (!(v.getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        v.getContext().startActivity(intent);
    }
}
