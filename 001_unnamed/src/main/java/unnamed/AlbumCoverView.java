package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.detail2.ui.FeedDynamicAlbumElement;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

/**
 * The cover picture of a dynamic album feed, the bottom layer of the album layout. Each time the
 * element hands it its size (through setLayoutParams, done on every refresh) it loads the album's
 * picture at that size, unless it already shows that url. Once the picture is shown it draws the
 * album cover badge in its top-left corner and asks the element to start the fade chain (mask,
 * then description, title and info).
 */
public class AlbumCoverView extends AsyncImageView {

    final FeedDynamicAlbumElement element;

    public AlbumCoverView(FeedDynamicAlbumElement element, Context context) {
        super(context);
        this.element = element;
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setAsyncPriority(false);
        setDefaultImage(2130842238);
        setFailImage(2130842239);
        setInternalAsyncImageListener(new AsyncImageable.AsyncImageListener() {
            @Override
            public void onImageLoaded(AsyncImageable imageable) {
                AlbumCoverView.this.element.showMaskIfReady();
            }
        });
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        loadCover(params);
    }

    private void loadCover(ViewGroup.LayoutParams params) {
        PictureUrl pictureUrl = this.element.getPictureUrl();
        if (pictureUrl == null || TextUtils.isEmpty(pictureUrl.url)) {
            return;
        }
        if (pictureUrl.url.equals(getAsyncImage())) {
            return;
        }
        // Clip to the size the element gave; a wrap or match size falls back to the picture's own.
        int width = params != null && params.width > 0 ? params.width : pictureUrl.width;
        int height = params != null && params.height > 0 ? params.height : pictureUrl.height;
        if (width > 0 && height > 0) {
            setAsyncClipSize(width, height);
        }
        setAsyncImage(pictureUrl.url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable badge = FeedDynamicAlbumElement.coverIcon;
        if (badge != null && getDrawable() != null && this.element.hasAlbumFlag()) {
            badge.draw(canvas);
        }
    }
}
