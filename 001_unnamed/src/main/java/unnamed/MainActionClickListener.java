/*
 * Turns clicks on four action views of a FeedDetailMainAction into messages on that component's
 * handler, chosen by view id. One view posts 4102 when the second selection flag is set; otherwise
 * it calls QfavUtil.launch with the logged-in uin and posts 4101. Another view posts 4096 and
 * inverts the first selection flag. Clicks on any other id fall through the switch and do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.detail.ui.component.FeedDetailMainAction;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qqfav.QfavUtil;

public class MainActionClickListener implements View.OnClickListener
{
    final FeedDetailMainAction mainAction;
    
    public MainActionClickListener(FeedDetailMainAction mainAction)
    {
        this.mainAction = mainAction;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYSRtUHaAl4yMU5bMWs85QfNVO82PmZ/FgKyzkfzf44Je20tcIVj3rpciUH8f6AH8iw==", 0);
        switch (view.getId())
        {
            case 2131233785:
                {
                    // The second selection flag decides between the two branches, and the flag
                    // itself is not changed here.
                    if (FeedDetailMainAction.isSecondSelected(mainAction))
                        FeedDetailMainAction.handlerOf(mainAction).sendEmptyMessage(4102);
                    else
                    {
                        // The component's context is cast to Activity, so a non-Activity context
                        // would throw ClassCastException before 4101 is sent.
                        QfavUtil.launch((Activity) FeedDetailMainAction.contextOf(mainAction), LoginData.getInstance().getUin(), true);
                        FeedDetailMainAction.handlerOf(mainAction).sendEmptyMessage(4101);
                    }
                    break;
                }
            case 2131233784:
                FeedDetailMainAction.handlerOf(mainAction).sendEmptyMessage(4097);
                break;
            case 2131233783:
                FeedDetailMainAction.handlerOf(mainAction).sendEmptyMessage(4098);
                break;
            case 2131233782:
                // The message is posted before the flag flips; the flag then goes from true to
                // false or from false to true.
                FeedDetailMainAction.handlerOf(mainAction).sendEmptyMessage(4096);
                if (FeedDetailMainAction.isFirstSelected(mainAction))
                {
                    mainAction.setFirstSelected(false);
                    return;
                }
                else
                {
                    mainAction.setFirstSelected(true);
                    return;
                }
        }
    }
}
