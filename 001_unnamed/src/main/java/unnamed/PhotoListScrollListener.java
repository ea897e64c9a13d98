/*
 * Tracks scrolling of the photo list: on each scroll it reports the header offset while the list
 * is at the top and tells the controller which photo row is first visible; on scroll-state changes
 * it shows the empty view near the end of the list and forwards idle and fling events to the album
 * environment.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import android.widget.AbsListView;

import mqq.app.MobileQQ;
import android.view.View;

public class PhotoListScrollListener
  implements AbsListView.OnScrollListener
{
  final ViewerModelController controller;

  public PhotoListScrollListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Only at the top of the list is the header scroll offset reported.
    // The callback manager takes the host's list type, which the album's inner list is.
    if (firstVisibleItem <= 0 && view instanceof com.tencent.widget.AbsListView) {
      AlbumViewCallBackManager.getInstance().setListScrollState(this.controller.activity, (com.tencent.widget.AbsListView) view, BasePhotoModelController.DEFAULT_SCROLL_OFFSET);
    }

    // While more photos are loading, the visible-row update is skipped and the controller keeps
    // its last value.
    if (this.controller.isLoadingMore())
      return;
    // number of header rows above the first photo row
    int i = 1;
    // Two rows are subtracted only when both header views exist and are VISIBLE; for example,
    // firstVisibleItem 5 gives row 3 with both headers and row 4 otherwise.
    if ((this.controller.getAdapterHolder().getHeaderPanel().getHeaderView() != null) && (this.controller.getAdapterHolder().getHeaderPanel().getHeaderView().getVisibility() == View.VISIBLE) && (this.controller.getAdapterHolder().getHeaderPanel().getSecondHeaderView() != null) && (this.controller.getAdapterHolder().getHeaderPanel().getSecondHeaderView().getVisibility() == View.VISIBLE))
      i = 2;
    // The result can be negative while a header row is first visible, for example 0 - 1 = -1 at
    // the very top with one header.
    ViewerModelController.updateVisibleItem(this.controller, firstVisibleItem - i);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState) {
    // State 0 is idle: when the last visible position falls within the final two rows (18 or later
    // out of 20), the empty view is shown; idle is then reported in every case.
    case 0:
      if (this.controller.getListView().getLastVisiblePosition() >= this.controller.getListView().getCount() - 2)
        AlbumViewCallBackManager.getInstance().showEmptyView(this.controller.activity);
      AlbumEnv.getInstance().onScrollIdle();
      break;
    // State 2 is fling; it falls through into case 1, touch scrolling, which does nothing.
    case 2:
      AlbumEnv.getInstance().onScrollFling(view);
    case 1:
    }
  }
}
