package unnamed;

import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.image.Image;
import com.tencent.component.media.utils.LruCache;

/**
 * ImageManager's memory cache of decoded images when drawables are not cached, sized in bytes:
 * each image costs its byte count, at least one.
 */
public class BitmapLruCache extends LruCache<Integer, Image> {
    final ImageManager manager;

    public BitmapLruCache(ImageManager manager, int maxBytes) {
        super(maxBytes);
        this.manager = manager;
    }

    @Override
    protected int sizeOf(Integer key, Image image) {
        if (image == null) {
            return 1;
        }
        return Math.max(1, image.getByteCount());
    }
}
