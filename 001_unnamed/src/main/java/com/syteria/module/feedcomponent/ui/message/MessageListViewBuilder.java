/*
 * Static factory and binder for message feed rows: create builds a MessageItemView with the given
 * listener, and bind fills such a view with one feed.
 */
package com.syteria.module.feedcomponent.ui.message;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class MessageListViewBuilder {
    public MessageListViewBuilder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static View create(Context context, OnFeedElementClickListener feedClickListener) {
        return new MessageItemView(context, feedClickListener);
    }

    /**
     * bind ignores a null feed or any view that create did not produce. The emotion flag is passed
     * as setViewData's isFirst flag and also turns the separator on or off.
     */
    public static void bind(View view, BusinessFeedData feedData, int position, CharSequence content, boolean isNeedShowEmotion, boolean isShowPermission, boolean isNeedShowComment) {
        if ((null != feedData) && (view instanceof MessageItemView)) {
            ((MessageItemView) view).setViewData(feedData, position, content, isNeedShowEmotion, isShowPermission, isNeedShowComment);
            ((MessageItemView) view).setSeparatorVisible(isNeedShowEmotion);
        }
    }
}
