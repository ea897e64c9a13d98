/*
 * Shows a row of image dots, one per item, with the dot at a chosen index marked selected.
 * setDotImage drives everything. When the count changes, it discards the old row and builds a new
 * one through addDot. Otherwise it only flips the selected state of the existing dots through
 * selectDot and unselectDot. The drawable and margin setters take effect only at the next rebuild.
 */
package com.syteria.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DotNumberView extends LinearLayout {

    /**
     * Number of dots in the current row. It starts at 0, so a first call with a count of 0 builds
     * nothing and adds no child.
     */
    private int mDotCount;

    private Context mContext;

    /**
     * Created in both constructors but attached as a child only once setDotImage rebuilds the row.
     */
    private LinearLayout mDotLayout;
    private int mDefaultDotDrawableId = 2130839549;
    private int mDotDrawableId = this.mDefaultDotDrawableId;
    /**
     * Left and right margin of each newly added dot, in pixels as passed to setMargins. Dots that
     * already exist keep their old margin.
     */
    private int mMargin = 8;

    public DotNumberView(Context context) {
        super(context);
        this.mDotLayout = new LinearLayout(context);
        this.mContext = this.mDotLayout.getContext();
    }

    public DotNumberView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mDotLayout = new LinearLayout(context);
        this.mContext = this.mDotLayout.getContext();
    }

    public void setSelectedImageDrawable(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81S3/wnn7bIODur8jGJ8Qfj/WtLVilXLTigVFpWObq3OwMrHpKBiVqv0ql4kkKTOM/LsIarWCOlUc=", 0);
        this.mDotDrawableId = i;
    }

    public void setMargin(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81S3/wnn7bIODur8jGJ8Qfj8EDPsH8uWIXfz46LvljqGqeK8D8/jFUvQ==", 0);
        this.mMargin = i;
    }

    public void setDotImage(int i, int i2) {
        int i3 = 0;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81S3/wnn7bIODur8jGJ8Qfj2X4j3nIBvgmpuhuofbLraJ4N+zBBXRfiA==", 0);
        // Rebuild the dot row only when the count changed; otherwise just update the selection
        if (this.mDotCount != i2 || this.mDotLayout == null) {
            removeAllViews();
            this.mDotLayout = new LinearLayout(this.mContext);
            this.mDotLayout.setOrientation(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = 17;
            this.mDotLayout.setLayoutParams(layoutParams);
            // Example: setDotImage(2, 5) on a fresh view builds five dots with only the third
            // selected. An index outside 0 to count-1 leaves every dot unselected.
            while (i3 < i2) {
                if (i3 == i) {
                    addDot(true);
                } else {
                    addDot(false);
                }
                i3++;
            }
            this.mDotCount = i2;
            addView(this.mDotLayout);
            return;
        }
        // Same count, so no views are recreated. For example, setDotImage(3, 5) after the call
        // above selects the fourth dot and clears the others.
        while (i3 < i2) {
            if (i3 == i) {
                selectDot(i3);
            } else {
                unselectDot(i3);
            }
            i3++;
        }
    }

    private void addDot(boolean z) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81S3/wnn7bIODur8jGJ8Qfj7g9ZWzPhK0v3rOOdoen9nvtbk08sDGaDkDB8T7adDId", 0);
        ImageView imageView = new ImageView(this.mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.mMargin, 0, this.mMargin, 0);
        imageView.setLayoutParams(layoutParams);
        // If loading the configured drawable throws, the dot still gets the default image instead
        // of staying empty.
        try {
            imageView.setImageDrawable(this.mContext.getResources().getDrawable(this.mDotDrawableId));
        } catch (Exception e) {
            imageView.setImageResource(this.mDefaultDotDrawableId);
        }
        if (z) {
            // Selection is carried by the view's selected state, so how a selected dot looks
            // depends on the drawable's states.
            imageView.setSelected(true);
        }
        this.mDotLayout.addView(imageView);
    }

    private void unselectDot(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81S3/wnn7bIODur8jGJ8Qfj2X4j3nIBvgmOhTiXXvbIKpk5p4buazavQ==", 0);
        // getChildAt returns null for an index past the last child, so an index beyond the row is
        // ignored rather than failing.
        if (this.mDotLayout != null && this.mDotLayout.getChildAt(i) != null) {
            this.mDotLayout.getChildAt(i).setSelected(false);
        }
    }

    private void selectDot(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6yrXvclkQX81S3/wnn7bIODur8jGJ8Qfj2X4j3nIBvgmh2P6ME/iDuFdXcfOOpSg2g==", 0);
        if (this.mDotLayout != null && this.mDotLayout.getChildAt(i) != null) {
            this.mDotLayout.getChildAt(i).setSelected(true);
        }
    }
}
