package com.syteria.component.drawable;

import com.syteria.component.cache.image.model.GifStreamImage;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.GifFrameDispatcher;

/**
 * Draws frames of a GifStreamImage. The controller is registered on the image only while this
 * drawable is visible.
 */
public class GifStreamImageDrawable extends LightweightBitmapDrawable {

    private final GifStreamImage gifImage;

    private final GifFrameDispatcher controller;

    public GifStreamImageDrawable(GifStreamImage gifImage) {
        super(null, gifImage.getWidth(), gifImage.getHeight());
        controller = new GifFrameDispatcher(this);
        this.gifImage = gifImage;
        // A drawable that is already visible at construction starts receiving frames at once.
        // Otherwise setVisible(true) registers the controller.
        if (this.isVisible()) {
            this.gifImage.addCallback(controller);
        }
    }

    /**
     * Only returns the wrapped image and changes nothing.
     */
    public GifStreamImage updateIntrinsicSize() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybO9m4JcTmvBZVpY8nWmxAja1cKuJoVIAp0=", 0);
        return gifImage;
    }

    @Override
    public void finalize() {
        try {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybOdTFThdIkJKiEQXBj3hcFK", 0);
            super.finalize();
            // When this drawable is collected, the controller is detached and its pending work is
            // cancelled.
            gifImage.removeCallback(controller);
            controller.cancelPending();
        } catch (Throwable t) {
            // This override declares no checked exceptions, so the Throwable is rethrown
            // unchecked.
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKM00UNY6N3LuH3SlbNWwOkYgb8eWHzybMLkjIQB+wLidGeyn876lvb7KqekcgPeM5AwfE+2nQyHQ==", 0);
        final boolean changed = super.setVisible(visible, restart);
        // Only a real change in visibility toggles registration, so repeated calls neither add nor
        // remove the controller twice.
        if (changed) {
            if (visible) {
                gifImage.addCallback(controller);
            } else {
                gifImage.removeCallback(controller);
            }
        }
        return changed;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
