/*
 * A Runnable that holds a FeedDetailView and, each time it runs, calls update() on that view's
 * content part.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailView;

import mqq.app.MobileQQ;

public final class FeedDetailViewTaskOne implements Runnable {
    final FeedDetailView detailView;

    @Override
    public void run() {
        this.detailView.getContent().update();
    }

    public FeedDetailViewTaskOne(FeedDetailView feedDetailView){
        this.detailView=feedDetailView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
