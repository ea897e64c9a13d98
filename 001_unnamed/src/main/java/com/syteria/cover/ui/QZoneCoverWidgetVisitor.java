/*
 * Shows a recent-visitor card with recent and total visitor counts, up to three star icons set by
 * the visitor count, and a "+N" badge for new visitors. createView inflates the layout once and
 * caches it, then sets viewReady, which bindData requires before it accepts any data. bindData
 * stores the counts and shows them less the new visitors. When there are new visitors it also
 * posts VisitorDeltaRunnable on the main thread after 500 ms. startFadeAnimation and
 * startSlideAnimation are public entry points that run the badge fade and the count slide, with
 * listeners built on this widget.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.network.report.ClickReport;
import com.syteria.util.JumpDetailUtil;

import java.util.ArrayList;

import unnamed.VisitorDeltaRunnable;
import unnamed.VisitorFadeAnimationListener;
import unnamed.VisitorSecondaryAnimationListener;
import unnamed.VisitorPrimaryAnimationListener;
import com.syteria.R;

/**
 * 最近来访widget
 */
public class QZoneCoverWidgetVisitor extends QZoneCoverWidget
{
	private ImageView firstStarIcon;
	private ImageView secondStarIcon;
	private ImageView thirdStarIcon;

	public TextView deltaText;
	public TextView primaryCountText;
	public TextView secondaryCountText;

	public int visitorCount;
	public int totalCount;
	public int deltaCount;
	/**
	 * Caps only the badge text, not the counts shown. For example, 1500 new visitors shows "+999".
	 */
	private final int MAX_DISPLAY_DELTA = 999;

	/**
	 * A star lights when the incoming visitor count is strictly above its level.
	 */
	private final int LEVEL_LOW = 0;
	private final int LEVEL_MID = 10;
	private final int LEVEL_HIGH = 20;

	public int feedCount=0;

	/**
	 * Time the "+N" badge was last armed. bindData compares it with the current time to keep a
	 * badge up for at least 3000 ms.
	 */
	private long lastShowTime;
	public Handler mainHandler;
	public ArrayList visitorList=new ArrayList();

	Animation primaryAnimation;
	Animation fadeAnimation;
	Animation secondaryAnimation;

	public QZoneCoverWidgetVisitor(Context context, Handler handler)
	{
		super(context, handler);
		// Bound to the main looper, so the runnable that bindData posts with a delay runs on the
		// UI thread.
		mainHandler=new Handler(Looper.getMainLooper());
		this.widgetType = 4;
	}

	@Override
	public View createView()
	{
		// Without a context this returns null. On later calls it returns the cached view without
		// looking the views up again.
		View ret = null;
		if(context!=null)
		{
			if(rootView!=null)
			{
				ret = rootView;
			}else{
				rootView = LayoutInflater.from(context).inflate(2130903874, null);
				clickView = rootView.findViewById(2131299497);
				deltaText = (TextView) rootView.findViewById(R.id.qz_cover_widgets_delta_num);
				primaryCountText = (TextView) rootView.findViewById(R.id.qz_cover_widgets_primary_visitor_num);
				secondaryCountText = (TextView) rootView.findViewById(R.id.qz_cover_widgets_secondary_visitor_num);
				firstStarIcon = (ImageView) rootView.findViewById(R.id.qz_cover_widgets_first_star);
				secondStarIcon = (ImageView) rootView.findViewById(R.id.qz_cover_widgets_second_star);
				thirdStarIcon = (ImageView) rootView.findViewById(R.id.qz_cover_widgets_third_star);
				initAnimation(rootView);	//加载动画
				initClickListener();		//点击事件
				// Set last, so bindData ignores data until every view field has been looked up.
				viewReady = true;
				ret = rootView;
			}
		}
		return ret;
	}

	@Override
	public void bindData(Object data)
	{
		if(data!=null && viewReady){
		//如果这次要显示的+xx，还没显示，不接受下次刷新的数据
		if(deltaText.getVisibility()!=View.GONE)
		{
			// If a badge was armed less than 3000 ms ago, it stays and this whole update is
			// dropped. For example, a badge armed 1000 ms ago makes this return. After 3000 ms the
			// badge is hidden and the new data is applied.
			if((System.currentTimeMillis()-lastShowTime)<=3000l)
			{
				return;
			}else{
				deltaText.setVisibility(View.GONE);
			}
		}

		if(data instanceof WidgetVisitorsData)
		{
			WidgetVisitorsData wvd = (WidgetVisitorsData) data;

			this.visitorCount = wvd.visitorCount;
			this.totalCount = wvd.totalCount;
			this.deltaCount = wvd.deltaCount;
			this.feedCount = wvd.feedCount;

			// A null incoming list keeps the previous visitors, and a non-null one replaces them.
			if(wvd.visitorList!=null)
			{
				if(this.visitorList!=null && this.visitorList.size()>0){
					this.visitorList.clear();
				}

				this.visitorList.addAll(wvd.visitorList);
			}



			// Shows the counts as they were before the new visitors. For example, visitorCount 30,
			// totalCount 200 and delta 5 show 25 and 195 and arm "+5". When delta exceeds
			// visitorCount, the counts are shown as given and no badge is used.
			if(wvd.deltaCount > 0 && visitorCount - deltaCount >=0)
			{
				visitorCount-=deltaCount;
				totalCount-=deltaCount;

				// INVISIBLE rather than GONE keeps the badge's space and marks it as pending for
				// the 3000 ms guard at the top of this method.
				deltaText.setVisibility(View.INVISIBLE);
				lastShowTime = System.currentTimeMillis();
				int realDeltaCount = this.deltaCount;
				//设置显示的delta值，大于最大值按最大值处理
				if(realDeltaCount > MAX_DISPLAY_DELTA){
					realDeltaCount = MAX_DISPLAY_DELTA;
				}
				setTextSafely(deltaText, "+" + realDeltaCount);

				//延时后的逻辑
				mainHandler.postDelayed(new VisitorDeltaRunnable(this), 500);

			}else{
				deltaText.setVisibility(View.GONE);
			}
			//设置最近来访人数和总人数的值
			setTextSafely(primaryCountText, String.valueOf(visitorCount));
			// With a pending badge these are the reduced counts, while updateStarIcons next
			// receives the full incoming visitorCount.
			setTextSafely(secondaryCountText, String.valueOf(totalCount));

			//按最近来访人数显示梅花星星数。
			updateStarIcons(wvd.visitorCount);

			showPage();
		}}
	}

	public final void startFadeAnimation()
	{
		// Loaded once and reused across calls, with a listener created on this widget.
		if(fadeAnimation==null)
		{
			fadeAnimation = AnimationUtils.loadAnimation(context, 2130968707);
			fadeAnimation.setAnimationListener(new VisitorFadeAnimationListener(this));
		}

		deltaText.startAnimation(fadeAnimation);
	}

	public final void startSlideAnimation()
	{
		// Two instances are loaded from the same resource, one per count view, each with its own
		// listener.
		if(secondaryAnimation==null){
			secondaryAnimation = AnimationUtils.loadAnimation(context, 2130968706);
			secondaryAnimation.setAnimationListener(new VisitorSecondaryAnimationListener(this));
		}

		if(primaryAnimation==null){
			primaryAnimation = AnimationUtils.loadAnimation(context, 2130968706);
			primaryAnimation.setAnimationListener(new VisitorPrimaryAnimationListener(this));
		}

		primaryCountText.startAnimation(primaryAnimation);
		secondaryCountText.startAnimation(secondaryAnimation);
	}

	/**
	 * 第一颗	>0
	 * 第二颗 	>10
	 * 第三颗	>20
	 * 按照来访人数的3种状态更新梅花数
	 * @param curCount
	 */
	private void updateStarIcons(int curCount)
	{
		// For example, 15 lights the first two stars, 21 lights all three, and 0 lights none.
		firstStarIcon.setImageResource(curCount>LEVEL_LOW ? 2130840581 :  2130840582);
		secondStarIcon.setImageResource(curCount>LEVEL_MID ? 2130840581 :  2130840582);
		thirdStarIcon.setImageResource(curCount<=LEVEL_HIGH ?  2130840582 :  2130840581);
	}

	@Override
	protected void initClickListener()
	{
		if(clickView != null)
			clickView.setOnClickListener(new View.OnClickListener() {
				// A tap opens the account's visitor list.
				@Override
				public void onClick(View v) {
					// The click is reported before the tab opens, and the tab opens only while a
					// context exists.
					ClickReport.report(1, "getActiveFeeds", new int[] { 302, 7, 401 });
					if (context != null) {
						// Uses the logged-in account's uin from LoginData.
						JumpDetailUtil.openVisitorTab(context, LoginData.getInstance().getUin(), new Object[0]);
					}
				}
			});
	}
}
