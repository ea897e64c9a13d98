package com.tencent.component.media.image.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.widget.AsyncImageView;

/**
 * An AsyncImageView that keeps the aspect ratio of the picture it shows: its width comes from the
 * layout and its height follows from the loaded drawable's width/height ratio. Until a picture is
 * loaded it measures like a plain image view.
 */
public class AspectAsyncImageView extends AsyncImageView {

    public AspectAsyncImageView(Context context) {
        super(context);
    }

    public AspectAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (drawable == null || widthMode == View.MeasureSpec.UNSPECIFIED || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = (int) ((long) contentWidth * dh / dw) + getPaddingTop() + getPaddingBottom();
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = maxHeight;
        } else if (heightMode == View.MeasureSpec.AT_MOST && maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        setMeasuredDimension(width, height);
    }
}
