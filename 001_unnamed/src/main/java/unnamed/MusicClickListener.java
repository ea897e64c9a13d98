/*
 * Turns a click on a music item into a URL element click. The clicked view's tag holds a
 * MusicInfo, whose musicUrl is wrapped in a ClickedLink with null and 0 for the other two
 * arguments.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class MusicClickListener implements View.OnClickListener {
    final FeedDetailRichContentAdapter adapter;

    @Override
    public void onClick(View view) {
        // A tag of another type throws ClassCastException, and a null tag throws when musicUrl is
        // read. Neither is caught here.
        FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.URL, 0, new ClickedLink(((MusicInfo) view.getTag()).musicUrl, null, 0));
    }

    public MusicClickListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter) {
        this.adapter = feedDetailRichContentAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
