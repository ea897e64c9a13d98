/*
 * On a tap on the special-care avatar, sends a USER_AVATAR event with the user's uin to the
 * element click listener, then reports a follow through FeedSpecialCare.reportFollowOf.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedSpecialCare;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class SpecialCareAvatarClickListener
    implements android.view.View.OnClickListener
{
    final FeedSpecialCare specialCare;

    public SpecialCareAvatarClickListener(FeedSpecialCare feedspecialcare)
    {
        specialCare = feedspecialcare;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // All three checks guard the uin read below; if any of them is null, the tap does nothing
        // and no follow is reported.
        if (specialCare.elementClickListener != null && FeedSpecialCare.getSpecialCareCell(specialCare) != null && FeedSpecialCare.getSpecialCareCell(specialCare).userInfo != null)
        {
            specialCare.elementClickListener.onElementClick(view, FeedElement.USER_AVATAR, specialCare.feedPosition, Long.valueOf(FeedSpecialCare.getSpecialCareCell(specialCare).userInfo.uin));
            FeedSpecialCare.reportFollowOf(specialCare);
        }
    }
}
