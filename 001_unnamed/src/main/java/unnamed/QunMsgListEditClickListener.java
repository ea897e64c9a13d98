package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgListEditClickListener
    implements android.view.View.OnClickListener
{

    public QunMsgListEditClickListener(QzoneQunMsgbListActivity qzonequnmsgblistactivity)
    {
        activity = qzonequnmsgblistactivity;
    }

    /**
     * Acts only when the empty-text view exists and the text view shows exactly the resource
     * string. Any other click falls through and does nothing.
     */
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGA0RxACvJogUMQFny4FVUB3UAV4FqTYb/LlI5e11AxG1pN3prMXAwNPjq8Fw5HEDMJ7aeNLFhJGQ==", 1);
        try
        {
            if(activity.emptyTextView != null)
            {
                String s = activity.getResources().getString(0x7f0d0aa3);
                String s1 = activity.emptyTextView.getText().toString();
                // act only while the text view shows this resource string
                if(s1.equals(s))
                {
                    // Keep this order: the loading state is shown and reset before the empty view is hidden and
                    // the refresh is requested.
                    activity.showLoading();
                    activity.resetLoadState();
                    activity.hideEmptyView();
                    activity.doRefresh2();
                    return;
                }
            }
        }
        catch(Exception exception)
        {
            // Any exception along the way is only printed; the click then has no further effect.
            exception.printStackTrace();
        }
    }

    final QzoneQunMsgbListActivity activity;
}
