/*
 * Reports a click on the header's shield control as SHIELD_RECOMM with the feed position, provided
 * a listener is set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommHeaderShieldListener implements View.OnClickListener {
    final FeedRecommHeader header;

    public FeedRecommHeaderShieldListener(FeedRecommHeader header) {
        this.header = header;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        if (header.elementClickListener != null) {
            // The position is passed twice, once as the int position and once boxed as the data.
            header.elementClickListener.onClick(view, FeedElement.SHIELD_RECOMM, header.feedPosition, Integer.valueOf(header.feedPosition));
        }
    }
}
