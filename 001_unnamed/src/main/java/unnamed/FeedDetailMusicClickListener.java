/*
 * Opens a music item as a link. The clicked view's tag must be a MusicInfo, whose musicUrl is
 * wrapped in a ClickedLink and sent as a URL event to the rich-content adapter's element click
 * listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailMusicClickListener
  implements View.OnClickListener
{
  final FeedDetailRichContentAdapter adapter;

  public FeedDetailMusicClickListener(FeedDetailRichContentAdapter adapter)
  {
    this.adapter = adapter;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    // A tag of another type throws ClassCastException and a missing tag throws
    // NullPointerException; neither is caught here.
    String str = ((MusicInfo)view.getTag()).musicUrl;
    FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.URL, 0, new ClickedLink(str, null, 0));
  }
}
