package unnamed;

import com.syteria.component.cache.image.model.Image;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to an image that left the strong cache of ImageCache. It keeps the key, so the
 * cache can drop the entry once the reference is enqueued, and the image's size at the time, which
 * is its weight in the second LRU.
 */
public class ImageCacheValue extends WeakReference<Image> {

    public final Object key;

    public final int size;

    public ImageCacheValue(Object key, Image image, ReferenceQueue queue) {
        super(image, queue);
        this.key = key;
        this.size = image.getByteCount();
    }
}
