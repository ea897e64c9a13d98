package com.syteria.proxy.albumcomponent.ui.adapter;

import android.view.View;

/**
 *  图片点击监听接口
 */
public interface QZonePersonalAlbumRecentAdapter$OnClickImageViewListener 
{
    /**
     * Called with the clicked image view; its ImageTag identifies the picture.
     */
    void onClickImageView(View view);
}
