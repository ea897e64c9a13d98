/*
 * List adapter for the extra rows under a feed detail: a link banner, an operation row and a
 * praise list. The feed type chooses which rows appear and in what order, once, in the
 * constructor. getView switches on each row's type and calls a bind helper. Each helper reuses a
 * recycled view whose tag holds a matching component, or else builds a new one, and then pushes
 * the current feed or user into it. Of the state setters, only setLoading calls
 * notifyDataSetChanged. After bindData, bindDataWithUser or setFooterVisible, the list redraws
 * only when the caller refreshes it.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsDetailExtraAdapter;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class DetailExtraAdapter extends AbsDetailExtraAdapter
{

    public static final String TAG = "ExtraAdapter";

    public static final int TYPE_LINK_BANNER = 0;
    public static final int TYPE_OPERATION = 1;
    public static final int TYPE_PRAISE_LIST = 2;

    protected Context context;
    BusinessFeedData feedData;
    User user;
    long timeStamp;
    OnFeedElementClickListener clickListener;

    /**
     * One row type per row, in display order. getCount, getItemViewType and getView all index into
     * it by position.
     */
    protected int[] viewTypes;

    public DetailExtraAdapter(Context context, int feedType, long timeStamp, OnFeedElementClickListener listener)
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        this.context = context;
        this.timeStamp = timeStamp;
        this.clickListener = listener;
        // Unknown feed types give a null array, which getCount treats as no rows.
        this.viewTypes = getViewTypes(feedType);
    }

    /**
     * Set by setFooterVisible. When true, getView paints every bound row with resource colour 20
     * after binding.
     */
    boolean highlightBackground = false;

    @Override
    public void setFooterVisible(boolean visible)
    {
        highlightBackground = visible;
    }

    @Override
    public void bindData(BusinessFeedData data)
    {
        this.feedData = data;
    }

    @Override
    public void bindDataWithUser(BusinessFeedData data, User user)
    {
        this.user = user;
        bindData(data);
    }

    /**
     * When false, getCount returns 0, so every row disappears. Starts true.
     */
    private boolean visible = true;

    @Override
    public void setLoading(boolean visible)
    {
        this.visible = visible;
        // Makes the list query getCount again, so changing visibility takes effect right away.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        // Rows have no stable ids or item objects; they are known only by position.
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public int getCount()
    {
        // For example, feed type 3 gives two rows (banner, praise). An unknown type, or loading
        // hidden, gives none.
        return visible && viewTypes != null ? viewTypes.length : 0;
    }

    @Override
    public int getViewTypeCount()
    {
        // Row type values 0..2 must stay below this count, whatever the feed type.
        return TYPE_PRAISE_LIST + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions past the array fall back to the banner type, which keeps the value inside
        // getViewTypeCount.
        if (viewTypes != null && viewTypes.length > position)
        {
            return viewTypes[position];
        }

        return TYPE_LINK_BANNER;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Out-of-range positions skip binding. A recycled view comes back unchanged; without one,
        // an empty placeholder is made.
        if (viewTypes != null && position < viewTypes.length)
        {
            switch (getItemViewType(position))
            {
                case TYPE_LINK_BANNER:
                    view = bindLinkBanner(view);
                    break;
                case TYPE_OPERATION:
                    view = bindOperation(view);
                    break;
                case TYPE_PRAISE_LIST:
                    view = bindPraiseList(view);
                    break;
                default:
                    break;
            }

            if (highlightBackground)
            {
                view.setBackgroundColor(FeedResources.getColor(20));
            }
        }
        else if (view == null)
        {
            view = createPlaceholderView();
        }

        return view;

    }

    private View bindLinkBanner(View view)
    {
        FeedDetailLinkBanner linkBanner = null;
        // The instanceof check on the tag stops a recycled view that belongs to another row type
        // from being cast wrongly. In that case a new banner is built and stored as the view's tag
        // for later reuse.
        if (view == null || !(view.getTag() instanceof FeedDetailLinkBanner))
        {
            linkBanner = new FeedDetailLinkBanner(context,clickListener);
            view = linkBanner.getView();
            view.setTag(linkBanner);
        }
        else
        {
            linkBanner = (FeedDetailLinkBanner) view.getTag();
        }

        if (linkBanner != null)
        {
            linkBanner.setUser(user);
        }

        return view;
    }

    private View bindOperation(View view)
    {
        FeedDetailOperation operation = null;
        // Same reuse-by-tag pattern as the banner. The component rebinds feedData on every call,
        // so a reused view shows the current feed.
        if (view == null || !(view.getTag() instanceof FeedDetailOperation))
        {
            operation = new FeedDetailOperation(context, clickListener);
            view = operation.getView();
            view.setTag(operation);
        }
        else
        {
            operation = (FeedDetailOperation) view.getTag();
        }

        if (operation != null)
        {
            operation.onDataBound(feedData);
        }

        return view;
    }

    private View bindPraiseList(View view)
    {
        FeedDetailPraiseListView praiseListView = null;
        // Same reuse-by-tag pattern. The praise list is rebound with the current feedData each
        // time.
        if (view == null || !(view.getTag() instanceof FeedDetailPraiseListView))
        {
            praiseListView = new FeedDetailPraiseListView(context, clickListener);
            view = praiseListView.getView();
            view.setTag(praiseListView);
        }
        else
        {
            praiseListView = (FeedDetailPraiseListView) view.getTag();
        }

        if (praiseListView != null)
        {
            praiseListView.bindData(feedData);
        }

        return view;
    }

    private View createPlaceholderView()
    {
        // A plain view with wrap-content list layout params, so the list gets a valid row even
        // when no row type applies.
        View view = new View(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        return view;
    }

    /**
     * Feed types 2, 4 and 5 give operation then praise. Type 0 gives all three rows, and type 3
     * gives banner then praise. Type 1 or any other value returns null, which leaves the adapter
     * with no rows.
     */
    public int[] getViewTypes(int feedType)
    {
        int[] viewTypes = null;
        switch (feedType)
        {
            case 0:
                viewTypes = new int[] { TYPE_LINK_BANNER, TYPE_OPERATION, TYPE_PRAISE_LIST };
                break;

            case 2:
                viewTypes = new int[] { TYPE_OPERATION, TYPE_PRAISE_LIST };
                break;

            case 3:
                viewTypes = new int[] { TYPE_LINK_BANNER, TYPE_PRAISE_LIST };
                break;

            case 4:
                viewTypes = new int[] { TYPE_OPERATION, TYPE_PRAISE_LIST };
                break;

            case 5:
                viewTypes = new int[] { TYPE_OPERATION, TYPE_PRAISE_LIST };
                break;
        }

        return viewTypes;
    }
}
