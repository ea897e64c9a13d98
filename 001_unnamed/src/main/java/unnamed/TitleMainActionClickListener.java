package unnamed;

import android.os.Handler;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailTitleMainAction;

/**
 * The detail title's toggle icon (the fourth): flips its highlighted state and tells the page's
 * handler, with a message whose what is the icon's view id and whose arg1 is 1 when now
 * highlighted, 0 when not. Nothing happens while the title's actions are disabled.
 */
public class TitleMainActionClickListener implements View.OnClickListener {
    final FeedDetailTitleMainAction action;

    public TitleMainActionClickListener(FeedDetailTitleMainAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (!action.isActionEnabled()) {
            return;
        }
        boolean highlighted = !FeedDetailTitleMainAction.isHighlighted(action);
        action.isHighlighted(highlighted);
        Handler handler = FeedDetailTitleMainAction.getHandler(action);
        if (handler != null) {
            handler.obtainMessage(v.getId(), highlighted ? 1 : 0, 0).sendToTarget();
        }
    }
}
