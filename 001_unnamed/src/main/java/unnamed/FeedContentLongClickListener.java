/*
 * Handles a long press on a feed content sub-area. It first triggers the view's own long-click
 * handling. Then, if a click listener is set, it reports a generic ITEM_LONG_CLICKED event,
 * followed by an area-specific long-click event. Picture payloads are built the same way as for
 * taps, from the area's position data and the view's showOriginal flag.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedContentLongClickListener implements SubAreaShell.OnAreaLongClickListener {
  final FeedContentView view;
  public FeedContentLongClickListener(FeedContentView view){
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onAreaLongClick(SubAreaShell area) {
    // Runs even when no click listener is set, so the view's standard long-click handling always
    // comes first.
    view.performLongClick();
    if (view.clickListener != null) {
      view.clickListener.onClick(view, FeedElement.ITEM_LONG_CLICKED, view.feedPos, null);
      // Only the summary and picture area types get a typed long-click. Every other type stops
      // after the generic event.
      switch (area.getAreaType()) {
        case 6:
          view.clickListener.onLongClick(FeedElement.SUMMARY, Integer.valueOf(view.feedPos), view, null);
          break;
        case 20:
          view.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(view.feedPos, 0, view.showOriginal), view, null);
          break;
        case 21:
          FeedMultiPicArea.PicPosition pic = (FeedMultiPicArea.PicPosition) area.getData();
          view.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(view.feedPos, pic.index, pic.showCount, view.showOriginal), view, null);
          break;
        case 56:
          view.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(view.feedPos, ((Integer) area.getData()).intValue(), view.showOriginal), view, null);
          break;
        case 57:
          view.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(view.feedPos, ((Integer) area.getData()).intValue(), view.showOriginal), view, null);
          break;
      }
    }
  }


}
