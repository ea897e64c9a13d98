/*
 * Click handler that opens the member menu on the album info screen. It ignores which view was
 * clicked, so every view it is attached to shows the same menu.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumInfoActionListener implements View.OnClickListener
{
    final QZoneShareAlbumInfoActivity activity;

    public AlbumInfoActionListener(QZoneShareAlbumInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/7jb5UzpBgMF3N+H6+hhSaeKmB5NDN4jnRLes81mMfji/80Ey1+gPGdnhCdxGgCShJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==", 1);
        activity.showMemberMenu();
    }
}
