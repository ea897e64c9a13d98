/*
 * Relays super-like view events to the owning feed operation's click listener. Plain clicks are
 * replayed on the view itself, and the three long-press phases are forwarded together with the
 * event. All events are dropped while the operation's mode is 0.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedOperation;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.SuperLikeView;

import mqq.app.MobileQQ;

public class FeedOperationSuperLikeListener implements SuperLikeView.OnEventBack {

    /**
     * Owning operation; it supplies the mode, the super-like view, the click listener and the feed
     * position.
     */
    final FeedOperation operation;

    private FeedOperationSuperLikeListener(FeedOperation operation) {
        this.operation = operation;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /* synthetic */ public FeedOperationSuperLikeListener(FeedOperation operation, FeedOperationAnimationListener listener) {
        // Public two-argument entry point that delegates to the private constructor using only the
        // operation.
        this(operation);
    }

    @Override
    public void onEvent(SuperLikeView.Event event, View view) {
        // Mode 0 ignores every event, including plain clicks.
        if (FeedOperation.getMode(operation) == 0) {
            return;
        }
        switch (event) {
        case CLICK:
            // Runs the view's own click handling rather than the operation's listener.
            view.performClick();
            break;
        case START_LONG_PRESS:
            // The event itself is passed as the data, so the receiver can tell start, cancel and
            // end apart even though all three use SUPERLIKE_ANIMATION.
            operation.clickListener.onClick(FeedOperation.getSuperLikeView(operation), FeedElement.SUPERLIKE_ANIMATION, operation.position, event);
            break;
        case CANCEL_LONG_PRESS:
            operation.clickListener.onClick(FeedOperation.getSuperLikeView(operation), FeedElement.SUPERLIKE_ANIMATION, operation.position, event);
            break;
        case END_LONG_PRESS:
            operation.clickListener.onClick(FeedOperation.getSuperLikeView(operation), FeedElement.SUPERLIKE_ANIMATION, operation.position, event);
            break;
        default:
            break;
        }
    }
}
