package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.R;

/**
 * The right-hand image of the album cover's description (its closing mark): once loaded it is put
 * at the right end of the description text, keeping the text's left image, on the UI thread.
 */
public class SecondaryBackgroundListener extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;

    public SecondaryBackgroundListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onLoadSuccess(String url, final Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        this.headerView.post(new Runnable() {
            @Override
            public void run() {
                View view = headerView.findViewById(R.id.qzone_album_photo_description);
                if (!(view instanceof TextView)) {
                    return;
                }
                TextView text = (TextView) view;
                Drawable[] current = text.getCompoundDrawables();
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                text.setCompoundDrawables(current[0], current[1], drawable, current[3]);
            }
        });
    }
}
