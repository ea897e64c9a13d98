/*
 * Turns a click on the follow button into a follow or cancel-follow event by comparing the
 * button's current label with the follow and followed texts; a label that matches neither sends
 * nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedActionFollow;
import com.syteria.feed.ui.component.FeedElement;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FollowClickListener2 implements View.OnClickListener{
    final FeedActionFollow follow;

    public FollowClickListener2(FeedActionFollow feedActionFollow){
        follow = feedActionFollow;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5XaKoutNrdKPBkPbtKXWuGnEyXqsk1jgirO4ACJzAHBHTJnQ+SsRh9JFGtYCOe/M98JxDidgrsYl8LBmZljjmPzQHWKX55niA=", 0);
        // The label is the only state checked, so it decides which event fires.
        String s = follow.followTextView.getText().toString();
        if(follow.feedElementClickListener != null)
            if(s != null && s.equals(follow.TextFollow))
                follow.feedElementClickListener.onElementClick(FeedElement.RECOMM_FOLLOW, Integer.valueOf(follow.feedPosition), view);
            else
                if(s != null && s.equals(follow.TextFollowed))
                    follow.feedElementClickListener.onElementClick(FeedElement.RECOMM_CANCEL_FOLLOW, Integer.valueOf(follow.feedPosition), view);
    }
}
