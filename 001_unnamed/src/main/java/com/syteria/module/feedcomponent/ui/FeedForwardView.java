package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public class FeedForwardView extends FeedContentView {

    /**
     * Forward content is drawn with the original post's data and forward-specific picture areas.
     */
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

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Set after the superclass defaults so it is not overwritten by them.
        isForward = true;
    }

    @Override
    protected void createAreas() {
        multiPicArea = new FeedMultiPicArea(true);
        singlePicArea = new FeedSinglePicArea(true);
    }

    @Override
    public void setContentInfo(BusinessFeedData feedData, FeedPictureInfo[] pictures, int likeInfoPos, boolean containsPics, boolean hasIcon) {
        this.feedData = feedData;
        // Old areas are recycled first, so a feed with no original info ends up with no content.
        recycleAreas(subAreas);
        int forceShow;
        if(feedData==null||feedData.getOriginalInfo()==null)
        {
            requestLayout();
            return;
        }

        // When likeInfoPos is 3 the text is never forced to show; otherwise pictures or an icon
        // force it.
        if(likeInfoPos == 3)
        {
            forceShow = 0;
        }
        else if(getPictureCount(pictures) > 0 || hasIcon)
        {
            forceShow = 1;
        }
        else
        {
            forceShow = 0;
        }
        setTextInfo(feedData.getOriginalInfo(), containsPics, true, forceShow==1);

        int picsNum = 0;
        // The original post's upload count wins over the length of the pictures array.
        if(feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getPictureInfo() != null)
            picsNum = feedData.getOriginalInfo().getPictureInfo().uploadnum;
        else if(pictures != null)
            picsNum = pictures.length;
        contentOffsetX = 0;
        contentOffsetY = 0;
        contentGap = 0;
        // Bit 2 of showMask clear selects the indented layout with offsets and a gap.
        if(0 == (this.feedData.getFeedCommInfo().showMask & 2L))
        {
            contentOffsetX = AreaManager.sMaxLineWidth;
            contentOffsetY = AreaManager.dpHairline;
            contentGap = AreaManager.dp8;
        }
        setPictureInfo(feedData, pictures, likeInfoPos, true, picsNum, containsPics);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (feedData == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        this.contentHeight = 0;
        if(textArea != null)
            textArea.measure(AreaManager.sTextWidthExpand, heightMeasureSpec);

        // Areas are stacked vertically; each offset is the sum of the heights above it.
        for (SubAreaShell areaShell : subAreas) {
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
        if (getHeight() <= 0 || feedData == null || subAreas.size() == 0)
            return;
        canvas.save();

        // Bitmap-cached areas fill the top, stacked by their heights; the rest are drawn directly
        // beneath them.
        if (BitmapManager.enabled && subAreas.size() > 0) {
            // cached areas are drawn from bitmaps, the remaining ones directly
            prepareBitmaps();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            renderAreas(subAreas);
            int y = 0;
            for (FeedBitmap feedBitmap : feedBitmaps) {
                srcRect.right = dstRect.right = FeedBitmap.sWidth;
                srcRect.bottom = feedBitmap.height;

                dstRect.top = y;
                dstRect.bottom = y + feedBitmap.height;

                canvas.drawBitmap(feedBitmap.getBitmap(), srcRect, dstRect, null);
                y += feedBitmap.height;
            }

            canvas.translate(0, y);
            for (SubAreaShell areaShell : remainingAreas) {
                areaShell.draw(canvas, areaPaint);
                canvas.translate(0, areaShell.getAreaHeight());
            }
            canvas.restore();


        } else {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            for (SubAreaShell areaShell : subAreas) {
                areaShell.draw(canvas, areaPaint);
                canvas.translate(0, areaShell.getAreaHeight());
            }
            canvas.restore();
        }
    }

}
