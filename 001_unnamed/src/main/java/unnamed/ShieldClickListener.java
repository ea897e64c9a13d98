/*
 * Reports a click to the owning header's element click listener as a SHIELD_RECOMM element event,
 * passing the header's feed position both as an int and as a boxed Integer.
 */
package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

public class ShieldClickListener implements View.OnClickListener {
    final FeedRecommHeader owner;

    public ShieldClickListener(FeedRecommHeader header) {
        owner = header;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when no element listener is set.
        if (owner.elementClickListener != null)
            owner.elementClickListener.onClick(view, FeedElement.SHIELD_RECOMM, owner.
                    feedPosition, Integer.valueOf(owner.feedPosition));
    }
}
