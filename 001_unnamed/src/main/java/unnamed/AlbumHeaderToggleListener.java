package unnamed;

import android.view.View;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

/**
 * Tap on the people row of the album header: opens the list of people in the album, or folds it
 * away when it is open.
 */
public class AlbumHeaderToggleListener implements View.OnClickListener {
    final QZoneAlbumHeaderView headerView;

    public AlbumHeaderToggleListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        View people = QZoneAlbumHeaderView.getPeopleList(headerView);
        boolean open = people != null && people.getVisibility() == View.VISIBLE;
        QZoneAlbumHeaderView.invokeAnimatePeopleList(headerView, !open);
    }
}
