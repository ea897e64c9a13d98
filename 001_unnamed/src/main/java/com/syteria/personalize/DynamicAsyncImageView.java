/*
 * Measures like its base image view unless adjustViewBounds was last set to true and a drawable is
 * present; in that case it takes the width from the parent's measure spec and derives the height
 * from the drawable's aspect ratio.
 */
package com.syteria.personalize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.widget.AsyncImageView;

/**
 * 动态内容AsyncImageView
 */
public class DynamicAsyncImageView extends AsyncImageView {
	
	Boolean adjustViewBounds;

	public DynamicAsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		super.setAdjustViewBounds(adjustViewBounds);
		this.adjustViewBounds = adjustViewBounds;
	}
	
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if(d != null && adjustViewBounds)
        {
            int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height keeps the drawable's ratio, rounded up: a width of 300 with a 200 by 100
            // drawable gives ceil(300 * 100 / 200) = 150.
            int height = (int) Math.ceil((float)originalWidth * (float)d.getIntrinsicHeight() / (float)d.getIntrinsicWidth());
            setMeasuredDimension(originalWidth, height);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
