/*
 * Maps taps inside a play bar view to element events for its click listener, choosing the event by
 * the class of the tapped text cell. A user name reports FRIEND_NICKNAME with the uin. A link
 * reports CONTENT or URL depending on its action. Colored text of type 5 reports CONTENT, and any
 * other cell class reports NOTHING.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedPlayBarView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedPlayBarAreaClickListener implements SubAreaShell.OnAreaClickListener {

  final FeedPlayBarView playBarView;

  public FeedPlayBarAreaClickListener(FeedPlayBarView playBarView){
    this.playBarView = playBarView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onAreaClick(SubAreaShell shell, TextCell cell) {
    if (cell == null) {
      if (this.playBarView.clickListener != null){
        shell.getAreaType();
      }
    } else if (this.playBarView.clickListener != null) {
      // Unlike the content-view handler, these checks form an else-if chain, so each tap
      // dispatches at most one event.
      if ((cell instanceof UserNameCell))
        this.playBarView.clickListener.onClick(this.playBarView, FeedElement.FRIEND_NICKNAME, this.playBarView.feedPos, ((UserNameCell) cell).getUin());
      else if ((cell instanceof UrlCell)) {
        UrlCell urlCell = (UrlCell) cell;
        // Action 2 counts as a content tap. Other actions send a ClickedLink built from the link's
        // url, its post data and the feed position.
        if (urlCell.getAction() == 2) {
          this.playBarView.clickListener.onClick(this.playBarView, FeedElement.CONTENT, this.playBarView.feedPos, Integer.valueOf(this.playBarView.feedPos));
        } else {
          this.playBarView.clickListener.onClick(this.playBarView, FeedElement.URL, this.playBarView.feedPos, new ClickedLink(urlCell.getUrl(), urlCell.post, this.playBarView.feedPos));
        }
      } else if ((cell instanceof ColorTextCell)) {
        // Colored text of any other type dispatches nothing.
        if (cell.getType() == 5) {
          this.playBarView.clickListener.onClick(this.playBarView, FeedElement.CONTENT, this.playBarView.feedPos, Integer.valueOf(this.playBarView.feedPos));
        }
      } else
        this.playBarView.clickListener.onClick(this.playBarView, FeedElement.NOTHING, this.playBarView.feedPos, Integer.valueOf(this.playBarView.feedPos));
    }
  }
}
