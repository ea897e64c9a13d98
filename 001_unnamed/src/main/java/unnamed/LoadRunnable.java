package unnamed;

import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageManager;

/**
 * Decodes one image key on the image executor; decodeLocal notifies every key pending on it.
 */
public class LoadRunnable implements Runnable {
    final ImageManager manager;
    final ImageKey key;

    public LoadRunnable(ImageManager manager, ImageKey key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        ImageManager.decodeLocal(this.manager, this.key);
    }
}
