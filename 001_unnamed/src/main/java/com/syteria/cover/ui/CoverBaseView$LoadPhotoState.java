package com.syteria.cover.ui;

import java.lang.ref.SoftReference;

/**
 * 封面加载状态
 *
 */
public class CoverBaseView$LoadPhotoState {
	final CoverBaseView owner;
    /**
     * 需要下载图片的url
     */
    public String url;
    /**
     * 图片的下标
     */
    int index;
    /**
     * Held softly so a pending load does not keep the listener alive. get() may return null once
     * it is cleared.
     */
    public SoftReference<CoverBaseView$PhotoLoadedListener> listener;

    public CoverBaseView$LoadPhotoState(CoverBaseView owner, String url, int index, CoverBaseView$PhotoLoadedListener listener) {
    	this.owner = owner;
        this.url = url;
        this.index = index;
        this.listener = new SoftReference<CoverBaseView$PhotoLoadedListener>(listener);
    }
}
