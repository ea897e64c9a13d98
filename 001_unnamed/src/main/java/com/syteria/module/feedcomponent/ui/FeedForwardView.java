/*
 * Content view for a forwarded feed, built from the feed's original item. setContentInfo rebuilds
 * the text and picture shells from that original and requests layout. onMeasure stacks the shells
 * vertically, giving each its top offset and summing their heights. onDraw paints them in that
 * order: first from cached bitmaps when BitmapManager is enabled, then the rest directly.
 */
package com.syteria.module.feedcomponent.ui;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public class FeedForwardView extends FeedContentView {

    private static final int spacing = FeedUIHelper.dpToPx(10);
    private int contentOffsetX;
    private int contentOffsetY;
    private int contentGap;

    public FeedForwardView(Context paramContext) {
        super(paramContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // touch MobileQQ so its class gets loaded
            MobileQQ.class.getName();
        }
    }

    public FeedForwardView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public FeedForwardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /** This view shows the content of a forwarded feed's original. */
    protected boolean isForward;

    @Override
    protected void initialize() {
        super.initialize();
        isForward = true;
    }

    @Override
    protected void createAreas() {
        // Replaces the base picture areas with instances built with the flag true.
        multiPicArea = new FeedMultiPicArea(true);
        singlePicArea = new FeedSinglePicArea(true);
    }

    @Override
    public void setContentInfo(BusinessFeedData feedData, FeedPictureInfo[] pictures, int likeInfoPos, boolean containsPics, boolean hasIcon) {
        this.feedData = feedData;
        // Shells from the previous binding are recycled first, so a feed without an original ends
        // up with no shells and only requests layout.
        recycleShells(shells);
        int forceShow;
        if(feedData==null||feedData.getOriginalInfo()==null)
        {
            requestLayout();
            return;
        }

        // likeInfoPos 3 turns forceShow off even when pictures or an icon exist; otherwise either
        // of those turns it on.
        if(likeInfoPos == 3)
        {
            forceShow = 0;
        }
        else if(countPictures(pictures) > 0 || hasIcon)
        {
            forceShow = 1;
        }
        else
        {
            forceShow = 0;
        }
        addTextShells(feedData.getOriginalInfo(), true, false, forceShow==1);

        int picsNum = 0;
        // The original's uploadNum takes precedence over the length of the pictures array.
        if(feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getPictureInfo() != null)
            picsNum = feedData.getOriginalInfo().getPictureInfo().uploadNum;
        else if(pictures != null)
            picsNum = pictures.length;
        contentOffsetX = 0;
        contentOffsetY = 0;
        contentGap = 0;
        // When bit value 2 of showMask is clear, the offsets and gap take AreaManager's line
        // width, hairline and 8 dp values; when it is set, they stay 0.
        if(0 == (this.feedData.getFeedCommInfo().showMask & 2L))
        {
            contentOffsetX = AreaManager.sMaxLineWidth;
            contentOffsetY = AreaManager.dpHairline;
            contentGap = AreaManager.dp8;
        }
        addPictureShells(feedData, pictures, likeInfoPos, true, picsNum, containsPics);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (feedData == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        // The width follows the measure spec; the height becomes the sum of the shell heights.
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        this.contentHeight = 0;
        if(textShell != null)
            textShell.measure(AreaManager.sTextWidthExpand, heightMeasureSpec);

        // Each shell's top is the total height of the shells before it. Heights 40 and 120 give
        // tops 0 and 40 and a measured height of 160.
        for (SubAreaShell areaShell : (ArrayList<SubAreaShell>) shells) {
            areaShell.setOffsetTop(this.contentHeight);
            this.contentHeight += areaShell.getAreaHeight();
        }

        if((feedData.getFeedCommInfo().showMask & 2L)==0) {
            setMeasuredDimension(measuredWidth, contentHeight==0?0:contentHeight);
        }
        else {
            setMeasuredDimension(measuredWidth, contentHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before layout gives a height, or when there is no data or no shells.
        if (getHeight() <= 0 || feedData == null || shells.size() == 0)
            return;
        canvas.save();

        if (BitmapManager.enabled && shells.size() > 0) {
            // cached areas are drawn from bitmaps, the remaining ones directly
            recycleBitmaps();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            splitDrawShells(shells);
            int y = 0;
            // Bitmap slices are drawn back to back, each copying its usedHeight rows at
            // FeedBitmap.WIDTH; slices of 300 and 200 fill y 0 to 300 and 300 to 500.
            for (FeedBitmap feedBitmap : (ArrayList<FeedBitmap>) bitmaps) {
                srcRect.right = dstRect.right = FeedBitmap.WIDTH;
                srcRect.bottom = feedBitmap.usedHeight;

                dstRect.top = y;
                dstRect.bottom = y + feedBitmap.usedHeight;

                canvas.drawBitmap(feedBitmap.getBitmap(), srcRect, dstRect, null);
                y += feedBitmap.usedHeight;
            }

            // Shells left in drawShells are drawn directly below the last slice, each one moved
            // down by the height of the one before it.
            canvas.translate(0, y);
            for (SubAreaShell areaShell : (ArrayList<SubAreaShell>) drawShells) {
                areaShell.draw(canvas, paint);
                canvas.translate(0, areaShell.getAreaHeight());
            }
            canvas.restore();


        } else {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            for (SubAreaShell areaShell : (ArrayList<SubAreaShell>) shells) {
                areaShell.draw(canvas, paint);
                canvas.translate(0, areaShell.getAreaHeight());
            }
            canvas.restore();
        }
    }

}
