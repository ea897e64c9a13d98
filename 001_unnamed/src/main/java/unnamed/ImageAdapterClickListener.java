package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.MyFeedContentHelper;

/**
 * Set on every picture of the user's own feed grid. The picture's Integer tag is its index; the
 * helper turns the click into a photo click on the feed.
 */
public class ImageAdapterClickListener implements View.OnClickListener {
    final MyFeedContentHelper helper;

    public ImageAdapterClickListener(MyFeedContentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.onClick(v);
    }
}
