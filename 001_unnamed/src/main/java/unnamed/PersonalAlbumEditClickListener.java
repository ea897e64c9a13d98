/*
 * Resets the personal album selection screen when its view is clicked, but only if the screen's
 * title text equals a specific string resource. In that case it shows the empty view, reloads the
 * albums, clears the has-more flag and stops the pull-to-refresh indicator. Any exception during
 * the check or the reset is caught and printed, so a click never throws out of this handler.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalAlbumEditClickListener
    implements android.view.View.OnClickListener
{

    final QZonePersonalAlbumSelectActivity activity;

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIDha3iUX5oO6iL5jM6jeHxDEBZ8uBVVAd1AFeBak2G/y5SOXtdQMRtaTd6azFwMDT46vBcORxAzCe2njSxYSRk=", 1);
        try
        {
            // A null title view means no comparison and no reset.
            if (QZonePersonalAlbumSelectActivity.getTitleView(activity) != null)
            {
                String text = activity.getResources().getString(0x7f0d0b3a);
                if (QZonePersonalAlbumSelectActivity.getTitleText(activity).getText().toString().equals(text))
                {
                    activity.showEmptyView();
                    QZonePersonalAlbumSelectActivity.refreshAlbumsOf(activity);
                    activity.setHasMore(false);
                    QZonePersonalAlbumSelectActivity.getRefreshListViewAlt(activity).setRefreshing(false);
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public PersonalAlbumEditClickListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        super();
        activity = qzonepersonalalbumselectactivity;
    }
}
