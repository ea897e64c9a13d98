package com.tencent.component.media.image.processor;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Cuts the picture to the oval that fills it (a circle for a square picture), e.g. for avatars.
 */
public class OvalProcessor extends ShapeProcessor {
    public OvalProcessor() {
    }

    @Override
    protected Path createPath(RectF bounds) {
        Path path = new Path();
        path.addOval(bounds, Path.Direction.CW);
        return path;
    }
}
