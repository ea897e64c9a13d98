/*
 * Routes clicks on parts of a feed in the message list activity by element type: links open
 * through JumpDetailUtil.openUrl, user avatars and names open that person's home page, and title,
 * summary or plain item clicks look up the list item and run the activity's feed click action.
 * Other element types do nothing, and text operations are not handled.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgListElementClickListener
    implements OnFeedElementClickListener
{

    public QunMsgListElementClickListener(QzoneQunMsgbListActivity qzonequnmsgblistactivity)
    {
        activity = qzonequnmsgblistactivity;
    }

    public void onElementClick(FeedElement feedelement, Object obj, View view, Object aobj[])
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gF0VyzKjdOkYV04uvOmXlT/r6XNer0X+/T0FzwVMixaIj37ROzsB5FpMYMyvaF0WVaKBPAhTlETJpoQfeRpX63qsoq1Dxx0bAY=", 1);
        switch(feedelement)
        {
        case URL:
        {
            byte abyte0[] = null;
            // The view's tag is passed along only when it is a byte array; otherwise null is
            // passed.
            if(view.getTag() instanceof byte[])
                abyte0 = (byte[])view.getTag();
            JumpDetailUtil.openUrl((String)obj, activity, abyte0);
            break;
        }
        case USER_AVATAR:
        case USER_NICKNAME:
        case FEED_OWNER_NICKNAME:
            // For these elements obj holds the user's id as a Long; a null value means no page is
            // opened.
            if(obj != null)
                JumpDetailUtil.openPersonHomeActivity(activity, ((Long)obj).longValue(), activity.getPageTitle(), 0);
            break;
        case TITLE:
        case SUMMARY:
        case NOTHING:
        {
            // Here obj is an Integer position in the ListView, used both to fetch the item and as
            // the position given to the click action; a null obj would fail when unboxed.
            BusinessFeedData businessfeeddata = (BusinessFeedData)((ListView)activity.listView.getRefreshableView()).getItemAtPosition((Integer)obj);
            activity.handleFeedClickAction(businessfeeddata, (Integer)obj, false);
            break;
        }
        default:
            break;
        }
    }

    public boolean onElementTextOperate(FeedElement feedelement, Object obj, View view, CellTextView.OnTextOperater onTextOperater)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gF0VyzKjdOkYV04uvOmXlT/r6XNer0X+/T0FzwVMixaIpxzuoKCwNoUK8yJ87yj3S+cytjueMDOEkNAhqUwA0pgGn9YF2bg3CgiHfdnBnT8GZ4rwPz+MVS9", 1);
        // Returning false reports that the text operation was not handled here.
        return false;
    }

    final QzoneQunMsgbListActivity activity;
}
