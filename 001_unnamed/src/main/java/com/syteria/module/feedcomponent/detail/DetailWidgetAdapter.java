/*
 * Single-row adapter whose row kind is fixed by the position given at construction. Position 0 is
 * the enter-host-space widget, 1 is a blank spacer and 2 is comment tips; -1 means no row. getView
 * reuses the recycled view only if it is an AbsDetailWidgetView reporting the same position.
 * Otherwise it creates the matching widget, attaches the shared click listener and fills it with
 * widgetData.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class DetailWidgetAdapter extends AbsDetailWidgetAdapter
{
    public DetailWidgetAdapter(Context context, int position)
    {
        super(context, position);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getCount()
    {
        // Only -1 empties the adapter; any other position, even one with no case in getView,
        // reports a row.
        return position == -1 ? 0 : 1;
    }

    @Override
    public long getItemId(int position)
    {
        // The list position doubles as id and item, since the adapter holds no item objects.
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        // Switches on the position field, not on the position parameter, so the single row always
        // shows the configured widget.
        switch (this.position)
        {
            case 0:
                if (convertView instanceof AbsDetailWidgetView &&
                        ((AbsDetailWidgetView) convertView).getPosition() == 0)
                {
                    view = convertView;
                }
                else
                {
                    view = new FeedDetailEnterHostSpaceWidgetView(context);
                    ((AbsDetailWidgetView) view).setOnDetailFeedElementClickListener(clickListener);
                }

                ((AbsDetailWidgetView) view).setWidgetData(widgetData);

                // The exposure event goes out on every bind of this row, including rebinds of a
                // reused view, not only on first display.
                if (clickListener != null)
                {
                    clickListener.onClick(view, FeedElement.DETAIL_WIDGET_ENTER_HOST_SPACE_EXPOSE, 0, null);
                }

                break;
            case 1:
                if (convertView instanceof AbsDetailWidgetView &&
                        ((AbsDetailWidgetView) convertView).getPosition() == 1)
                {
                    view = convertView;
                }
                else
                {
                    // Widget data must be set before initBlankArea, which reads it to size the
                    // spacer. A reused blank view is returned without new data, so it keeps its
                    // first height.
                    view = new FeedDetailBlankAreaWidgetView(context);
                    ((AbsDetailWidgetView) view).setOnDetailFeedElementClickListener(clickListener);
                    ((AbsDetailWidgetView) view).setWidgetData(widgetData);
                    ((FeedDetailBlankAreaWidgetView) view).initBlankArea(context);
                }
                break;
            case 2:
                if (convertView instanceof AbsDetailWidgetView &&
                        ((AbsDetailWidgetView) convertView).getPosition() == 2)
                {
                    view = convertView;
                }
                else
                {
                    view = new FeedDetailCommentTipsWidgetView(context);
                    ((AbsDetailWidgetView) view).setOnDetailFeedElementClickListener(clickListener);
                    ((FeedDetailCommentTipsWidgetView) view).initView(context);
                }
                ((AbsDetailWidgetView) view).setWidgetData(widgetData);
                break;
            default:
                // Other positions return the recycled view as it is, which may be null.
                break;
        }

        return view;
    }
}
