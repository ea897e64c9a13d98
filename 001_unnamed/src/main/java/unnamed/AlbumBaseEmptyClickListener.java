/*
 * Click listener that only logs the click. It keeps a reference to the album activity but makes no
 * call on it, so a view using it gets a click handler with no further effect.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumBaseEmptyClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity activity;

    public AlbumBaseEmptyClickListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2E+HB0dTK4EI7Qsrliv/zII4zj4oW3cwV13LRcvxNdr84/3tKsLLt+gepvwzrSrptB3x/L9Hpbo/7ihbN/e/ltbI7z2tLg6kx8uUjl7XUDEbWk3emsxcDA0+OrwXDkcQMwntp40sWEkZ", 1);
    }
}
