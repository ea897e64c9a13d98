/*
 * Turns a tap inside a feed content view into a typed element event for that view's click
 * listener. A tap that hits no text cell is routed by the shell's numeric area type. A tap on a
 * text cell is routed by the cell's class. Picture events carry a ClickedPicture built from the
 * feed position, the picture index and the view's showOriginal flag. Nothing is dispatched when
 * the view has no click listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedSpanManager;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.FeedSinglePicArea;
import com.syteria.module.feedcomponent.ui.SubArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedContentAreaClickListener implements SubAreaShell.OnAreaClickListener {
  final FeedContentView view;
  public FeedContentAreaClickListener(FeedContentView view){
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }


  @Override
  public void onAreaClick(SubAreaShell paramSubAreaShell, TextCell cell) {

    // A null cell means the tap hit a non-text area, so the area type alone chooses the element.
    // Types not listed in the switch dispatch nothing.
    if (cell == null) {
      if (view.clickListener != null)
        switch (paramSubAreaShell.getAreaType()) {
          case 3:
            view.clickListener.onClick(view, FeedElement.COMMENT_PIC, view.feedPos, paramSubAreaShell.getData());
            break;
          case 42:
            view.clickListener.onClick(view, FeedElement.SUPERLIKE, view.feedPos, Integer.valueOf(view.feedPos));
            break;
          case 6:
            view.clickListener.onClick(view, FeedElement.SUMMARY, view.feedPos, Integer.valueOf(view.feedPos));
            break;
          case 21:
            // Multi-picture areas carry a PicPosition, which gives the tapped index and the number
            // of pictures shown.
            FeedMultiPicArea.PicPosition localPicPosition = (FeedMultiPicArea.PicPosition) paramSubAreaShell.getData();
            view.clickListener.onClick(view, FeedElement.PHOTO, view.feedPos, new ClickedPicture(view.feedPos, localPicPosition.index, localPicPosition.showCount, view.showOriginal));
            break;
          case 56:
            // Area types 56 and 57 both carry the picture index as a boxed Integer. Any other data
            // type throws on the cast.
            view.clickListener.onClick(view, FeedElement.PHOTO, view.feedPos, new ClickedPicture(view.feedPos, ((Integer) paramSubAreaShell.getData()).intValue(), view.showOriginal));
            break;
          case 57:
            view.clickListener.onClick(view, FeedElement.PHOTO, view.feedPos, new ClickedPicture(view.feedPos, ((Integer) paramSubAreaShell.getData()).intValue(), view.showOriginal));
            break;
          case 20:
            SubArea area = paramSubAreaShell.getSubArea();
            boolean clickDownloadApp = false;
            // A touch in the right part of the picture opens the app download
            if (view.isDirectAppDownloadFeed() && area != null && area instanceof FeedSinglePicArea) {
              FeedSinglePicArea singlePic = (FeedSinglePicArea) area;
              float activeX = singlePic.getTouchX();
              int areaWidth = singlePic.getAreaWidth();
              // Example: with an area width of 400, a touch x from 312 to 400 counts as a download
              // tap, and anything left of 312 opens the picture.
              clickDownloadApp = activeX >= areaWidth * 0.78 && activeX <= areaWidth;
            }
            if (!clickDownloadApp) {
              // Attached feeds report LOGO_ATTACH instead of PHOTO, with picture index 0.
              view.clickListener.onClick(view, view.feedData.isAttach() ? FeedElement.LOGO_ATTACH : FeedElement.PHOTO, view.feedPos, new ClickedPicture(view.feedPos, 0, view.showOriginal));
            } else
              view.clickListener.onClick(view, FeedElement.DOWNLOAD_APP, view.feedPos, new ClickedPicture(view.feedPos, 0, view.showOriginal));
            break;
          case 5:
            view.clickListener.onClick(view, view.feedData.isAttach() ? FeedElement.LOGO_ATTACH : FeedElement.TITLE, view.feedPos, Integer.valueOf(view.feedPos));
        }
      return;
    }

    if (view.clickListener != null) {
      // For attached feeds, a tap on any text cell becomes a single LOGO_ATTACH event, and the
      // per-cell routing below is skipped.
      if (view.feedData.isAttach()) {
        view.clickListener.onClick(view, FeedElement.LOGO_ATTACH, view.feedPos, new ClickedPicture(view.feedPos, 0, view.showOriginal));
        return;
      }

      // These checks are separate ifs, not an else-if chain. A cell that is an instance of more
      // than one checked type therefore dispatches one event for each match.
      if ((cell instanceof UserNameCell)) {
        view.clickListener.onClick(view, FeedElement.FRIEND_NICKNAME, view.feedPos, ((UserNameCell) cell).getUin());
      }

      if ((cell instanceof UrlCell)) {
        UrlCell urlCell = (UrlCell) cell;
        // Action 2 counts as a tap on the feed content. Any other action reports an external URL
        // click carrying the link's url, its post data and the feed position.
        if (urlCell.getAction() == 2) {
          view.clickListener.onClick(view, FeedElement.CONTENT, view.feedPos, Integer.valueOf(view.feedPos));
        } else {
          view.clickListener.onClick(view, FeedElement.CONTENT_EXTERNAL_URL_CLICK, view.feedPos, new ClickedLink(urlCell.getUrl(), urlCell.post, view.feedPos));
        }
      }

      if ((cell instanceof ColorTextCell))
        if (cell.getType() == 5) {
          // Colored text of type 5 reports SUMMARY when isBizRecomFeeds is true, and CONTENT
          // otherwise.
          if ((view.feedData != null) && (view.feedData.getFeedCommInfo().isBizRecomFeeds())) {
            view.clickListener.onClick(view, FeedElement.SUMMARY, view.feedPos, Integer.valueOf(view.feedPos));
          } else {
            view.clickListener.onClick(view, FeedElement.CONTENT, view.feedPos, Integer.valueOf(view.feedPos));
          }
        } else if (cell.getType() == 18) {
          // The toggle event is sent before the span state changes.
          view.clickListener.onClick(view, FeedElement.SIGN_PACK_OR_UNPACK, view.feedPos, Integer.valueOf(view.feedPos));
          FeedSpanManager spanManager = FeedSpanManager.getInstance();
          // Flips the stored state. A tap that finds the summary key unset and not stored stores
          // it as true. A tap that finds it set removes any stored entry.
          boolean signExpanded = (!spanManager.isSpanSet(view.summaryKey));
          if (signExpanded){
            if (!spanManager.containsSpan(view.summaryKey)){
              spanManager.setSpanState(view.summaryKey, signExpanded);
            }
          }else if (spanManager.containsSpan(view.summaryKey)){
            spanManager.removeSpanState(view.summaryKey);
          }
        }
    }
  }
}
