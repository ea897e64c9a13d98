/*
 * Shows a tappable row with a guide text and an arrow under a feed item, and reports taps to a
 * listener along with the feed's position and data. The constructors inflate a layout into this
 * view and cache its child views and their layout params. setFeedData fills in the text and shows
 * the row, and clearData hides it again. setIsForward switches between two styles by editing the
 * cached params in place and setting new background colors. It then records the background
 * drawables, so setTrans only has an effect after setIsForward has run.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

/**
 * 更多推荐view
 *
 */
public class FeedSuggestMoreView extends RelativeLayout implements View.OnClickListener {

    private static String TAG = "FeedSuggest";

    private Context context;
    private LinearLayout contentLayout;
    private TextView guideView;
    private ImageView arrowView;

    /**
     * Edited in place by setIsForward; the casts in initViews need contentLayout to sit directly
     * in this RelativeLayout and arrowView in a LinearLayout.
     */
    RelativeLayout.LayoutParams rootLayoutParams;
    LinearLayout.LayoutParams iconLayoutParams;

    private int feedPosition;
    private OnFeedElementClickListener clickListener;

    private BusinessFeedData feedData;

    private boolean used = false;
    private boolean isForward = false;

    /**
     * Drawable alpha, 0 to 255; the default of 0xFF is fully opaque.
     */
    private int trans = 0xFF;
    /**
     * Both stay null until setIsForward runs, so setTrans does nothing before then.
     */
    private Drawable rootBackground = null;
    private Drawable contentBackground = null;

    public FeedSuggestMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        Log.d(TAG, "FeedSuggestMoreView: ");
    }

    public FeedSuggestMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.d(TAG, "FeedSuggestMoreView: ");
        initViews(context);
    }

    public FeedSuggestMoreView(Context context) {
        super(context);
        // Using the class literal makes the runtime load MobileQQ when the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initViews(context);
        Log.d(TAG, "FeedSuggestMoreView: ");
    }

    public void setFeedPosition(int position) {
        this.feedPosition = position;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        this.clickListener = listener;
    }

    public final void attachContext(Context context) {
        this.context = context;
    }

    public void onRecycle() {
    }

    public void clearData() {
        this.feedData = null;
        this.setVisibility(GONE);
    }

    public void setUsed(boolean isUsed) {
        this.used = isUsed;
    }

    /**
     * Passing this as the root attaches the inflated children directly to this view, and
     * registering the click listener here makes the whole row tappable.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1678), this);
        contentLayout = (LinearLayout) findViewById(FeedResources.getViewId(2430));
        guideView = (TextView) findViewById(FeedResources.getViewId(2431));
        arrowView = (ImageView) findViewById(FeedResources.getViewId(2432));
        rootLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        iconLayoutParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        guideView.setTextColor(Color.rgb(0, 0, 0));
        this.setSelected(false);
        guideView.setSelected(false);
        setOnClickListener(this);
    }

    /**
     * entity must be non-null, since its view-more cell is read right away for the guide text.
     */
    public void setFeedData(BusinessFeedData entity) {
        this.feedData = entity;
        guideView.setText(entity.getCellViewMore().guide_content);
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // feedData is null here if clearData ran after the last setFeedData.
        clickListener.onFeedElementClick(this, FeedElement.FEED_SUGGEST_MORE, this.feedPosition, feedData);
    }

    public void setIsForward(boolean isForward) {
        int margin = dpToPx(14);
        this.isForward = isForward;
        // Forward style: 36dp tall with no top margin, the arrow pinned to the top with a 3dp
        // offset, no padding, and one color on both layers; the other style is 40dp, centered,
        // with 10dp side padding.
        if (isForward) {
            rootLayoutParams.height = dpToPx(36);
            rootLayoutParams.setMargins(margin, 0, margin, margin);
            iconLayoutParams.gravity = Gravity.TOP;

            //并修改iconView的topMargin
            iconLayoutParams.topMargin = dpToPx(3);
            guideView.setGravity(Gravity.LEFT | Gravity.TOP);
            contentLayout.setPadding(0, 0, 0, 0);
            this.setBackgroundColor(FeedResources.getColor(12));
            contentLayout.setBackgroundColor(FeedResources.getColor(12));
        } else {
            rootLayoutParams.height = dpToPx(40);
            rootLayoutParams.setMargins(margin, margin, margin, margin);
            iconLayoutParams.gravity = Gravity.CENTER;
            iconLayoutParams.topMargin = dpToPx(0);
            guideView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            contentLayout.setPadding(dpToPx(10), 0, dpToPx(10), 0);
            this.setBackgroundColor(FeedResources.getColor(27));
            contentLayout.setBackgroundColor(FeedResources.getColor(22));
        }
        // setBackgroundColor sets a new drawable on each call, so the references are taken again
        // after every switch for setTrans to act on.
        rootBackground = getBackground();
        contentBackground = contentLayout.getBackground();

        this.invalidate();
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2.75, 14dp gives
        // 38.5 + 0.5 = 39, and 3dp gives 8.25 + 0.5 = 8.75, which becomes 8.
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Applies the alpha to the two backgrounds captured by the last setIsForward call.
     */
    public void setTrans(int trans) {
        this.trans = trans;
        if (rootBackground != null) {
            rootBackground.setAlpha(this.trans);
        }
        if (contentBackground != null) {
            contentBackground.setAlpha(this.trans);
        }
    }
}
