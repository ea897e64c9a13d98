package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneAlbumVisitorsActivity;

/**
 * A tap on the empty visitors list: unless a load is running, shows the loading state and loads
 * the visitors again.
 */
public class VisitorsRefreshClickListener implements View.OnClickListener {
    /** The empty view's "loading" text. */
    private static final int TEXT_LOADING = 2131366276;

    final QZoneAlbumVisitorsActivity activity;

    public VisitorsRefreshClickListener(QZoneAlbumVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QZoneAlbumVisitorsActivity.callIsLoading(activity)) {
            return;
        }
        QZoneAlbumVisitorsActivity.callSetEmptyText(activity, TEXT_LOADING);
        QZoneAlbumVisitorsActivity.callShowEmptyLoading(activity);
        QZoneAlbumVisitorsActivity.callPerformRefresh(activity);
    }
}
