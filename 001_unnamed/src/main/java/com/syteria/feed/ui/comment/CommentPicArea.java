/*
 * Draws a comment's pictures as one row of square thumbnails and reports which one was tapped.
 * bindClickedComment or setPictures fill the picture list and, for each slot, ask ImageLoader for
 * a drawable tagged with a DataHolder. A placeholder or a cached image stands in until
 * PicListener.onImageLoaded swaps the loaded image into that slot and invalidates. onTouch picks a
 * slot on down, drops it if the finger leaves that slot, and reports the click on up; getData then
 * turns the chosen slot into a ViewFeedPhotoData.
 */
package com.syteria.feed.ui.comment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.Options;
import com.syteria.component.drawable.SpecifiedDrawable;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.feed.business.model.ViewFeedPhotoData;
import com.syteria.util.image.ImageUtil;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;

public class CommentPicArea extends SubArea {

    /**
     * Sizes are in pixels from density; at density 3 the slot is 150px with 30px gaps, so one slot
     * step is 180px.
     */
    public static final int DEFAULT_SPACE = (int) (10 * BaseConfig.getDensity());
    public static final int DEFAULT_HEIGHT = (int) (50 * BaseConfig.getDensity());
    private static final Drawable DEFAULT_BACKGROUND = BaseApplication.getContext().getResources().getDrawable(2130841177);
    private static final PicListener downloadListener = new PicListener();
    /**
     * PictureItems in slot order; drawables holds one entry per picture at the same index, which
     * PicListener depends on.
     */
    private final ArrayList pictures;
    public final ArrayList drawables;
    private ClickedComment clickedComment;
    /**
     * -1 means no slot is selected.
     */
    private int selectedIndex;
    private float downX;
    private float downY;
    private Rect destRect;
    private Rect srcRect;

    public CommentPicArea() {
        selectedIndex = -1;
        downX = -1.0F;
        downY = -1.0F;
        clickedComment = null;
        destRect = new Rect();
        srcRect = new Rect();
        pictures = new ArrayList();
        drawables = new ArrayList();
        height = DEFAULT_HEIGHT;
        mode = 3;
    }

    @Override
    public Object getData() {
        return buildPhotoData();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        Drawable drawable;
        for (Iterator iterator = drawables.iterator(); iterator.hasNext(); ) {
            drawable = (Drawable) iterator.next();
            if (drawable != null) {
                destRect = new Rect(0, 0, DEFAULT_HEIGHT, DEFAULT_HEIGHT);
                if (drawable instanceof SpecifiedDrawable) {
                    Bitmap bitmap = ((SpecifiedDrawable) drawable).getBitmap();
                    if (bitmap == null) {
                        drawable.setBounds(destRect);
                        drawable.draw(canvas);
                    } else {
                        if (bitmap.getHeight() > bitmap.getWidth()) {
                            srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
                        } else {
                            srcRect = new Rect(0, 0, bitmap.getHeight(), bitmap.getHeight());
                        }
                        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
                    }
                } else if (drawable instanceof ColorDrawable) {
                    int color = paint.getColor();
                    paint.setColor(AreaManager.highlightColor);
                    canvas.drawRect(destRect, paint);
                    paint.setColor(color);
                } else {
                    drawable.setBounds(destRect);
                    drawable.draw(canvas);
                }
                canvas.translate(DEFAULT_HEIGHT + DEFAULT_SPACE, 0.0F);
            }
        }

        canvas.restore();
    }

    @Override
    public void setSize(int width, int height) {
    }

    /**
     * extraPictures take priority over pictures; with neither, the height becomes 0 and no slots
     * are made. The comment must not be null. Each slot starts as the loader's returned drawable
     * scaled to the square, or DEFAULT_BACKGROUND when the loader returns null.
     */
    public void bindClickedComment(ClickedComment clickedComment) {
        this.clickedComment = clickedComment;
        Comment comment = this.clickedComment.getComment();
        pictures.clear();
        this.height = DEFAULT_HEIGHT;
        if (comment.extraPictures != null && comment.extraPictures.size() > 0) {
            pictures.addAll(comment.extraPictures);
        } else {
            if (comment.pictures == null || comment.pictures.size() <= 0) {
                this.height = 0;
            } else {
                pictures.addAll(comment.pictures);
            }
        }

        drawables.clear();
        int size = pictures.size();
        for (int index = 0; index < size; index++) {

            PictureItem pictureItem = (PictureItem) pictures.get(index);
            ImageLoader.Options options = new ImageLoader.Options();
            String url = "";
            // The tag lets the listener find this area and slot when the load finishes.
            DataHolder holder = new DataHolder();
            holder.owner = this;
            holder.index = index;

            // 判断展示那张图
            PictureUrl pictureUrl = selectPictureUrl(pictureItem);
            url = pictureUrl != null ? pictureUrl.url : "";
            options.cacheable = true;
            options.tag = holder;

            Drawable drawable = ImageLoader.getInstance().loadDrawableWithOptions(url, new PicListener(), options);

            if (drawable == null) {
                drawable = DEFAULT_BACKGROUND;
            } else {
                drawable = ImageUtil.scaleDrawable(drawable, DEFAULT_HEIGHT, DEFAULT_HEIGHT);
            }

            drawable.setBounds(0, 0, DEFAULT_HEIGHT, DEFAULT_HEIGHT);
            drawables.add(drawable);
        }
    }

    /**
     * Returns the first entry with non-empty URL text, from originUrl down to thumbUrl, or null if
     * there is none; an item with only mediumUrl and thumbUrl set gives mediumUrl. PicListener
     * calls it again to match a finished load to its slot.
     */
    public static PictureUrl selectPictureUrl(PictureItem pictureItem) {
        PictureUrl pictureUrl = null;

        PictureUrl[] mPictureUrls = new PictureUrl[]{
                pictureItem.originUrl,
                pictureItem.largeUrl,
                pictureItem.mediumUrl,
                pictureItem.smallUrl,
                pictureItem.thumbUrl};
        for (PictureUrl mPictureUrl : mPictureUrls) {
            if (mPictureUrl != null
                    && !TextUtils.isEmpty(mPictureUrl.url)) {
                return mPictureUrl;
            }
        }
        return pictureUrl;
    }

    /**
     * Builds slots the same way as bindClickedComment, but from the given list; a null or empty
     * list gives height 0.
     */
    public void setPictures(ArrayList pictures) {
        this.pictures.clear();
        this.height = DEFAULT_HEIGHT;
        if (pictures != null && pictures.size() > 0) {
            this.pictures.addAll(pictures);
        } else {
            this.height = 0;
        }

        this.drawables.clear();
        int size = this.pictures.size();
        for (int index = 0; index < size; index++) {

            PictureItem pictureItem = (PictureItem) this.pictures.get(index);
            ImageLoader.Options options = new ImageLoader.Options();
            String url = "";
            DataHolder holder = new DataHolder();
            holder.owner = this;
            holder.index = index;

            // 判断展示那张图
            PictureUrl pictureUrl = selectPictureUrl(pictureItem);
            url = pictureUrl != null ? pictureUrl.url : "";
            options.cacheable = true;
            options.tag = holder;

            Drawable drawable = ImageLoader.getInstance().loadDrawableWithOptions(url, new PicListener(), options);
            if (drawable == null) {
                drawable = DEFAULT_BACKGROUND;
            } else {
                drawable = ImageUtil.scaleDrawable(drawable, DEFAULT_HEIGHT, DEFAULT_HEIGHT);
            }

            drawable.setBounds(0, 0, DEFAULT_HEIGHT, DEFAULT_HEIGHT);
            this.drawables.add(drawable);
        }
    }

    /**
     * Checks only x, exclusive at both slot edges; with 100px slots and 20px gaps, slot 1 spans
     * 120 < x < 220.
     */
    private static boolean isInRect(float moveX, float moveY, int index) {
        return moveX > (DEFAULT_HEIGHT + DEFAULT_SPACE) * index && moveX < (DEFAULT_SPACE + DEFAULT_HEIGHT) * index + DEFAULT_HEIGHT;
    }

    /**
     * Divides x by the slot step, so a point in the gap after a slot still picks that slot; x=230
     * with step 120 gives 1. The result isn't limited to the picture count.
     */
    private static int findPos(float x, float y) {
        return (int) (x / (DEFAULT_HEIGHT + DEFAULT_SPACE));
    }

    /**
     * Returns null unless the selected slot is within the picture list. Otherwise it wraps the
     * area's own picture list, shared rather than copied, with the selected index.
     */
    public ViewFeedPhotoData buildPhotoData() {
        if (pictures != null && selectedIndex > -1 && selectedIndex < pictures.size()) {
            CellPictureInfo cellPictureInfo = new CellPictureInfo();
            cellPictureInfo.isAlbum = false;
            cellPictureInfo.albumNum = 1;
            cellPictureInfo.uploadNum = 1;
            cellPictureInfo.pictures = pictures;

            ViewFeedPhotoData photoData = new ViewFeedPhotoData();
            photoData.pictureInfo = cellPictureInfo;
            photoData.photoIndex = selectedIndex;
            photoData.photoSource = ViewFeedPhotoData.FROM_COMMENT;
            return photoData;
        }
        return null;
    }

    @Override
    public void reset() {
        downX = -1.0F;
        downY = -1.0F;
        selectedIndex = -1;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent, ViewArea.OnAreaClickedListener onAreaClickedListener,
                           ViewArea.OnAreaLongClickedListener onAreaLongClickedListener) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 1.识别点击的是那一张图
            downX = motionEvent.getX();
            downY = motionEvent.getY();
            selectedIndex = findPos(downX, downY);
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // 防止不应该点击
            if (selectedIndex != -1 && !isInRect(motionEvent.getX(), motionEvent.getY(), selectedIndex)) {
                reset();
                return false;
            }
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (selectedIndex != -1) {
                if (isInRect(motionEvent.getX(), motionEvent.getY(), selectedIndex)) {
                    if (onAreaClickedListener != null) {
                        onAreaClickedListener.onAreaClicked(this, null);
                    }
                } else {
                    reset();
                    return false;
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            reset();
        }
        return true;
    }

    @Override
    public int getOffset() {
        return 0;
    }

/**
 * Tag carried in the loader Options that ties a load back to its area and slot.
 */
public static class DataHolder {
    CommentPicArea owner;
    int index;
}

public static class PicListener implements ImageLoader.ImageLoadListener {


    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {

    }

    /** A cancelled load leaves the slot's placeholder in place. */
    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {

    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        if(options != null
                && options.tag != null
                && options.tag instanceof DataHolder
                && drawable != null) {
            DataHolder holder = (DataHolder) options.tag;
            CommentPicArea or = holder.owner;
            PictureUrl current = or != null && holder.index < or.pictures.size()
                    ? selectPictureUrl((PictureItem) or.pictures.get(holder.index)) : null;
            if (or != null && holder.index < or.drawables.size() && current != null && TextUtils.equals(current.url, url)) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, CommentPicArea.DEFAULT_HEIGHT, CommentPicArea.DEFAULT_HEIGHT);
                }

                or.drawables.set(holder.index, drawable);
                or.invalidate();
            }
        }
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {

    }
}
}
