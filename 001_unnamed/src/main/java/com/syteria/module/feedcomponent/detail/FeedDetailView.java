/*
 * Detail-screen feed view with zero padding and detail versions of the forwarded and main content
 * parts. Each getter creates its part on the first call, caches it in the inherited field, and
 * copies the current feedPosition and elementClickListener into it; later calls return the cached
 * part.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContent;
import com.syteria.module.feedcomponent.ui.FeedForward;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

import mqq.app.MobileQQ;

public class FeedDetailView extends FeedView {

    public FeedDetailView(Context context) {

        // The padding is cleared only after the superclass constructor has run.
        super(context, false);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.initPadding();
    }

    private void initPadding() {

        this.setPadding(0, 0, 0, 0);
    }

    @Override
    public FeedForward getForward() {

        if (forward != null) {

            return forward;
        } else {
            GlobalEnv.noop();
            forward = new FeedDetailForword(context, this);
            forward.setFeedPosition(feedPosition);
            forward.setClickListener(elementClickListener);
            return forward;
        }
    }

    @Override
    public FeedContent getContent() {

        if (content != null) {

            return content;
        } else {

            GlobalEnv.noop();
            content = new FeedDetailContent(context, this);
            content.setFeedPosition(feedPosition);
            content.setClickListener(elementClickListener);
            return content;
        }
    }

}
