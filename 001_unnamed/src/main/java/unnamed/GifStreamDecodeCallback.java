package unnamed;

import android.graphics.Bitmap;

import com.syteria.component.cache.image.model.GifStreamImage;

/**
 * The decode callback a GifStreamImage gives its background decoder: every decoded frame is
 * handed to the image's own callbacks (its drawables), which redraw with it.
 */
public class GifStreamDecodeCallback implements GifStreamImage.AsyncGifDecoder.DecodeCallback {

    final GifStreamImage image;

    public GifStreamDecodeCallback(GifStreamImage image) {
        this.image = image;
    }

    @Override
    public void onDecoded(Bitmap bitmap) {
        GifStreamImage.notifyCallbacks(this.image, bitmap);
    }
}
