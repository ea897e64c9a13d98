package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneAlbumVisitorsAdapter;
import com.syteria.common.account.LoginData;
import com.tencent.mobileqq.activity.ProfileActivity;

/**
 * Click on a row of the album visitors list: opens the profile card of the visitor that row
 * shows (the own card, type 0, for the logged-in account; a friend's card, type 1, otherwise).
 */
public class AlbumVisitorClickListener implements View.OnClickListener {
    final QZoneAlbumVisitorsAdapter adapter;
    final long uin;

    public AlbumVisitorClickListener(QZoneAlbumVisitorsAdapter adapter, long uin) {
        this.adapter = adapter;
        this.uin = uin;
    }

    @Override
    public void onClick(View view) {
        // Non-positive uins (no visitor) open nothing.
        if (this.uin <= 0 || view == null) {
            return;
        }
        boolean self = this.uin == LoginData.getInstance().getUin();
        ProfileActivity.AllInOne card = new ProfileActivity.AllInOne(String.valueOf(this.uin), self ? 0 : 1);
        card.fromPlugin = true;
        ProfileActivity.openProfileCard(view.getContext(), card);
    }
}
