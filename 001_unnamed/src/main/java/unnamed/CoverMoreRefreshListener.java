/*
 * Connects pull-to-refresh events to the cover list screen. A refresh request runs the activity's
 * refresh routine, and a finished refresh hides its progress indicator. Pull movement changes are
 * only logged, so they have no effect on the activity.
 */
package unnamed;

import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverMoreRefreshListener
    implements com.syteria.widget.PullToRefreshBase.OnRefreshListener
{

    final QZoneCoverMoreActivity activity;

    public CoverMoreRefreshListener(QZoneCoverMoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullChanged(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVKwPELHxsgcLuTL+bQck2gGguzY0JOYEUbQq8nXIydGm8Avk/EUJa9Y9AtgIm5mAEelb6u6VEdYYxTCG5mUQNx1iJ3s9FZwEodwthl92kmL9F+ew52P2zwKOyMnhFSptHA==", 1);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVKwPELHxsgcLuTL+bQck2gGguzY0JOYEUbQq8nXIydGm8Avk/EUJa9Y9AtgIm5mAEelb6u6VEdYYxTCG5mUQNx0oqjik1MX/60nTJJVhJ6ClF+ew52P2zwKOyMnhFSptHA==", 1);
        // The activity does all of the reload work; this listener keeps no state of its own
        // between refreshes.
        activity.doRefresh2();
    }

    @Override
    public void onRefreshComplete(PullToRefreshBase refreshView)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVKwPELHxsgcLuTL+bQck2gGguzY0JOYEUbQq8nXIydGm8Avk/EUJa9Y9AtgIm5mAEelb6u6VEdYYxTCG5mUQNx0oqjik1MX/6zunMVvESeP23C2GX3aSYv0X57DnY/bPAo7IyeEVKm0c", 1);
        // Clears the activity's progress indicator once the widget reports that the refresh is
        // done.
        activity.hideProgress();
    }
}
