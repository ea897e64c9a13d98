package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.tencent.mobileqq.activity.photo.AlbumListActivity;

/**
 * "From phone album" of the cover store: opens the host's photo picker for one photo to make the
 * cover (request REQUEST_CODE_LOCAL_ALBUM).
 */
public class LocalPhotoClickListener implements View.OnClickListener {
    final QZoneCoverStoreFirstTabActivity activity;

    public LocalPhotoClickListener(QZoneCoverStoreFirstTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AlbumListActivity.class);
        intent.putExtra("PhotoConst.MAXUM_SELECTED_NUM", 1);
        intent.putExtra("PhotoConst.IS_SHOW_QZONE_ALBUM", false);
        this.activity.startActivityForResult(intent, QZoneCoverStoreFirstTabActivity.REQUEST_CODE_LOCAL_ALBUM);
    }
}
