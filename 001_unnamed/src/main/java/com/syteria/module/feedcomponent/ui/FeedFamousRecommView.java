/*
 * Shows a famous-account recommendation: up to four user avatars with a formatted follower count,
 * and a follow label whose clicks go to a FeedFamousRecommFollowListener built around this view.
 * setFeedData stores the feed and pulls out its CellRecommAction. onActivate then hides the view
 * when there is no action, or binds the avatars, count text and label. reset clears the action and
 * the avatars but keeps the feed.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.FeedFamousRecommFollowListener;

public class FeedFamousRecommView extends BaseFeedView {

    private CellRecommAction recommAction;

    private VisitAndPraiseAvatarsView avatarsView;

    private TextView followText;

    private OnClickListener followClick;

    private BusinessFeedData feedData;

	public FeedFamousRecommView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			// touch MobileQQ so its class gets loaded
			MobileQQ.class.getName();
		}
		followClick = new FeedFamousRecommFollowListener(this);
		initViews(paramContext);
	}

	private void initViews(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates the layout into this view itself, so the lookups that follow find this view's
		// own children.
		View view = inflater.inflate(FeedResources.getAttrResId(1650), this);
		avatarsView = (VisitAndPraiseAvatarsView)view.findViewById(FeedResources.getViewId(2387));
		followText = ((TextView)view.findViewById(FeedResources.getViewId(2388)));
	}

    public static TextView getFollowTextView(FeedFamousRecommView recommView) {
    	return recommView.followText;
    }
    public static BusinessFeedData getFeedData(FeedFamousRecommView recommView) {
    	return recommView.feedData;
    }

	@Override
	protected void onActivate()
	{
		if(recommAction==null)
		{
			setVisibility(View.GONE);
			return;
		}
		else
		{
			setVisibility(View.VISIBLE);
		}

		String countText;
        StringBuffer sb = new StringBuffer();
        // formatCount shortens the count, and a fixed suffix is appended to form the text given to
        // the avatars view.
        sb.append(formatCount(recommAction.allcount));
        sb.append("人已关注");
        countText = sb.toString();

		// With no users the view stays visible, but the avatars, label text and click listeners
		// keep whatever was set before.
		if (recommAction.users == null ||
				recommAction.users.size() == 0)
		{
			return;
		}
		List list = new ArrayList(4);
		// At most four avatars are shown; a list of four or fewer is passed as is rather than
		// copied.
		if (recommAction.users.size() > 4)
		{
			for (int i = 0; i < 4; ++i)
			{
				list.add(recommAction.users.get(i));
			}
		}
		else
		{
			list = recommAction.users;
		}
		avatarsView.setPraiseData(list, list.size(), false, countText, AreaManager.sColorMain, 13);
		// feedData is non-null here, because only setFeedData sets recommAction to a non-null
		// value, and only from non-null data. The label depends on isFamousRecommFollowed.
		followText.setText((feedData.isFamousRecommFollowed?"已关注":"关注"));
		avatarsView.setOnFeedElementClickListener(elementClickListener);
		followText.setOnClickListener(followClick);
	}


	@Override
	public boolean isVisible()
	{
		if(recommAction==null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	public void setFeedData(BusinessFeedData data)
	{
		feedData = data;
		if (data != null)
		{
			recommAction = data.getRecommAction();
		}
		else
		{
			recommAction = null;
		}
	}

	@Override
	public void reset()
	{
		// feedData is kept, but until setFeedData runs again onActivate hides the view.
		recommAction = null;
		if (avatarsView != null)
		{
			avatarsView.reset();
		}
	}

	public void recycleAvatars()
	{
		if (avatarsView != null)
		{
			avatarsView.recycle();
		}
	}

    /**
     * Thresholds are strict, so exactly 10000 prints as 10000. Above 100,000,000 the value is
     * shown in units of 10^8 with two decimals rounded half up, so 123,456,789 gives 1.23. Below
     * that, integer division truncates: 25,000,000 gives 2 and 150,000 gives 1, each with its unit
     * suffix.
     */
    private String formatCount(long count) {
    	String text = "";
    	// thresholds for the unit suffix
    	if(count > 100000000) {
    		try {
    			text = new BigDecimal(count).movePointLeft(8).setScale(2, BigDecimal.ROUND_HALF_UP) + "亿";
    		} catch (Exception e) {
    			// Falls back to the plain number if the decimal conversion throws.
    			text = String.valueOf(count);
    		}
    	} else if (count > 10000000) {
    		text = String.format("%d千万", count / 10000000);
    	} else if(count > 1000000) {
    		text = String.format("%d百万", count / 1000000);
    	} else if(count > 100000) {
    		text = String.format("%d十万", count / 100000);
    	} else if(count > 10000) {
    		text = String.format("%d万", count / 10000);
    	} else {
    		text = String.valueOf(count);
    	}
    	return text;
    }
}
