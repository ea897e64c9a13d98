/*
 * Lays out a feed's pictures as a grid of square cells in a CustomGridLayout, reusing the grid and
 * its children across binds. getView creates the grid once and hides it when there are fewer than
 * two pictures. Otherwise it calls bindOverlayGrid, which sizes the cells through
 * computeLayoutSizes and getColumnCount, fills one framed cell per displayed picture and sets
 * leftover children to GONE. When the shown count reaches the configured maximum, more pictures
 * were uploaded and the app id matches, the last cell gets an overlay with the remaining count.
 * Picture clicks dispatch event 110 with the picture's list index and the forward flag.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.widget.CustomGridLayout;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.MultiPicClickListener;

public class FeedMultiPicElement extends AbstractFeedElement
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Static, so shared by every instance: the child index whose count overlay was last shown, or
     * -1 before any was shown. A later bind, from this or another grid, reads it to hide that
     * overlay.
     */
    static int moreOverlayIndex = -1;
    private CustomGridLayout gridLayout;
    /**
     * paddingLeft, spacing and imageWidth are recomputed by computeLayoutSizes at the start of
     * each bind from the screen width, the column count and the forward flag.
     */
    private int paddingLeft;
    private int spacing;
    private int imageWidth;

    public FeedMultiPicElement(Context paramContext) {
        this(paramContext, -1);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public FeedMultiPicElement(Context context, int sortOrder) {
        super(context, sortOrder);
    }

    @Override
    public View getView() {
        // The grid is returned even when hidden, so this getView never returns null.
        if (this.gridLayout == null)
            this.gridLayout = new CustomGridLayout(this.context);
        if (!hasContent()) {
            this.gridLayout.setVisibility(View.GONE);
            return this.gridLayout;
        }
        if (this.gridLayout.getVisibility() != View.VISIBLE)
            this.gridLayout.setVisibility(View.VISIBLE);
        bindOverlayGrid(this.gridLayout);
        return this.gridLayout;
    }

    /**
     * Fixed-limit variant of binding: up to nine FeedImageView children placed directly in the
     * grid instead of framed cells, and no count overlay.
     */
    private void bindPictures(CustomGridLayout paramCustomGridLayout) {
        List localList;
        ArrayList localArrayList;
        int i = 9;
        computeLayoutSizes();
        paramCustomGridLayout.setNumColumns(getColumnCount());
        paramCustomGridLayout.setStretchMode(2);
        paramCustomGridLayout.setHorizontalSpacing(this.spacing);
        paramCustomGridLayout.setVerticalSpacing(this.spacing);
        if (!FeedEnv.isBigPictureMode()) {
            localArrayList = getPicList();
            int k = localArrayList.size();
            // clone makes a shallow copy, so the null inserted below for four pictures goes into
            // the copy, not the list from getPicList. Four is below the cap of nine, so that case
            // always takes the clone path.
            if (k > i)
                localList = localArrayList.subList(0, i);
            else
                localList = (List) localArrayList.clone();
            // four pictures leave a gap at index 2 so they sit as two rows of two
            if (k == 4)
                localList.add(2, null);
            // From here i counts grid cells, including the gap.
            i = localList.size();
        } else {
            // Big-picture mode needs no gap because getColumnCount already gives two columns for
            // four pictures. The loop reads only the first i items, so no copy is made.
            localList = getPicList();
            i = localList.size();
            if (i >= 9)
                i = 9;
        }
        // tagIndex advances only for real pictures, so each tag is the picture's position in the
        // original list. With four pictures the cells are [p0, p1, gap, p2, p3], and p2 gets tag 2
        // although it sits in cell 3.
        int tagIndex = 0;
        for (int m = 0; m < i; m++) {
            PictureItem localItem = (PictureItem) localList.get(m);
            FeedImageView pictureView = createPictureView(paramCustomGridLayout, m, i);
            if (null != pictureView) {
                if (localItem == null) {
                    pictureView.setVisibility(View.INVISIBLE);
                } else {
                    pictureView.setContentDescription(BaseApplication.getContext().getText(2131366407));
                    if (localItem.isGif())
                        pictureView.setImageType(1);
                    else if (localItem.isChangtu())
                        pictureView.setImageType(2);
                    else
                        pictureView.setImageType(0);
                    pictureView.setIconPosition(6);
                    pictureView.setVisibility(View.VISIBLE);
                    pictureView.setTag(Integer.valueOf(tagIndex));
                    tagIndex++;
                    pictureView.setOnClickListener(this);
                    pictureView.setOnLongClickListener(this);
                    PictureUrl localPictureUrl;
                    // A lone cell may use bigUrl when ImageCalculateUtil allows it; every other
                    // cell uses currentUrl.
                    if (i == 1) {
                        if (ImageCalculateUtil.isShowBigPicturlUrl(this.context))
                            localPictureUrl = localItem.bigUrl;
                        else
                            localPictureUrl = localItem.currentUrl;
                    } else
                        localPictureUrl = localItem.currentUrl;
                    if (localPictureUrl != null) {
                        // The processor crops to an imageWidth square around the item's pivot
                        // rates. The clip width is capped at the cell width, and the height comes
                        // from the source url.
                        pictureView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.imageWidth, this.imageWidth, localItem.pivotXRate, localItem.pivotYRate));
                        pictureView.setAsyncClipSize(Math.min(this.imageWidth, localPictureUrl.width), localPictureUrl.height);
                        pictureView.setAsyncImage(localPictureUrl.url);
                    }
                }
            }
        }
        // Children from an earlier, larger bind are hidden rather than removed so later binds can
        // reuse them. For example, nine children followed by a bind of three hides indices 3 to 8.
        int m = paramCustomGridLayout.getChildCount();
        if (i < m)
            while (i < m) {
                View localView = paramCustomGridLayout.getChildAt(i);
                if (null != localView)
                    localView.setVisibility(View.GONE);
                i++;
            }
    }

    /**
     * Reuses the child at the index when it is already a FeedImageView; otherwise it creates one
     * and inserts it there. Layout params are reset every time because imageWidth can change
     * between binds.
     */
    private FeedImageView createPictureView(ViewGroup parent, int index, int count) {
        View localView = parent.getChildAt(index);
        FeedImageView localFeedImageView;
        if ((localView != null) && (localView instanceof FeedImageView)) {
            localFeedImageView = (FeedImageView) localView;
        } else {
            localFeedImageView = new FeedImageView(this.context);
            localFeedImageView.setAdjustViewBounds(true);
            localFeedImageView.setBackgroundResource(2131427863);
            localFeedImageView.setDefaultImage(2130842833);
            localFeedImageView.setFailImage(2130842834);
            localFeedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            parent.addView(localFeedImageView, index);
        }
        localFeedImageView.setLayoutParams(new CustomGridLayout.LayoutParams(this.imageWidth, this.imageWidth));
        return localFeedImageView;
    }

    /**
     * Uses the same reuse rule for framed cells inflated from a layout. When the child at the
     * index exists but is not a FrameLayout, the new frame is inserted before it and the old child
     * moves to index + 1.
     */
    private View createPictureFrame(ViewGroup parent, int index, int count) {
        View localView = parent.getChildAt(index);
        if ((localView == null) || (!(localView instanceof FrameLayout))) {
            localView = LayoutInflater.from(this.context).inflate(2130904472, null);
            if (localView != null)
                parent.addView(localView, index);
        }
        CustomGridLayout.LayoutParams localLayoutParams = new CustomGridLayout.LayoutParams(this.imageWidth, this.imageWidth);
        if (localView != null)
            localView.setLayoutParams(localLayoutParams);
        return localView;
    }

    /**
     * Unlike bindPictures, the cap comes from QZoneConfigHelper.getMaxFeedPictureCount. Each cell
     * is a frame holding the image (2131302470) and an overlay (2131302471), with the count text
     * (2131302472) looked up on the same frame.
     */
    private void bindOverlayGrid(CustomGridLayout paramCustomGridLayout) {
        List localList;
        computeLayoutSizes();
        paramCustomGridLayout.setNumColumns(getColumnCount());
        paramCustomGridLayout.setStretchMode(2);
        paramCustomGridLayout.setHorizontalSpacing(this.spacing);
        paramCustomGridLayout.setVerticalSpacing(this.spacing);
        ArrayList localArrayList = getPicList();
        // A null list returns before any child is touched, so the grid keeps its previous cells.
        if (localArrayList == null)
            return;
        int i = localArrayList.size();
        if (QZLog.isDebugEnabled())
            QZLog.debug("FeedMultiPicElement", 4, "picList size: " + i);
        int j = QZoneConfigHelper.getMaxFeedPictureCount();
        if (!FeedEnv.isBigPictureMode()) {
            if (i > j)
                localList = localArrayList.subList(0, j);
            else
                localList = (List) localArrayList.clone();
            // four pictures leave a gap at index 2 so they sit as two rows of two
            if (i == 4) {
                localList.add(2, null);
                QZLog.debug("FeedMultiPicElement", 4, "update picList size: " + i);
            }
            // i is now the number of cells, so four pictures give five.
            i = localList.size();
        } else {
            // Big-picture mode caps the list the same way but inserts no gap, because two columns
            // already give the 2x2 layout.
            if (i > j)
                localList = localArrayList.subList(0, j);
            else
                localList = (List) localArrayList.clone();
            i = localList.size();
            QZLog.debug("FeedMultiPicElement", 4, "is not PicBigMode update picList size: " + i);
        }
        int tagIndex = 0;
        for (int m = 0; m < i; m++) {
            PictureItem localItem = (PictureItem) localList.get(m);
            View localView = createPictureFrame(paramCustomGridLayout, m, i);
            if (null != localView)
                if (localItem == null) {
                    localView.setVisibility(View.INVISIBLE);
                } else {
                    localView.setVisibility(View.VISIBLE);
                    // Image settings are reapplied on every bind because the frame may be reused
                    // from another picture.
                    FeedImageView localFeedImageView = (FeedImageView) localView.findViewById(2131302470);
                    if (null != localFeedImageView) {
                        localFeedImageView.setAdjustViewBounds(true);
                        localFeedImageView.setBackgroundResource(2131427863);
                        localFeedImageView.setDefaultImage(2130842833);
                        localFeedImageView.setFailImage(2130842834);
                        localFeedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        localFeedImageView.setLayoutParams(new FrameLayout.LayoutParams(this.imageWidth, this.imageWidth));
                        localFeedImageView.setContentDescription(BaseApplication.getContext().getText(2131366407));
                        if (localItem.isGif())
                            localFeedImageView.setImageType(1);
                        else
                            localFeedImageView.setImageType(localItem.isChangtu() ? 2 : 0);
                        localFeedImageView.setIconPosition(6);
                        localFeedImageView.setVisibility(View.VISIBLE);
                        // As in bindPictures, tags skip the gap, so onClick receives the picture's
                        // list index.
                        localFeedImageView.setTag(Integer.valueOf(tagIndex));
                        tagIndex++;
                        localFeedImageView.setOnClickListener(this);
                        localFeedImageView.setOnLongClickListener(this);
                        PictureUrl localPictureUrl;
                        if (i == 1) {
                            if (ImageCalculateUtil.isShowBigPicturlUrl(this.context))
                                localPictureUrl = localItem.bigUrl;
                            else
                                localPictureUrl = localItem.currentUrl;
                        } else
                            localPictureUrl = localItem.currentUrl;
                        if (localPictureUrl != null) {
                            localFeedImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.imageWidth, this.imageWidth, localItem.pivotXRate, localItem.pivotYRate));
                            localFeedImageView.setAsyncClipSize(Math.min(this.imageWidth, localPictureUrl.width), localPictureUrl.height);
                            localFeedImageView.setAsyncImage(localPictureUrl.url);
                        }
                    }
                }
        }
        int childCount = paramCustomGridLayout.getChildCount();
        // Leftover children from an earlier, larger bind are set to GONE and kept for reuse.
        if (i < childCount)
            for (int n = i; n < childCount; n++) {
                View localView = paramCustomGridLayout.getChildAt(n);
                if (null != localView)
                    localView.setVisibility(View.GONE);
            }
        // the last cell shows how many uploaded pictures are not displayed
        boolean isTail = false;
        // Example: cap 9 and uploadNum 15 give moreCount 15 - 9 + 1 = 7. That is every picture
        // after the first eight, including the one under the overlay.
        int moreCount = 0;
        if ((this.feedData != null) && (this.feedData.getPictureInfo() != null)) {
            // The overlay is shown only when the grid is filled to the cap, more pictures were
            // uploaded than the cap, and the feed's app id is 4, 311 or 202.
            if ((i == j) && (this.feedData.getPictureInfo().uploadNum > j) && ((this.feedData.getFeedCommInfo().appId == 4) || (this.feedData.getFeedCommInfo().appId == 311) || (this.feedData.getFeedCommInfo().appId == 202)))
                isTail = true;
            moreCount = this.feedData.getPictureInfo().uploadNum - j + 1;
        }
        if (isTail) {
            View localChild;
            // Before the overlay moves to this grid's last child, the overlay at the recorded
            // index is hidden if that is a different child; only recorded indices above 0 are
            // checked.
            if ((moreOverlayIndex != childCount - 1) && (moreOverlayIndex > 0)) {
                localChild = paramCustomGridLayout.getChildAt(moreOverlayIndex);
                if (localChild != null) {
                    View localView = localChild.findViewById(2131302471);
                    localView.setVisibility(View.GONE);
                }
            }
            localChild = paramCustomGridLayout.getChildAt(childCount - 1);
            if (localChild != null) {
                moreOverlayIndex = childCount - 1;
                View localView = localChild.findViewById(2131302471);
                TextView localTextView = (TextView) localChild.findViewById(2131302472);
                localTextView.setText(moreCount > 0 ? Integer.toString(moreCount) : "");
                // The overlay's click listener is built from this element and the child count.
                localView.setOnClickListener(new MultiPicClickListener(this, childCount));
                localView.setVisibility(View.VISIBLE);
            }
        } else if (moreOverlayIndex > 0) {
            // Without a tail, the overlay at the recorded index is hidden, and the recorded index
            // itself is left unchanged.
            View localChild = paramCustomGridLayout.getChildAt(moreOverlayIndex);
            if (localChild != null) {
                View localView = localChild.findViewById(2131302471);
                localView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cell width is the screen width minus both side paddings and the gaps, divided by the
     * column count; forward feeds give up another 15dp on each side. The spacing is then
     * recomputed from the pixels left over by the integer division, rounded up, so the gaps absorb
     * the remainder.
     */
    private void computeLayoutSizes() {
        if (FeedEnv.isBigPictureMode())
            this.paddingLeft = 0;
        else
            this.paddingLeft = ViewUtils.dpToPx(15.0F);
        this.spacing = ViewUtils.dpToPx(2.0F);
        int i = getColumnCount();
        this.imageWidth = (BaseConfig.getScreenWidth() - 2 * this.paddingLeft - (i - 1) * this.spacing);
        // feedData is read without a null check; getView reaches this only after hasContent has
        // confirmed feedData is set.
        if (this.feedData.isForwardFeedData)
            this.imageWidth -= 2 * ViewUtils.dpToPx(15.0F);
        this.imageWidth /= i;
        // Example: big-picture mode (padding 0), 3 columns, a 1081px screen and 2dp = 6px give
        // imageWidth = (1081 - 12) / 3 = 356 and spacing = ceil((1081 - 1068) / 2) = 7.
        // getColumnCount returns only 2 or 3, so the divisor i - 1 is at least 1.
        if (this.feedData.isForwardFeedData) {
            this.spacing = ((int) Math.ceil((float) (BaseConfig.getScreenWidth() - 2 * this.paddingLeft - i * this.imageWidth - 2 * ViewUtils.dpToPx(15.0F)) / (i - 1)));
        } else
            this.spacing = ((int) Math.ceil((float) (BaseConfig.getScreenWidth() - 2 * this.paddingLeft - i * this.imageWidth) / (i - 1)));
        if (QZLog.isDebugEnabled())
            QZLog.debug("FeedMultiPicElement", 4, "gridNum: " + i + ",paddingLeft: " + this.paddingLeft + ",horizontalSpacing: " + this.spacing + ",imageWidth: " + this.imageWidth);
    }

    /**
     * Two columns only in big-picture mode with exactly two or four pictures, giving 1x2 or 2x2;
     * every other case uses three.
     */
    private int getColumnCount() {
        if (FeedEnv.isBigPictureMode()) {
            List localList = getPicList();
            int i = localList.size();
            if ((i == 2) || (i == 4))
                return 2;
        }
        return 3;
    }

    /**
     * Every picture list here comes from BusinessFeedDataHelper.getPictureList for the current
     * feedData.
     */
    private ArrayList getPicList() {
        return BusinessFeedDataHelper.getPictureList(this.feedData);
    }

    @Override
    public void onClick(View view) {
        // Every view given this listener had an Integer tag set during binding: the picture's
        // index in the list, with the gap cell skipped.
        int i = ((Integer) view.getTag()).intValue();
        if (QZLog.isDebugEnabled())
            QZLog.debug("FeedMultiPicElement", 4, "on click OPEN_PICTURE_VIEWER");
        // Event 110 carries that index and whether the feed is a forwarded one.
        dispatchEvent(this, 110, Integer.valueOf(i), Boolean.valueOf(this.feedData.isForwardFeedData));
    }

    @Override
    public boolean hasContent() {
        // A single picture counts as no content here, so getView hides the grid.
        return (this.feedData != null) && (getPicList().size() >= 2);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Outside big-picture mode the superclass parameters are used. In big-picture mode the
        // grid is full width with zero side margins, matching the zero padding set in
        // computeLayoutSizes.
        if (!FeedEnv.isBigPictureMode())
            return super.getLayoutParams();
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.leftMargin = 0;
        localLayoutParams.rightMargin = localLayoutParams.leftMargin;
        return localLayoutParams;
    }
}
