package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedTailLbsElement;
import com.syteria.util.jump.QZoneJumpUrlManager;

/**
 * A tap on the place line of a feed's tail opens the place's link.
 */
public class LbsClickListener implements View.OnClickListener {
    final FeedTailLbsElement element;
    final String link;

    public LbsClickListener(FeedTailLbsElement element, String link) {
        this.element = element;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        QZoneJumpUrlManager.jumpToUrl(this.element.context, this.link);
    }
}
