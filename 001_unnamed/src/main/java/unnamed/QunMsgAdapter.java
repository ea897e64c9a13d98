/*
 * List adapter that turns a list of BusinessFeedData into QunMsgListItemView rows for the message
 * list activity. setItems copies the entries into the adapter's own list, ends the pull-to-refresh
 * and notifies observers. getView then binds each feed's user, localized title, pictures,
 * formatted time, localized summary and click listener into a reused or new row. The context given
 * to the constructor is stored on the activity, and getView reads it back from there, so rows rely
 * on that constructor call having run.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.qun.ui.activity.QunMsgListItemView;
import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.international.LocaleString;

import java.util.ArrayList;
import java.util.List;

public class QunMsgAdapter extends BaseAdapter
{
    final QzoneQunMsgbListActivity activity;
    /**
     * Null until the first setItems call. getCount reports 0 while it is null, so no row is
     * requested before data arrives.
     */
    private List items;

    @Override
    public Object getItem(int position) {
        // Delegates to getFeed, so it has the same bounds rule and returns null before setItems.
        return getFeed(position);
    }

    public QunMsgAdapter(QzoneQunMsgbListActivity activity, Context context) {
        super();
        this.activity = activity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1nnNg3djrOPfieEnlZCpwNZd1SPrTGrfhgmAdjHhOgfs=");
        // The context is kept on the activity, not in the adapter. getView fetches it from the
        // activity for localization and time formatting.
        QzoneQunMsgbListActivity.setContext(activity, context);
    }

    public void setItems(List items) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1cLPdYYrH48EzLteG0TPssT+p35E8NNoz", 1);
        // The adapter owns its list and copies the caller's entries into it, so later changes to
        // the caller's list object do not change what is shown until setItems runs again. A null
        // argument leaves the list empty.
        if(this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        // Ends the widget's refresh state once new data is in, then notifies the list so rows are
        // rebuilt from the new entries.
        if(QzoneQunMsgbListActivity.getPullListView(activity) != null) {
            QzoneQunMsgbListActivity.getRefreshListView(activity).completeRefresh();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1Dj35+JJecE8GuOEHYLvU96nCwuFd4+kF", 1);
        // Ids are simply positions (see getItemId), which shift whenever the list changes, so they
        // cannot be reported as stable.
        return false;
    }

    @Override
    public int getCount() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1H3+ALR+pfikHBDYs9JUw254rwPz+MVS9", 1);
        return this.items == null ? 0 : this.items.size();
    }

    public BusinessFeedData getFeed(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1H3+ALR+pfils2OokfIs8xzek9CUA2W9D", 1);
        // The position must be within 0 to getCount()-1; otherwise List.get throws
        // IndexOutOfBoundsException.
        return this.items == null ? null:(BusinessFeedData)this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1H3+ALR+pfikCJBZ8qG0lhMP+sF54ZEwg", 1);
        return (long)position;
    }

    public String getFeedKey(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1H3+ALR+pfik5sUxfTh1BhGBdTpPIIFRP", 1);
        // Same bounds rule as getFeed; reads feedsKey from the item's common feed info.
        return this.items == null ? null:((BusinessFeedData)this.items.get(position)).getFeedCommInfo().feedsKey;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1H3+ALR+pfimitzN0q97Dvwg3ROpIOE8cgjhSCuURTljJKOUMsNiUSQ==", 1);
        QunMsgListItemView view;
        // Recycled rows are cast straight to QunMsgListItemView. This holds because this adapter
        // only ever creates rows of that type.
        if(convertView != null) {
            view = (QunMsgListItemView)convertView;
        } else {
            view = new QunMsgListItemView(activity);
        }

        BusinessFeedData feed = this.getFeed(position);
        view.setPosition(position);
        view.setUser(feed.getUser());
        view.setTypeDesc(LocaleString.localize(QzoneQunMsgbListActivity.getContext(activity), feed.getTitleInfo().title));
        // Pictures are passed only when every link in the chain is present and the list has at
        // least one entry. A null link or an empty list clears the picture by passing null.
        if(feed.getOriginalInfo() != null && feed.getOriginalInfo().getPictureInfo() != null && feed.getOriginalInfo().getPictureInfo().pictures != null && feed.getOriginalInfo().getPictureInfo().pictures.size() > 0) {
            view.setPicture(feed.getOriginalInfo().getPictureInfo().pictures);
        } else {
            view.setPicture(null);
        }

        view.setPublishTimeDesc(DateUtil.formatTime(feed.getFeedCommInfo().time, true, QzoneQunMsgbListActivity.getContext(activity)));
        view.setContent(LocaleString.localize(QzoneQunMsgbListActivity.getContext(activity), feed.getSummaryInfo().summary));
        // The row's click listener comes from the activity, so every row shares the same listener
        // instance.
        view.setOnFeedElementClickListener(QzoneQunMsgbListActivity.getFeedClickListener(activity));
        return view;
    }

    public void clear() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGZM6AwKqgcM+J4SeVkKnA1bqJkPgMY6nxZpxxnBp2jmi7CGq1gjpVH", 1);
        // When the list was never created, nothing is cleared and observers are not notified.
        if(this.items != null) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }
}
