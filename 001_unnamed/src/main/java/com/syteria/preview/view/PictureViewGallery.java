/*
 * Gallery whose per-child scale can be shrunk further by a factor stored as a Float tag on the
 * child view.
 */
package com.syteria.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.Gallery;

public class PictureViewGallery extends Gallery {
    public PictureViewGallery(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public PictureViewGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PictureViewGallery(Context context) {
        super(context);
    }

    @Override // com.tencent.widget.Gallery
    protected float getChildScale(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81QQcxLxEfn7jdnT+W0kZgO7qAhgmbx3o9Ib3/I2GCdMe74t4rwWq01RJKf6HPzlp+LsIarWCOlUc=", 0);
        float scale = super.getChildScale(view);
        // A factor below 1 stored on the view reduces the value further
        if (view.getTag(2131296385) != null) {
            float floatValue = ((Float) view.getTag(2131296385)).floatValue();
            // Only factors below 1 apply. With a base scale of 0.8, a tag of 0.5 gives 0.4, while
            // a tag of 1.2 is ignored and 0.8 is returned.
            if (floatValue < 1.0f) {
                return floatValue * scale;
            }
        }
        // Also reached when the child has no tag, leaving the base scale unchanged.
        return scale;
    }
}
