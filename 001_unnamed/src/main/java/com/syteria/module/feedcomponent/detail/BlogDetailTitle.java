/*
 * Shows a blog detail title in a CellTextView inflated from a resource layout, and hides the view
 * when the title is empty. The constructor inflates the layout and starts with an empty, hidden
 * title. Later setTitle calls re-render the text with URL parsing on and set the accessibility
 * description. Bold text and a background colour are forwarded to the same view.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.detail.AbsBlogDetailTitle;

import mqq.app.MobileQQ;

public class BlogDetailTitle extends AbsBlogDetailTitle
{
    private Context context;

    private CellTextView titleView;

    public BlogDetailTitle(Context context)
    {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        // The context has to be stored before initViews, which uses it to build the
        // LayoutInflater.
        this.context = context;
        initViews();
    }

    @Override
    public void setTitle(String title)
    {
        // Emptiness is taken before null is replaced, so both null and "" hide the view. The
        // replacement keeps null out of setRichText and setContentDescription.
        boolean titleEmpty = TextUtils.isEmpty(title);

        if (TextUtils.isEmpty(title))
        {
            title = "";
        }

        titleView.setVisibility(titleEmpty ? View.GONE : View.VISIBLE);

        titleView.setParseUrl(true);
        // A single resource colour is used for URLs and for all three colour arguments of
        // setRichText.
        final int titleColor = FeedResources.getColor(3);
        titleView.setUrlColorRes(titleColor);
        titleView.setRichText(title, titleColor, titleColor, titleColor);
        titleView.setFocusable(true);
        titleView.setContentDescription(title);
    }

    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        addView((LinearLayout) inflater.inflate(FeedResources.getAttrResId(1660), null));

        // titleView must be looked up before setTitle("") runs, because setTitle dereferences it.
        titleView = (CellTextView) findViewById(FeedResources.getViewId(2290));

        setTitle("");
    }

    @Override
    public void setTextBold(boolean isBold)
    {
        titleView.setTextBold(isBold);
    }

    @Override
    public void setNeedBackground(boolean isNeedBg)
    {
        // Passing false does not clear a background colour that was set earlier.
        if (isNeedBg)
        {
            titleView.setBackgroundColor(FeedResources.getColor(20));
        }
    }
}
