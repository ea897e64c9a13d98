/*
 * Handles a tap on a feed's special-care control. With no network it only shows a toast. Otherwise
 * it sends SPECIAL_CARE_IN_CONTAINER with the feed data, toggles the special-care state and
 * reports an unfollow, in that order.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedSpecialCare;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class SpecialCareClickListener
    implements android.view.View.OnClickListener
{
    final FeedSpecialCare specialCare;

    public SpecialCareClickListener(FeedSpecialCare feedspecialcare)
    {
        specialCare = feedspecialcare;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The network is checked first, so without a connection none of the listener call, the
        // toggle or the report runs.
        if (!GlobalEnv.isNetworkAvailable(specialCare.getContext()))
        {
            GlobalEnv.showToast(1000, specialCare.getContext(), "\u7F51\u7EDC\u8FDE\u63A5\u4E0D\u53EF\u7528");
            return;
        }
        if (specialCare.elementClickListener != null && FeedSpecialCare.getSpecialCareCell(specialCare) != null)
        {
            // The event goes out before the toggle and the report. Both of those are skipped when
            // there is no listener or no special-care cell.
            specialCare.elementClickListener.onElementClick(view, FeedElement.SPECIAL_CARE_IN_CONTAINER, specialCare.feedPosition, FeedSpecialCare.getFeedData(specialCare));
            FeedSpecialCare.toggleSpecialCareOf(specialCare);
            FeedSpecialCare.reportUnfollowOf(specialCare);
        }
    }
}
