/*
 * Process-wide pool of prebuilt feed views. preload and preloadAll build views ahead of time into
 * ConcurrentLinkedQueues, one per kind of view. obtain methods poll a queue and build a fresh view
 * when it is empty, and recycle methods put views back. A boolean guards each preload stage, so it
 * runs at most once per loader. SubViewHolder keeps a separate list of inflated text views that
 * are reset before reuse. clearPools empties only the normal, wide, container and ad-container
 * queues and leaves every preload flag set, so preloading never refills them.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import mqq.app.MobileQQ;

/**
 * Feed UI预加载器
 *
 */
public class ViewLoader {
	private static final String TAG = ViewLoader.class.getSimpleName();
	/**
	 * Created lazily by the first getInstance call and then returned on every call.
	 */
	public static ViewLoader instance;
	public static final int POOL_SIZE = 5;

	private final ConcurrentLinkedQueue<FeedView> normalFeedPool;
	private final ConcurrentLinkedQueue<FeedView> wideFeedPool;
	private final ConcurrentLinkedQueue<FeedContainer> containerPool;
	private final ConcurrentLinkedQueue<FeedView> simpleFeedPool;
	private final ConcurrentLinkedQueue<FeedAdvContainer> advContainerPool;
	private final ConcurrentLinkedQueue<FeedView> preloadedFeedPool;
	
	private final ConcurrentLinkedQueue<VerticalRecommendFriendsFeedView> recommendPool;
	private final ConcurrentLinkedQueue<FunctionGuideFeedView> guidePool;

	private Context appContext;
	
	/**
	 * Shared holder whose views are inflated with appContext.
	 */
	public SubViewHolder<CellTextView> viewHolder;//区域快速复用池
	public class SubViewHolder<T extends View> {
		private LinkedList<T> cachedViews;
		private boolean loaded;
		public SubViewHolder() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			cachedViews = new LinkedList<T>();
		}
		
		public void preloadViews(int layout, int count) {
			// The loaded flag allows one preload. A zero layout or count returns before setting
			// it, so after preloadViews(layout, 0), a later preloadViews(layout, 4) still inflates
			// four views.
			if(layout == 0 || count == 0 || loaded) return;
			for (int i = 0; i < count; i++) {
				// Inflated with a null root, so no parent layout params are applied, and the cast
				// to T is unchecked.
				T view = (T) LayoutInflater.from(appContext)
						.inflate(layout, null);
				cachedViews.add(view);
			}
			loaded = true;
		}
		
		/**
		 * The layout is used only when the cache is empty; a cached view comes back whatever
		 * layout was requested, because all layouts share one list.
		 */
		public T obtainView(int layout) {
			T view = cachedViews.poll();
			if(view == null) {
				view = (T) LayoutInflater.from(appContext).inflate(layout, null);
			}
			return view;
		}
		
		/**
		 * Listeners and the tag are cleared so that a reused view neither fires old handlers nor
		 * carries old data. A null or empty list does nothing.
		 */
		public void recycleViews(int layout, List<T> views) {
			if(views == null || views.size() <= 0) return;
			for(int i = 0; i < views.size(); i++) {
				T v = views.get(i);
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setTag(null);
				v.setOnKeyListener(null);
				v.setOnFocusChangeListener(null);
				v.setOnTouchListener(null);
				v.setOnCreateContextMenuListener(null);
				cachedViews.add(v);
			}
		}
		
		/**
		 * Same reset as recycleViews for a single view, with no null check.
		 */
		public void recycleView(int layout, T view) {
			view.setOnClickListener(null);
			view.setOnLongClickListener(null);
			view.setTag(null);
			view.setOnKeyListener(null);
			view.setOnFocusChangeListener(null);
			view.setOnTouchListener(null);
			view.setOnCreateContextMenuListener(null);
			cachedViews.add(view);
		}
	}

	private boolean containerPreloaded;
	private boolean feedPreloaded;
	private boolean recommendPreloaded;
	private boolean guidePreloaded;

	private ViewLoader() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		viewHolder = new SubViewHolder<CellTextView>();
		normalFeedPool = new ConcurrentLinkedQueue<FeedView>();
		wideFeedPool = new ConcurrentLinkedQueue<FeedView>();
		containerPool = new ConcurrentLinkedQueue<FeedContainer>();
		simpleFeedPool = new ConcurrentLinkedQueue<FeedView>();
		advContainerPool = new ConcurrentLinkedQueue<FeedAdvContainer>();
		preloadedFeedPool = new ConcurrentLinkedQueue<FeedView>();
		recommendPool = new ConcurrentLinkedQueue<VerticalRecommendFriendsFeedView>();
		guidePool = new ConcurrentLinkedQueue<FunctionGuideFeedView>();
		
		// Captured once at construction, so every later inflation in SubViewHolder uses this
		// context.
		appContext = GlobalEnv.getContext();
	}

	public static ViewLoader getInstance() {
		if (instance == null)
			instance = new ViewLoader();
		return instance;
	}

	/**
	 * Adds at most step views and stops once the pool holds count. With count 5, step 3 and 4
	 * views already pooled, it adds one view and stops.
	 */
	private void fillPool(int count, int step, Context c,
			OnFeedElementClickListener l, boolean isWide) {
		ConcurrentLinkedQueue<FeedView> pool = isWide ? wideFeedPool
				: normalFeedPool;
		int i = 0;
		while (i < step) {
			if (pool.size() < count) {
				System.currentTimeMillis();
				FeedView v = FeedViewBuilder.createFeedView(c, null, isWide,
						false);
				// Each getter runs once on the new view before it is pooled; the return values are
				// discarded.
				v.getContent();
				v.getComment();
				v.getForward();
				v.getOperation();
				v.getTitle();
				v.getRecommHeader();
				v.getRecommAction();
				v.getRecommActionB();
				v.getScrollContainerArea();
				v.getPlayBarView();
				v.getGoods();
				v.getInterest();
				v.getSeparator();
				v.getBirthdayGiftPanel();
				v.getLbsEvent();
				pool.add(v);
				i++;
			} else
				break;
		}
	}

	private boolean wideFeedPreloaded;
	private boolean normalFeedPreloaded;
	private String cacheKey;
	/**
	 * Wide and normal pools have separate flags. A flag is set before filling, so a second call
	 * returns at once even if the first added fewer than count views.
	 */
	public void preload(int count, int step, Context c,
			OnFeedElementClickListener l, boolean isWide) {
		if (isWide) {
			if (wideFeedPreloaded)
				return;
			else
				wideFeedPreloaded = true;
			this.fillPool(count, step, c, null, isWide);
		} else {
			if (normalFeedPreloaded)
				return;
			else
				normalFeedPreloaded = true;
			this.fillPool(count, step, c, null, isWide);
		}
	}

	//预加载一些内容
	public void preloadAll(Context c, OnFeedElementClickListener l) {		
		// 预加载简单feed
		if (!this.containerPreloaded) {
			// This flag also guards the single container added below.
			this.containerPreloaded = true;
			ConcurrentLinkedQueue<FeedView> pool = simpleFeedPool;
			int i = 0;
			// Builds three simple feed views, then one FeedContainer.
			while (i < 3) {
				// FeedComponentProxy.INSTANCE must already be set, and its UI interface must
				// return a FeedView here.
				FeedView v = (FeedView) FeedComponentProxy.INSTANCE.getUiInterface()
						.createFeedView(c, l, false, true);
				v.getContent();
				v.getComment();
				v.getForward();
				v.getOperation();
				v.getTitle();
				v.getRecommAction();
				v.getRecommActionB();
				v.getRecommHeader();
				v.getGoods();
				v.getInterest();
				v.getTopHeader();
				v.getPlayBarView();
				v.getSeparator();
				v.getBirthdayGiftPanel();
				pool.add(v);
				i++;
			}
			containerPool.add(new FeedContainer(c));
		}

		// 预加载单个feed
		if (!this.feedPreloaded) {
			this.feedPreloaded = true;
			ConcurrentLinkedQueue<FeedView> pool = preloadedFeedPool;
			int i = 0;
			// Five preloaded views follow, then two ad containers built with the application
			// context and null data.
			while (i < 5) {
				FeedView v = (FeedView) FeedComponentProxy.INSTANCE.getUiInterface()
						.createFeedView(c, l, false, true);
				v.getContent();
				v.getOperation();
				v.getTitle();
				v.getRecommActionB();
				v.getSpecialCare();
				v.getRecommendFriendsCard();
				pool.add(v);
				i++;
			}
			i = 0;
			ConcurrentLinkedQueue<FeedAdvContainer> pool1 = advContainerPool;
			while (i < 2) {
				pool1.add(new FeedAdvContainer(c.getApplicationContext(), null));
				i++;
			}
		}
		
		//预加载推荐好友feed
		if (!recommendPreloaded) {
			recommendPreloaded = true;
			ConcurrentLinkedQueue<VerticalRecommendFriendsFeedView> pool = recommendPool;
			for(int i = 0; i < 2; i++) {
				// The cast throws ClassCastException if the UI interface returns another type.
				VerticalRecommendFriendsFeedView view = (VerticalRecommendFriendsFeedView) FeedComponentProxy.INSTANCE.getUiInterface().createRecommendFriendsFeedView(c);
				pool.add(view);
			}
		}
		
		//预加载功能引导feed
		if (!guidePreloaded) {
			guidePreloaded = true;
			ConcurrentLinkedQueue<FunctionGuideFeedView> pool = guidePool;
			for(int i = 0; i < 2; i++) {
				FunctionGuideFeedView view = (FunctionGuideFeedView) FeedComponentProxy.INSTANCE.getUiInterface().createFunctionGuideFeedView(c);
				pool.add(view);
			}
		}		
	}

	public FeedView obtainFeedView(Context c, OnFeedElementClickListener l,
			boolean isWide, boolean canCreate) {
		FeedView v;
		// 从feed池中取一个
		v = (isWide ? wideFeedPool : normalFeedPool).poll();
		if (v == null) { // 池里没有,则创建一个新的
			v = FeedViewBuilder.createFeedView(c, l, isWide, canCreate);
		} else { // 配置监听器
			v.setOnFeedElementClickListener(l);
			v.setBlankListener();
		}
		return v;
	}

	public FeedContainer obtainContainer(Context c) {
		FeedContainer v = containerPool.poll();
		if (v == null) {
			v = new FeedContainer(c);
		}
		return v;
	}

	public FeedAdvContainer obtainAdvContainer(Context c, BusinessFeedData data) {
		FeedAdvContainer v = advContainerPool.poll();
		if (v == null) {
			v = new FeedAdvContainer(c, data);
		}
		return v;
	}
	
	public VerticalRecommendFriendsFeedView obtainVerticalRecommendView(Context c) {
		VerticalRecommendFriendsFeedView v = recommendPool.poll();
		if (v == null) {
			// The fallback is built with the application context, not the caller's context.
			v = new VerticalRecommendFriendsFeedView(c.getApplicationContext());
		}
		return v;
	}
	
	public FunctionGuideFeedView obtainFunctionGuideView(Context c) {
		FunctionGuideFeedView v = guidePool.poll();
		if (v == null) {
			v = new FunctionGuideFeedView(c.getApplicationContext());
		}
		return v;
	}
	
	public void recycleRecommendView(AbsFeedView view) {
		// Views of any other type are ignored and not pooled.
		if (view != null && view instanceof VerticalRecommendFriendsFeedView) {
			VerticalRecommendFriendsFeedView feedView = (VerticalRecommendFriendsFeedView) view;
			recommendPool.add(feedView);
		}
	}

	public void recycleGuideView(AbsFeedView view) {
		if (view != null && view instanceof FunctionGuideFeedView) {
			FunctionGuideFeedView feedView = (FunctionGuideFeedView) view;
			guidePool.add(feedView);
		}
	}
	
	public void recycleView(AbsFeedView view) {
		if (view != null) {
			// Tested before FeedContainer, so an object that is both goes to the ad pool. Any
			// other type, FeedView included, is dropped.
			if (view instanceof FeedAdvContainer) {
				FeedAdvContainer container = (FeedAdvContainer) view;
				advContainerPool.add(container);
			} else if (view instanceof FeedContainer) {
				FeedContainer v = (FeedContainer) view;
				containerPool.add(v);
			}
		}
	}

	public FeedView obtainPreloadedFeedView(Context c, boolean forceCreate) {
		FeedView v;
		// forceCreate skips the pool and always builds a new view.
		if (forceCreate) {
			v = FeedViewBuilder.createFeedView(c, null, false, false);
		} else {
			v = preloadedFeedPool.poll();

			if (v == null) {
				v = FeedViewBuilder.createFeedView(c, null, false, false);
			}
		}
		return v;
	}

	public FeedView obtainSimpleFeedView(Context c) {
		FeedView v = simpleFeedPool.poll();
		if (v == null) { // 池里没有,则创建一个新的
			v = FeedViewBuilder.createFeedView(c, null, false, true);
		}
		return v;
	}

	public void recyclePreloadedFeedView(FeedView v) {
		// contains scans the whole queue, so the same view is not queued twice and handed out to
		// two callers.
		if (!preloadedFeedPool.contains(v)) {
			preloadedFeedPool.add(v);

		}
	}

	public void recycleSimpleFeedView(FeedView v) {
		// Same duplicate guard as recyclePreloadedFeedView.
		if (!simpleFeedPool.contains(v)) {
			simpleFeedPool.add(v);
		}
	}

	public void clearPools() {
		// The simple, preloaded, recommend and guide pools are not cleared here.
		normalFeedPool.clear();
		wideFeedPool.clear();
		
		containerPool.clear();
		advContainerPool.clear();
	}
}
