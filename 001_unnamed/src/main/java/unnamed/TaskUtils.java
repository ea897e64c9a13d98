package unnamed;

import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageTracer;

/**
 * Helpers of the image tasks.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    /**
     * Adds a step to the image trace of what a task works on: a task (its image key), an image
     * key, or an image url. Anything else, or null, is ignored. Tracing logs only when enabled.
     */
    public static void trace(Object target) {
        if (target instanceof ImageTask) {
            trace(((ImageTask) target).getKey());
        } else if (target instanceof ImageKey) {
            ImageTracer.trace(((ImageKey) target).url);
        } else if (target instanceof String) {
            ImageTracer.trace((String) target);
        }
    }
}
