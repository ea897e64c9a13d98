package unnamed;

import com.tencent.component.media.image.ImageManager;

import java.util.HashSet;

/**
 * Each thread's own scratch set for the image manager, so copying its key sets needs no new set
 * per call.
 */
public class SetThreadLocal extends ThreadLocal<HashSet> {
    final ImageManager manager;

    public SetThreadLocal(ImageManager manager) {
        this.manager = manager;
    }

    @Override
    protected HashSet initialValue() {
        return new HashSet();
    }
}
