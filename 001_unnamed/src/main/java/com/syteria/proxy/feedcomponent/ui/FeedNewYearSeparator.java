/*
 * Feed view that shows one separator picture. setSeparatorPicture only stores the info, and the
 * picture is bound when onActivate calls bindPicture. reset drops the stored info. Images are
 * scaled by a ScaleProcessor to the separator width, and taps and load events go to the listeners
 * built in the field initialisers.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.BaseFeedView;
import com.tencent.component.media.image.processor.ScaleProcessor;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable.AsyncImageListener;

import com.syteria.widget.AsyncImageable;
import unnamed.FeedNewYearSeparatorClickListener;
import unnamed.FeedNewYearSeparatorImageListener;
import com.syteria.R;

/**
 *
 * @description 新年主题栏目分隔条 
 */
public class FeedNewYearSeparator extends BaseFeedView {

    private AsyncImageView picView;
    private FeedPictureInfo picInfo;
    protected CellPictureInfo cellPictureInfo;

    private OnClickListener clickListener = new FeedNewYearSeparatorClickListener(this);

    private AsyncImageable.AsyncImageListener imageListener = new FeedNewYearSeparatorImageListener(this);

    public FeedNewYearSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // One processor per view is attached to the image view and serves every later load.
        final ScaleProcessor bgProcessor = new ScaleProcessor(AreaManager.SEPARATOR_PIC_SIZE, -1, true);
        LayoutInflater.from(context).inflate(R.layout.feed_new_year_separator, this);
        picView = (AsyncImageView)findViewById(R.id.new_year_separator_pic);
        picView.setAsyncImageProcessor(bgProcessor);
        picView.setAsyncImageListener(imageListener);
        picView.setOnClickListener(clickListener);

    }

    @Override
    protected void onActivate() {
        bindPicture();
    }

    private void bindPicture() {
        // Without info, the picture view is hidden and no load starts.
        if (picInfo == null) {
            hide(picView);
        } else {
            if (picInfo.getUrl() != null && picInfo.getUrl().width > 0 && picInfo.getUrl().height > 0) {
                // The clip height here is width times height over width, keeping the goods
                // picture ratio; e.g. size 300 with a 600x200 image gives 100.
                picView.setAsyncClipSize(AreaManager.SEPARATOR_PIC_SIZE, AreaManager.SEPARATOR_PIC_SIZE * picInfo.getUrl().height / picInfo.getUrl().width);
            } else {
                // Missing size data or a zero dimension falls back to a clip of half the width,
                // for example 300 gives 150.
                picView.setAsyncClipSize(AreaManager.SEPARATOR_PIC_SIZE, AreaManager.SEPARATOR_PIC_SIZE / 2);
            }

            // A null or empty URL skips loading, but the view is still shown with whatever image
            // it already holds.
            if (picInfo.getUrl() != null && !TextUtils.isEmpty(picInfo.getUrl().url))
                picView.setAsyncImage(picInfo.getUrl().url);

            show(picView);
        }
    }

    @Override
    public boolean isVisible() {
        return picInfo == null;
    }

    @Override
    public void reset() {
        picInfo = null;
    }

    public void setSeparatorPicture(FeedPictureInfo picInfo) {
        this.picInfo = picInfo;
    }

    /**
     * Only the displayed drawable is dropped. The stored picture info stays, so the next
     * activation binds it again.
     */
    public void clearPicture() {
        if (picView != null) {
            picView.setImageDrawable(null);
        }
    }
}
