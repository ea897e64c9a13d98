package unnamed;

import android.content.Context;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.detail.ui.component.FeedDetailContent;
import com.syteria.feed.ui.component.MyFeedTitleHelper;
import com.syteria.feed.ui.component.UserNameSapn;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;

/**
 * A tap on a user's name. In a feed's title row it goes to the title helper's click handling
 * (the nickname element, with the uin the name view carries). In the detail content the name
 * span carries the user ("user://" and the uin, or the uin alone) and the user's home opens.
 */
public class UserNameClickListener implements UserNameSapn.OnUserNameClickListener, CellTextView.OnCellClickListener {
    final FeedDetailContent content;
    final MyFeedTitleHelper titleHelper;

    public UserNameClickListener(FeedDetailContent content) {
        this.content = content;
        this.titleHelper = null;
    }

    public UserNameClickListener(MyFeedTitleHelper titleHelper) {
        this.content = null;
        this.titleHelper = titleHelper;
    }

    @Override
    public void onUserNameClick(String name) {
        if (content == null || name == null) {
            return;
        }
        String value = name.startsWith(UserNameSapn.PREFIX_USER) ? name.substring(UserNameSapn.PREFIX_USER.length()) : name;
        long uin;
        try {
            uin = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return;
        }
        Context context = content.getContext();
        context.startActivity(IntentFactory.createUserHomeIntent(context, Long.valueOf(uin), 0));
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        if (titleHelper != null && view != null) {
            titleHelper.onClick(view);
        }
    }
}
