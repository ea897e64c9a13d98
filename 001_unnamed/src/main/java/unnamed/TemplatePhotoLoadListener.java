/*
 * Shows a template decoration for a big photo holder once its image loads. The drawable becomes
 * the decoration view's background. The view is then resized to half the image's intrinsic size,
 * taken as dp, and centred.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil.OnLoadImageListener;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter.QZBigPhotoHolder;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

public class TemplatePhotoLoadListener extends OnLoadImageListener {
    final BigTemplatePhotoListAdapter adapter;
    final QZBigPhotoHolder holder;

    public TemplatePhotoLoadListener(BigTemplatePhotoListAdapter bigTemplatePhotoListAdapter, QZBigPhotoHolder qZBigPhotoHolder) {
        this.adapter = bigTemplatePhotoListAdapter;
        this.holder = qZBigPhotoHolder;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadSuccess(String str, Drawable drawable, Options options) {
        this.holder.decorationView.setBackgroundDrawable(drawable);
        // The cast requires the decoration view to sit in a LinearLayout; any other layout params
        // would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.holder.decorationView.getLayoutParams();
        // The halving is integer division done before the float conversion: an intrinsic width of
        // 301 gives 150, and then dpToPx(150f).
        layoutParams.width = AlbumEnv.getDisplayHelper().dpToPx((float) (drawable.getIntrinsicWidth() / 2));
        layoutParams.height = AlbumEnv.getDisplayHelper().dpToPx((float) (drawable.getIntrinsicHeight() / 2));
        // 17 is Gravity.CENTER, which centres the view both horizontally and vertically within the
        // LinearLayout.
        layoutParams.gravity = 17;
        this.holder.decorationView.setLayoutParams(layoutParams);
    }
}
