package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.component.cache.image.model.GifStreamImage;

/**
 * Handler of a GIF stream decoder's own thread: every message (0 decode the next frame, 1 stop)
 * goes to the decoder; messages it does not handle go to the normal handling.
 */
public class DecoderHandler extends Handler {

    final GifStreamImage.AsyncGifDecoder decoder;

    public DecoderHandler(GifStreamImage.AsyncGifDecoder decoder, Looper looper) {
        super(looper);
        this.decoder = decoder;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!GifStreamImage.AsyncGifDecoder.dispatchMessage(this.decoder, this, msg)) {
            super.dispatchMessage(msg);
        }
    }
}
