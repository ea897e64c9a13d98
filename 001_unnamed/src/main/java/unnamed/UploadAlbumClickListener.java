package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.detail2.ui.FeedUploadInfoElement;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;

/**
 * The album link of a feed's upload summary ("uploaded N photos to album"): opens that album's
 * photo list.
 */
public class UploadAlbumClickListener implements View.OnClickListener {
    /** Enter the photo list in its normal browsing mode. */
    private static final int ENTER_MODEL_NORMAL = 0;

    final FeedUploadInfoElement element;
    final CellPictureInfo pictureInfo;

    public UploadAlbumClickListener(FeedUploadInfoElement element, CellPictureInfo pictureInfo) {
        this.element = element;
        this.pictureInfo = pictureInfo;
    }

    @Override
    public void onClick(View v) {
        if (pictureInfo == null || TextUtils.isEmpty(pictureInfo.albumId)) {
            return;
        }
        Context context = v.getContext();
        context.startActivity(IntentFactory.createPersonalPhotoListIntent(context, pictureInfo.albumId,
                Long.valueOf(pictureInfo.uin), pictureInfo.albumName, null, ENTER_MODEL_NORMAL));
    }
}
