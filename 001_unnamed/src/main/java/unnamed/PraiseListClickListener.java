/*
 * Routes taps inside a praise list view to its element listener, choosing the FeedElement from the
 * shell's area type and the text cell that was hit. The visitor area reports VISIT with the view's
 * visitor info. In the praise or red packet list areas, a user name cell yields FRIEND_NICKNAME
 * with the uin, a URL cell yields CONTENT or URL, and a tap on neither reports the list itself.
 * Nothing is sent when no listener is set.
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

public class PraiseListClickListener
        implements SubAreaShell.OnAreaClickListener {
    final PraiseListView listView;

    public PraiseListClickListener(PraiseListView view) {
        this.listView = view;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        long uin;
        // 30: visitor area
        if ((this.listView.elementClickListener != null)
                && (shell.getAreaType() == 30)) {
            this.listView.elementClickListener.onClick(this.listView, FeedElement.VISIT, this.listView.feedSection, PraiseListView.getVisitorInfo(this.listView));
        }

        // 25: praise list, 65: red packet list
        if ((this.listView.elementClickListener != null)
                && ((shell.getAreaType() == 25) || (shell.getAreaType() == 65))) {
            // Cell type is tested before area type, so a name or URL cell in either list area
            // takes these branches.
            if ((cell instanceof UserNameCell)) {
                uin = ((UserNameCell) cell).getUin();
                this.listView.elementClickListener.onClick(this.listView, FeedElement.FRIEND_NICKNAME, this.listView.feedSection, Long.valueOf(uin));
                // The nickname click is reported with the area width, and only when isLiked is
                // true for the view.
                if (PraiseListView.isLiked(listView))
                    FeedEnv.reportNicknameClick(PraiseListView.getAreaWidth(listView));
            }
            else if ((cell instanceof UrlCell)) {
                UrlCell urlCell = (UrlCell) cell;
                // Action 2 sends the section index itself as the payload instead of a link; any
                // other action wraps url, post and section in a ClickedLink.
                if (urlCell.getAction() == 2) {
                    this.listView.elementClickListener.onClick(this.listView, FeedElement.CONTENT, this.listView.feedSection, Integer.valueOf(this.listView.feedSection));
                } else
                    this.listView.elementClickListener.onClick(this.listView, FeedElement.URL, this.listView.feedSection, new ClickedLink(urlCell.getUrl(), urlCell.post, this.listView.feedSection));
            } else if (shell.getAreaType() == 65) {
                this.listView.elementClickListener.onClick(this.listView, FeedElement.REDPOCKET_LIST, this.listView.feedSection, null);
            } else if (shell.getAreaType() == 25)
                this.listView.elementClickListener.onClick(this.listView, FeedElement.PRAISE_LIST, this.listView.feedSection, null);
        }
    }
}
