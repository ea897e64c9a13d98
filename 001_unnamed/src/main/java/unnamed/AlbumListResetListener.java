/*
 * Click handler for the share album list footer that acts only while the footer shows the offline
 * hint text. It then resets the album list, updates the footer, turns off auto refresh and stops
 * any running refresh.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class AlbumListResetListener implements View.OnClickListener
{
    final QZoneShareAlbumListActivity activity;

    public AlbumListResetListener(QZoneShareAlbumListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/S0Bc1wHIXEUuUIPMAlaTV+KmB5NDN4jn+zz9pH7r1AZBk3qOUE1De/DN1uqWDE15vLwsU13FY1a4YN+pCCOMNjgFvENk8kNDAQW9ycJcwVY=", 1);
        try
        {
            // If the footer text is null there is nothing to compare, so the click is ignored.
            if (QZoneShareAlbumListActivity.getFooterText(activity) != null)
            {
                String offlineText = activity.getResources().getString(R.string.qz_share_album_offline_click);
                TextView footerView = QZoneShareAlbumListActivity.getFooterTextView(activity);
                // Only react while the footer shows the offline hint
                if (footerView.getText().toString().equals(offlineText))
                {
                    // The steps run in this order: reset the list, recompute the footer, disable
                    // auto refresh, then stop the refresh indicator.
                    QZoneShareAlbumListActivity.resetAlbumListForActivity(activity);
                    QZoneShareAlbumListActivity.updateFooterState(activity);
                    activity.setAutoRefresh(false);
                    activity.stopRefreshing();
                }
            }
        }
        catch (Exception ex)
        {
            // Exceptions are printed and swallowed, for example a null footer view when the footer
            // text is not null, so a click never crashes the screen.
            ex.printStackTrace();
        }
    }
}
