/*
 * Applies a loaded template frame to a big photo holder. The drawable is copied so that the holder
 * gets its own instance. The copy is set as the photo container's background, and its padding
 * becomes the container's padding.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil.OnLoadImageListener;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter.QZBigPhotoHolder;
import com.syteria.proxy.albumcomponent.ui.widget.NinePatchRefDrawable;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

public class TemplateBackgroundLoadListener extends OnLoadImageListener {
    final BigTemplatePhotoListAdapter adapter;
    final QZBigPhotoHolder holder;

    public TemplateBackgroundLoadListener(BigTemplatePhotoListAdapter bigTemplatePhotoListAdapter, QZBigPhotoHolder qZBigPhotoHolder) {
        this.adapter = bigTemplatePhotoListAdapter;
        this.holder = qZBigPhotoHolder;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadSuccess(String str, Drawable drawable, Options options) {
        Drawable background;
        // Nine-patch ref drawables supply their own copyDrawable. Any other drawable is copied
        // through its constant state, which gives a new drawable with its own state.
        if (drawable instanceof NinePatchRefDrawable) {
            background = ((NinePatchRefDrawable) drawable).copyDrawable();
        } else {
            background = drawable.getConstantState().newDrawable();
        }
        QZBigPhotoHolder.getPhotoContainer(this.holder).setBackgroundDrawable(background);
        // The frame's padding is copied onto the container so the photo sits inside the frame: a
        // drawable reporting padding 12, 8, 12, 8 gives the container those left, top, right and
        // bottom insets.
        Rect rect = new Rect();
        background.getPadding(rect);
        QZBigPhotoHolder.getPhotoContainer(this.holder).setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
