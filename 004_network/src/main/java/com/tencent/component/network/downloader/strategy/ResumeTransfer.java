package com.tencent.component.network.downloader.strategy;

import android.text.TextUtils;

import com.tencent.component.network.downloader.StringTransformer;

import java.io.File;

/**
 * Keeps the partial content of interrupted downloads so a later attempt can go on from where the
 * last one stopped.
 */
public abstract class ResumeTransfer {
    /**
     * When false no download is resumed.
     */
    public boolean enabled = true;
    protected StringTransformer urlRewriter;
    private String[] urls;
    private boolean excluded;

    public void setUrlRewriter(StringTransformer urlRewriter) {
        this.urlRewriter = urlRewriter;
    }

    /**
     * Limits resuming by url prefix: with excluded false only urls starting with one of the
     * prefixes are resumed, with excluded true those urls are never resumed.
     */
    public void setUrls(String[] urls, boolean excluded) {
        this.urls = urls;
        this.excluded = excluded;
    }

    protected String rewrite(String url) {
        String rewritten = urlRewriter == null ? url : urlRewriter.rewrite(url);
        return TextUtils.isEmpty(rewritten) ? url : rewritten;
    }

    public boolean isResumable(String url) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return false;
        }
        if (urls == null || urls.length == 0) {
            return true;
        }
        String target = rewrite(url);
        boolean listed = false;
        for (String prefix : urls) {
            if (!TextUtils.isEmpty(prefix) && target.regionMatches(true, 0, prefix, 0, prefix.length())) {
                listed = true;
                break;
            }
        }
        return excluded ? !listed : listed;
    }

    /**
     * The file holding the partial content of this url; it may not exist yet.
     */
    public abstract File getTempFile(String url);

    /**
     * Called when a download of the url ends; a finished or failed-for-good transfer drops its
     * partial content.
     */
    public abstract void onTransferEnd(String url, boolean keepPartial);
}
