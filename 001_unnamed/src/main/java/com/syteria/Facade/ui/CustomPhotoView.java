/*
 * Wires its own click listener once in the constructor and forwards clicks to whichever
 * OnPhotoClickListener is set at the time of the click.
 */
package com.syteria.Facade.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.syteria.widget.AsyncImageView;

import unnamed.CustomPhotoViewClickListener;

/**
 * A picture of a facade that reports clicks to its OnPhotoClickListener.
 */
public class CustomPhotoView extends AsyncImageView {

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }

    private OnPhotoClickListener onPhotoClickListener;

    public CustomPhotoView(Context context) {
        this(context, null);
    }

    public CustomPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is given this view and reads the current callback through the static
        // getter, so setting a listener later needs no rewiring.
        setOnClickListener(new CustomPhotoViewClickListener(this));
    }

    /**
     * Static accessor so the click listener class can read the private field.
     */
    public static OnPhotoClickListener getOnPhotoClickListener(CustomPhotoView view) {
        return view.onPhotoClickListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }
}
