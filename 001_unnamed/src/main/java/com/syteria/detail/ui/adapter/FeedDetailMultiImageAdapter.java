/*
 * Shows up to nine pictures as list rows, each row being an inner FrameLayout of square
 * FeedImageViews placed side by side with computed left margins. setPictureInfo copies the
 * pictures, chooses two columns for exactly four pictures and three otherwise, and recomputes the
 * square size from the screen width. getCount stays zero until setLoaded(true), so no rows appear
 * before then. getView reuses or builds an outer frame padded for the header offset, hides the old
 * image views, binds this row's pictures and, when bordered, picks a background by row position.
 * Every image view carries its picture index as its tag and shares one click listener.
 */
package com.syteria.detail.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.FeedImageView;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ImageBindRunnable;
import unnamed.MultiImageClickListener;

/**
 * 多图Adapter
 */
public class FeedDetailMultiImageAdapter extends BaseAdapter {
    /**
     * Holds at most nine entries, copied from the picture info; indices here are the values set as
     * view tags.
     */
    public ArrayList pictures;//通用图片结构
    public Context context;
    public Handler handler;
    private int columns; //每行的图片数
    public CellPictureInfo pictureInfo;
    private int imageSize;//单张图片的边长
    public HashMap urlMap;
    private boolean roundCorners;
    /**
     * Gates getCount: until set true the list shows no rows even when pictures are present.
     */
    private boolean loaded = false;//是否载入完毕
    private int bottomMargin = 0;
    private int horizontalSpacing = 0;
    private int leftMargin = 0;
    private int topSpacing = 0;
    private int edgeInset;
    private float density;
    public boolean bordered = false;
    private boolean headerHidden = false;

    /**
     * Zero when the header is hidden, otherwise headerGap plus sidePadding; it narrows the usable
     * width and pads each row's left side.
     */
    private int leftOffset = 0;// offset
    private int headerGap;// 间隙
    private int sidePadding;// 左右边距

    public FeedDetailMultiImageAdapter(Context context, Handler handler) {
        pictures = new ArrayList();
        columns = 3;
        urlMap = new HashMap();
        this.context = context;
        this.handler = handler;
        bottomMargin = 0;
        horizontalSpacing = 0;
        leftMargin = 0;
        topSpacing = 0;
        bordered = false;
        headerHidden = false;
        leftOffset = 0;

        // Values below are dp converted to pixels with rounding, e.g. at density 2: 2.5dp gives
        // (int) 5.5 = 5, 7dp gives 14, 20dp gives 40.
        density = this.context.getResources().getDisplayMetrics().density;
        bottomMargin = (int) ((2.5D * (double) density) + 0.5D);
        horizontalSpacing = (int) ((2.5D * (double) density) + 0.5D);
        leftMargin = (int) ((7F * density) + 0.5F);
        topSpacing = (int) ((7F * density) + 0.5F);
        edgeInset = (int) ((20F * density) + 0.5F);
        // 间隙
        headerGap = this.context.getResources().getDimensionPixelSize(2131427767);
        // 左右边距
        sidePadding = context.getResources().getDimensionPixelSize(2131427714);

    }

    /**
     * 计算图片大小
     */
    private void computeImageSize() {
        int i = 0;
        int j = 0;
        if (bordered)
            i = 8;
        else
            i = 0;
        // Overwrites the constructor's 7dp value: 8dp when bordered, else 0.
        leftMargin = (int) ((i * density) + 0.5F);
        if (bordered)
            j = 8;
        else
            j = 0;
        topSpacing = (int) ((j * density) + 0.5F);
        // Usable width, e.g. a 1080px screen with leftOffset 0, sidePadding 30 and edgeInset 40
        // gives 1080 - 0 - 30 - 80 = 970.
        int w = (ImageCalculateUtil.getScreenWidth(context)) - leftOffset
                - sidePadding - edgeInset * 2;

        int k;
        // Four pictures are sized as if three fit per row, even though setPictureInfo lays them
        // out in two columns.
        if (getPictureCount() != 4) {
            k = columns;
        } else {
            k = 3;
        }
        // With w = 970 and spacing 5, three columns give (970 - 10) / 3 = 320.
        imageSize = (w - (k - 1) * horizontalSpacing) / k;
        // Two pictures are sized to half the width instead: (970 - 5) / 2 = 482.
        if (getPictureCount() == 2) {
            imageSize = (w - horizontalSpacing) / 2;
        }
    }

    /**
     * 设置图片数据
     */
    public void setPictureInfo(CellPictureInfo pictureInfo, boolean bordered,
            boolean headerHidden) {
        // Both collections are cleared first; a null pictureInfo returns right after this, before
        // notifying the list or recomputing the size.
        urlMap.clear();
        pictures.clear();
        if (headerHidden) {
            leftOffset = 0;
        } else {
            // leftOffset, bordered and headerHidden are all assigned before setColumns, because
            // computeImageSize reads leftOffset and bordered.
            leftOffset = headerGap + sidePadding;
        }
        if (pictureInfo == null) {
            return;
        }
        // 最多显示9张
        if (pictureInfo.pictures != null && pictureInfo.pictures.size() > 9) {
            // Only the first nine pictures are kept, e.g. twelve inputs keep indices 0 to 8.
            pictures.addAll(pictureInfo.pictures.subList(0, 9));
        } else if (pictureInfo.pictures != null) {
            pictures.addAll(pictureInfo.pictures);
        }
        this.pictureInfo = pictureInfo;
        this.bordered = bordered;
        this.headerHidden = headerHidden;
        // Exactly four pictures use a 2x2 grid; every other count uses three columns.
        setColumns(getPictureCount() != 4 ? 3 : 2);
        notifyDataSetChanged();
    }

    public void setColumns(int columns) {
        this.columns = columns;
        computeImageSize();
    }

    public int getCount() {
        if (pictures == null || !loaded) {
            return 0;
        }
        // Rows are the picture count divided by columns, rounded up: seven pictures in three
        // columns give 3 rows, four in two give 2.
        return (int) Math.ceil((float) pictures.size() / columns);
    }

    public int getPictureCount() {
        return pictures != null ? pictures.size() : 0;
    }

    public Object getItem(int position) {
        // Positions past the end return null, which bindImages treats as an empty slot to hide.
        if (pictures != null && pictures.size() >= position + 1) {
            return pictures.get(position);
        } else {
            return null;
        }
    }

    public long getItemId(int position) {
        return 0L;
    }

    private void bindImages(FrameLayout frameLayout, int i) {
        // Row i covers picture indices i*columns to i*columns+columns-1, e.g. row 2 with three
        // columns covers 6, 7 and 8.
        int start = i * columns;
        for (int j = start; j < columns + start; j++) {
            PictureItem pictureItem = (PictureItem) getItem(j);
            FeedImageView feedImageView = obtainImageView((ViewGroup) frameLayout, j - start);
            if (feedImageView == null) {
                continue;
            }
            if (pictureItem == null) {
                feedImageView.setVisibility(View.GONE);
                continue;
            }
            feedImageView.setContentDescription(BaseApplication.getContext().getText(2131495172));
            // Type 2 maps to image type 1, long pictures to 2 and all others to 0.
            if (pictureItem.type == 2) {
                feedImageView.setImageType(1);
            } else if (pictureItem.isLongPicture()) {
                feedImageView.setImageType(2);
            } else {
                feedImageView.setImageType(0);
            }
            feedImageView.setIconPosition(6);
            feedImageView.setVisibility(View.VISIBLE);
            // The view's tag is its index in pictures, not its column within the row.
            feedImageView.setTag(Integer.valueOf(j));
            feedImageView.setOnClickListener(itemClickListener);
            PictureUrl pictureUrl;
            // A single picture uses the big or medium URL, depending on ImageCalculateUtil; grids
            // always use the small URL.
            if (pictures.size() == 1) {
                if (ImageCalculateUtil.isShowBigPicturlUrl(context)) {
                    pictureUrl = pictureItem.bigUrl;
                } else {
                    pictureUrl = pictureItem.mediumUrl;
                }
                // Reference comparison: the downgrade to the small URL on screens at most 480px
                // wide applies only when the medium URL object was chosen.
                if (pictureUrl == pictureItem.mediumUrl && BaseConfig.getScreenWidth() <= 480) {
                    pictureUrl = pictureItem.smallUrl;
                }
            } else {
                pictureUrl = pictureItem.smallUrl;
            }
            // With no URL the view stays visible and configured but no image load starts.
            if (pictureUrl == null) {
                continue;
            }
            // Images are processed to the square cell size computed in computeImageSize.
            feedImageView.setAsyncImageProcessor(new SpecifiedSizeProcessor(imageSize, imageSize, pictureUrl.scaleX, pictureUrl.scaleY));
            feedImageView.setAsyncClipSize(Math.min(imageSize, pictureUrl.width),pictureUrl.height);
            String[] aRestrictUrls = new String[] {
                    pictureItem.originUrl.url,
                    pictureItem.bigUrl.url,
                    pictureItem.mediumUrl.url,
                    pictureItem.smallUrl.url,
                    pictureItem.thumbUrl.url
            };
            feedImageView.setAsyncImage(pictureUrl.url, aRestrictUrls);
            feedImageView.post(new ImageBindRunnable(this,j,feedImageView));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout frameLayout = null;
        FrameLayout frameLayout2;
        if (convertView == null) {
            frameLayout2 = new FrameLayout(context);
            frameLayout2.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frameLayout = new FrameLayout(context);
            frameLayout2.setPadding(sidePadding + leftOffset, 0, sidePadding, 0);
            frameLayout2.addView(frameLayout);
        } else {
            frameLayout2 = (FrameLayout) convertView;
            frameLayout = (FrameLayout) frameLayout2.getChildAt(0);
        }
        // All reused image views are hidden first, so slots this row does not bind, such as a
        // third view after columns drops to two, stay hidden.
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            frameLayout.getChildAt(i).setVisibility(View.GONE);
        }
        bindImages(frameLayout, position);
        applyRowBackground(position,frameLayout);
        // The outer padded frame is returned; the inner frame holds the image views and the row
        // background.
        return frameLayout2;
    }

    private void applyRowBackground(int position, FrameLayout frameLayout) {
        // Rows run 0 to 2 at most, since nine pictures in three columns make three rows.
        int rowCount = getCount();
        if (!bordered) {
            return;
        }
        // The last row (row 0 of one, row 1 of two, or row 2) gets the same resource and 5.5dp
        // bottom padding in both branches; roundCorners only changes row 0's resources.
        if (roundCorners) {
            if (position == 0 && rowCount == 1) {
                frameLayout.setBackgroundResource(2130840286);
                frameLayout.setPadding(0, 0, 0, (int) (5.5D * (double) density));
            } else if (position == 0) {
                frameLayout.setBackgroundResource(2130840287);
            }
            if (position == 1 && rowCount == 2) {
                frameLayout.setBackgroundResource(2130840286);
                frameLayout.setPadding(0, 0, 0, (int) (5.5D * (double) density));
            } else if (position == 1) {
                frameLayout.setBackgroundResource(2130840287);
            }
            if (position == 2) {
                frameLayout.setBackgroundResource(2130840286);
                frameLayout.setPadding(0, 0, 0, (int) (5.5D * (double) density));
            }
        } else {
            if (position == 0 && rowCount == 1) {
                frameLayout.setBackgroundResource(2130840285);
                frameLayout.setPadding(0, 0, 0, (int) (5.5D * (double) density));
            } else if (position == 0) {
                frameLayout.setBackgroundResource(2130840288);
            }
            if (position == 1 && rowCount == 2) {
                frameLayout.setBackgroundResource(2130840286);
                frameLayout.setPadding(0, 0, 0, (int) (5.5D * (double) density));
            } else if (position == 1) {
                frameLayout.setBackgroundResource(2130840287);
            }
            if (position == 2) {
                frameLayout.setBackgroundResource(2130840286);
                frameLayout.setPadding(0, 0, 0, (int) (5.5D * (double) density));
            }
        }
    }

    private FeedImageView obtainImageView(ViewGroup frameLayout, int offset) {
        FeedImageView feedImageView;
        View childView = frameLayout.getChildAt(offset);
        // An existing child at this offset is reused; otherwise a new view is configured and
        // inserted at that offset.
        if (childView != null && (childView instanceof AsyncImageView)) {
            feedImageView = (FeedImageView) childView;
        } else {
            feedImageView = new FeedImageView(context);
            feedImageView.setAdjustViewBounds(true);
            feedImageView.setBackgroundResource(2131362045);
            feedImageView.setDefaultImage(2130841177);
            feedImageView.setFailImage(2130841178);
            feedImageView.setScaleType(ImageView.ScaleType.CENTER);
            frameLayout.addView(feedImageView, offset);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                imageSize, imageSize);
        // Left margin steps by imageSize plus spacing, e.g. size 320, spacing 5 and leftMargin 0
        // place views at 0, 325 and 650; at offset 0 both branches give leftMargin.
        if (offset > 0) {
            params.leftMargin = leftMargin + (imageSize + horizontalSpacing)
                    * offset;
        } else {
            params.leftMargin = leftMargin + imageSize * offset;
        }
        params.bottomMargin = bottomMargin;
        // Views are anchored to the bottom-left, and the bottom margin adds the gap below each
        // row.
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        feedImageView.setLayoutParams(params);
        return feedImageView;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Notifying makes the list call getCount again, so rows appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setRoundCorners(boolean roundCorners) {
        // Does not notify the list; the new value is used by the next getView call.
        this.roundCorners = roundCorners;
    }

    /**
     * One listener instance is shared by every image view; each view's tag carries its picture
     * index.
     */
    private android.view.View.OnClickListener itemClickListener = new MultiImageClickListener(this);

    /**
     * The pictures shown are still the poster's local files (the feed is not uploaded yet): the
     * first picture has a local path or url.
     */
    public static boolean isLocal(FeedDetailMultiImageAdapter adapter) {
        // Only the first picture is checked; an empty list or a first entry that is not a
        // PictureItem gives false.
        if (adapter.pictures == null || adapter.pictures.isEmpty() || !(adapter.pictures.get(0) instanceof PictureItem)) {
            return false;
        }
        PictureItem first = (PictureItem) adapter.pictures.get(0);
        return !android.text.TextUtils.isEmpty(first.localPath) || !android.text.TextUtils.isEmpty(first.localUrl);
    }

}
