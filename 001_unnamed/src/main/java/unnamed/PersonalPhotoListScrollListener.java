/*
 * Watches the photo list's scrolling and asks the activity for more items when the list is near
 * its end. onScroll only logs. onScrollStateChanged runs the end check when scrolling becomes idle
 * (0) or flinging (2), and calls doGetMore2 when the last visible position reaches the
 * second-to-last index or beyond.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final QZonePersonalPhotoListActivity activity;

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1iIvEcpc3F8iiXHjtokDvVULkF+TdC7YLPV06EGZW/aIn/aNwylgapI+Ozro72mfP665dBOTCvAHLsIarWCOlUc=", 1);
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0abwC+T8RQlr1iIvEcpc3F8iiXHjtokDvVULkF+TdC7YLLeM8N1jCdBZ2WEa+Ajuyi4XsoMGNLg9xtGVoKEDhE1PThwBSBfNUQs=", 1);
        switch (i)
        {
        case 0:
        case 2:
            // react once the list is scrolled near its end
            if (((ListView)activity.getPullListView().getRefreshableView()).getLastVisiblePosition() >= ((ListView)activity.getPullListView().getRefreshableView()).getCount() - 2)
            {
                activity.doGetMore2();
            }
            break;

        // Touch scrolling (state 1) skips the check, so it runs only after the finger lifts or a
        // fling is under way.
        default:
            break;
        }
    }

    public PersonalPhotoListScrollListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
