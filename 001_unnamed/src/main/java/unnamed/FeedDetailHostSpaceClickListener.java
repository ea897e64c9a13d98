/*
 * Reports a click on the detail page's enter-host-space widget. When the widget's host-space tag
 * is a User and the widget has a click listener, that listener gets a
 * DETAIL_WIDGET_ENTER_HOST_SPACE_CLICK event with that User.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailEnterHostSpaceWidgetView;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailHostSpaceClickListener
  implements View.OnClickListener
{
  final FeedDetailEnterHostSpaceWidgetView widgetView;

  public FeedDetailHostSpaceClickListener(FeedDetailEnterHostSpaceWidgetView widgetView)
  {
    this.widgetView = widgetView;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    // The check and the use go through different accessors (getHostSpaceTag then hostSpaceTagOf,
    // getClickListener then listenerOf), so each pair must return the same object for the cast and
    // the null check to hold.
    if ((FeedDetailEnterHostSpaceWidgetView.getHostSpaceTag(this.widgetView) instanceof User))
    {
      User localUser = (User)FeedDetailEnterHostSpaceWidgetView.hostSpaceTagOf(this.widgetView);
      if (FeedDetailEnterHostSpaceWidgetView.getClickListener(this.widgetView) != null)
        FeedDetailEnterHostSpaceWidgetView.listenerOf(this.widgetView).onElementClick(view, FeedElement.DETAIL_WIDGET_ENTER_HOST_SPACE_CLICK, 0, localUser);
    }
  }
}
