/*
 * Shows a page counter such as "2/7" as a text label at the bottom of a gallery scene's root
 * layout. It fades the label in when the page changes and schedules hideRunnable to run after a
 * delay. attach must run before onPageChanged or updateVisibility, because attach creates the
 * label, sets the 300 ms fade durations and attaches the fade listeners; the constructor only
 * builds the two animations. firstShow makes the first appearance wait longer than later ones.
 */
package com.tencent.common.galleryactivity;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.widget.AdapterView;

import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.HideRunnable;
import com.tencent.mobileqq.R;
import android.view.View;

public class GalleryPageView extends AbstractGalleryPageView
{
    public TextView label;
    public AbstractGalleryScene scene;
    private boolean firstShow = true;
    /**
     * Read only in attach, so a new value must be set before attach to move the label.
     */
    public int bottomMarginDp = 3;

    Runnable hideRunnable = new HideRunnable(this);

    AlphaAnimation fadeIn;
    public AlphaAnimation fadeOut;

    public GalleryPageView() {
        this.fadeIn = new AlphaAnimation(0.0F, 1.0F);
        this.fadeOut = new AlphaAnimation(1.0F, 0.0F);
    }

    @Override
    public void attach(Activity paramActivity, AbstractGalleryScene scene, int paramInt) {
        RelativeLayout relativeLayout = (RelativeLayout)scene.getRootLayout();
        this.label = new TextView(paramActivity);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule(12, -1);
        localLayoutParams.addRule(14, -1);
        // Converts the dp margin to pixels for this screen and adds paramInt, which is used as
        // pixels as given; e.g. 3 dp at density 2.0 is 6 px, and with paramInt 10 the bottom
        // margin is 16 px.
        int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.bottomMarginDp, paramActivity.getResources().getDisplayMetrics());
        localLayoutParams.bottomMargin = (i + paramInt);
        this.label.setTextColor(Color.parseColor("#e6e9e9e9"));
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        this.label.setId(R.id.gallery_page_number);
        relativeLayout.addView(this.label, localLayoutParams);
        // Hidden until onPageChanged sees more than one item.
        this.label.setVisibility(View.INVISIBLE);
        this.fadeIn.setDuration(300L);
        this.fadeOut.setDuration(300L);
        this.scene = scene;
        this.fadeIn.setAnimationListener(new FadeInListener(this));
        this.fadeOut.setAnimationListener(new FadeOutListener(this));
    }

    @Override
    public void onPageChanged(AdapterView adapter, int position) {
        if (adapter.getCount() > 1)
        {
            // Position is zero-based, so position 0 of 5 items reads "1/5".
            this.label.setText(position + 1 + "/" + adapter.getCount());
            if (this.label.getVisibility() == View.INVISIBLE)
            {
                this.label.setVisibility(View.VISIBLE);
                this.label.startAnimation(this.fadeIn);
                if (this.firstShow)
                {
                    this.label.postDelayed(this.hideRunnable, 3000L);
                    this.firstShow = false;
                }
                else
                {
                    this.label.postDelayed(this.hideRunnable, 2000L);
                }
            }
            else
            {
                // While the label is visible, each page change cancels the pending hide and
                // restarts the 2000 ms wait, so the label stays up while the user keeps paging.
                this.label.removeCallbacks(this.hideRunnable);
                this.label.clearAnimation();
                this.label.postDelayed(this.hideRunnable, 2000L);
            }
        }
        else
        {
            // With zero or one item there is nothing to count, so the label is hidden at once,
            // without the fade-out.
            this.label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateVisibility(int paramInt) {
        this.label.setVisibility(paramInt);
    }
}
