/*
 * Supplies a FeedVideoHelper whose error callback shows a non-empty message as a toast in the
 * owner's context. Null or empty messages and the Throwable are ignored.
 */
package com.syteria.module.feedcomponent.ui;

import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;

class FeedAutoVideo$3 extends FeedVideoHelper {
    FeedAutoVideo$3(FeedAutoVideo this$0) {
        owner = this$0;
    }

    public void notifyError(final String content, Throwable e) {
        if (!TextUtils.isEmpty(content))
            GlobalEnv.showToast(1, owner.getContext(), content);
    }
    final FeedAutoVideo owner;
}
