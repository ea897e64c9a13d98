/*
 * Feed row that shows one picture from a CellSeparator. setData stores the cell and starts loading
 * its picUrl into an image view that fills the frame, and onActivate repeats that load for the
 * stored cell; reset forgets the cell and clears the load. Clicks on the row and image-load events
 * go to listener objects built with a reference to this view, which reach the picture through the
 * static getImageView accessor.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.CellSeparator;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

import unnamed.SeparatorClickListener;
import unnamed.SeparatorImageListener;

public class FeedSeparator extends BaseFeedView {
    private AsyncImageView imageView;
    private CellSeparator cellData;
    private View.OnClickListener clickListener;
    private AsyncImageable.AsyncImageListener imageListener;



    public FeedSeparator(Context context, AttributeSet attrs){

        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Both listeners are created before initView, which installs them on the image view and on
        // this view.
        clickListener = new SeparatorClickListener(this);
        imageListener = new SeparatorImageListener(this);
        initView(context);
    }

    /** The separator picture, for the listener that sizes it once it has loaded. */
    public static AsyncImageView getImageView(FeedSeparator separator) {
        return separator.imageView;
    }

    private void initView(Context context){
        imageView = new AsyncImageView(context);
        FrameLayout.LayoutParams layoutP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutP);
        imageView.setAsyncImageListener(imageListener);
        // The minimum height scales 72 px per 600 px of screen width: a 1080 px screen gives
        // 129.6, truncated to 129.
        int imgMiddleHeight = (int)(GlobalEnv.getScreenWidth() /600f * 72);
        imageView.setMinimumHeight(imgMiddleHeight);

        this.addView(imageView);

        this.setOnClickListener(clickListener);
    }

    public void setData(CellSeparator separator){

        this.cellData = separator;
        // A null cell is stored but leaves the old picture in place.
        if(cellData != null &&imageView != null) {
            imageView.setAsyncImage(cellData.picUrl);

            show(this);

        }
    }

    @Override
    protected void onActivate() {
        if(cellData != null &&imageView != null) {
            imageView.setAsyncImage(cellData.picUrl);

            show(this);

        }
    }

    @Override
    protected boolean isVisible() {
        return cellData==null;

    }

    @Override
    public void reset() {
        // Forgets the cell and the pending picture; a later onActivate shows nothing until setData
        // runs again.
        cellData = null;
        imageView.setAsyncImage(null);
    }

    public void clearImage(){
        if(imageView != null){
            // Drops only the drawn picture; cellData stays, so hasPicture and onActivate still see
            // it.
            imageView.setImageDrawable(null);
        }
    }

    public boolean hasPicture(){

        // True only when a cell is set and its picUrl is neither null nor empty.
        return cellData!=null && !TextUtils.isEmpty(cellData.picUrl);

    }


}
