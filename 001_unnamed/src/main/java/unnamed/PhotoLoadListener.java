package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.message.MessageItemView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

/**
 * Load of the theme photo of a message row: once loaded the photo shows; when it cannot be loaded
 * a row without the palette option hides the photo, while a palette row keeps its default image
 * in place.
 */
public class PhotoLoadListener implements AsyncImageable.AsyncImageListener {
    final MessageItemView itemView;

    public PhotoLoadListener(MessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        AsyncImageView photo = MessageItemView.accessPhotoView(itemView);
        if (photo != null) {
            photo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        AsyncImageView photo = MessageItemView.accessPhotoView(itemView);
        if (photo != null && !MessageItemView.accessOptPalette(itemView)) {
            photo.setVisibility(View.GONE);
        }
    }
}
