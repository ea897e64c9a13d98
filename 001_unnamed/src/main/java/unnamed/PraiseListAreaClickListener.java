/*
 * Turns taps on a PraiseListView's sub-areas into element-click events for the view's listener,
 * choosing the element kind from the area type and from the text cell that was hit. Nothing is
 * reported while the view has no elementClickListener. Area type 30 reports a visit with the
 * visitor info, and types 25 and 65 report a nickname, a link, or the list itself.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.PraiseListView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class PraiseListAreaClickListener
        implements SubAreaShell.OnAreaClickListener
{


      public PraiseListAreaClickListener(PraiseListView praiselistviewobj)
      {
            listView = praiselistviewobj;
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();

      }

      @Override
      public void onAreaClick(SubAreaShell subareashellobj, TextCell textcellobj)
      {
            if(listView.elementClickListener != null && subareashellobj.getAreaType() == 30)
                  listView.elementClickListener.onElementClick(listView, FeedElement.VISIT, listView.feedSection, PraiseListView.getVisitorInfo(listView));
            if(listView.elementClickListener != null && (subareashellobj.getAreaType() == 25 || subareashellobj.getAreaType() == 65))
            {
                  if(textcellobj instanceof UserNameCell)
                  {
                        // A nickname tap passes the user's uin as a Long. The nickname-click
                        // report, which carries the area width, is sent only when
                        // PraiseListView.isLiked returns true.
                        long l = ((UserNameCell)textcellobj).getUin();
                        listView.elementClickListener.onElementClick(listView, FeedElement.FRIEND_NICKNAME, listView.feedSection, Long.valueOf(l));
                        if(PraiseListView.isLiked(listView))
                              FeedEnv.reportNicknameClick(PraiseListView.getAreaWidth(listView));
                  } else
                  if(textcellobj instanceof UrlCell)
                  {
                        UrlCell urlcellobj = (UrlCell)textcellobj;
                        // Action 2 opens the feed content and passes the section index boxed as an
                        // Integer. Any other action reports a URL click with a ClickedLink built
                        // from the cell's url, its post field and the section.
                        if(urlcellobj.getAction() == 2)
                              listView.elementClickListener.onElementClick(listView, FeedElement.CONTENT, listView.feedSection, Integer.valueOf(listView.feedSection));
                        else
                              listView.elementClickListener.onElementClick(listView, FeedElement.URL, listView.feedSection, new ClickedLink(urlcellobj.getUrl(), urlcellobj.post, listView.feedSection));
                  } else
                  if(subareashellobj.getAreaType() == 65)
                        listView.elementClickListener.onElementClick(listView, FeedElement.REDPOCKET_LIST, listView.feedSection, null);
                  else
                  if(subareashellobj.getAreaType() == 25)
                        listView.elementClickListener.onElementClick(listView, FeedElement.PRAISE_LIST, listView.feedSection, null);
            }
      }

      final PraiseListView listView;
}
