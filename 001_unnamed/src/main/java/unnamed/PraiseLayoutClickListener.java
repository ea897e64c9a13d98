package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.commoncode.module.photo.ui.widget.AbsQZoneAlbumHeaderView;
import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

/**
 * Tap on the praise button of the album header: the header's praise listener hears whether the
 * album is to be praised (the button was not selected) or the praise taken back.
 */
public class PraiseLayoutClickListener implements View.OnClickListener {
    final QZoneAlbumHeaderView headerView;

    public PraiseLayoutClickListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        AbsQZoneAlbumHeaderView.OnPraiseButtonClickListener listener = QZoneAlbumHeaderView.getPraiseClickListener(headerView);
        if (listener == null) {
            return;
        }
        ViewGroup button = QZoneAlbumHeaderView.getPraiseButton(headerView);
        boolean praised = button != null && button.isSelected();
        listener.onPraiseButtonClick(headerView, !praised);
    }
}
