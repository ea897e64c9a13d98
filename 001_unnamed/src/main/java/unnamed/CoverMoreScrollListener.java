/*
 * Drives paging of the cover list. When scrolling comes to rest or flings, it compares the last
 * visible row with the list's row count and asks the activity to fetch more near the end. Ongoing
 * scroll positions are only logged.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverMoreScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final QZoneCoverMoreActivity activity;

    public CoverMoreScrollListener(QZoneCoverMoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int i, int j, int k)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVKwPELHxsgcLuTL+bQck2gGguzY0JOYEUbQq8nXIydGm8Avk/EUJa9YiLxHKXNxfIolx47aJA71VC5Bfk3Qu2Cz1dOhBmVv2iJ/2jcMpYGqSPjs66O9pnz+uuXQTkwrwBy7CGq1gjpVH", 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVKwPELHxsgcLuTL+bQck2gGguzY0JOYEUbQq8nXIydGm8Avk/EUJa9YiLxHKXNxfIolx47aJA71VC5Bfk3Qu2Cy3jPDdYwnQWdlhGvgI7souF7KDBjS4PcbRlaChA4RNT04cAUgXzVEL", 1);
        switch(i)
        {
        default:
            return;

        // States 0 and 2 are AbsListView's idle and fling states. A touch scroll (state 1) returns
        // through the default branch without any check.
        case 0:
        case 2:
            break;
        }
        // load the next page once the list is within two items of its end
        int j = ((ListView)activity.listView.getListView()).getLastVisiblePosition();
        int k = ((ListView)activity.listView.getListView()).getCount();
        // Example: with 20 rows, a last visible index of 17 fails 17 >= 18 and fetches nothing,
        // while index 18 or 19 calls tryGetMore.
        if(j >= k - 2)
            activity.tryGetMore();
    }
}
