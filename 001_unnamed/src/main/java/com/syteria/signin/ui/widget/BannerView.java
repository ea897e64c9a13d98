/*
 * Shows a horizontally paging image banner in a WorkSpaceView with a dot indicator and timed auto
 * paging. With more than one image, a copy of the last image goes before the first and a copy of
 * the first goes after the last. When paging lands on a copy, onScreenChanged jumps without
 * animation to the matching real page and updates the dots. Auto paging is a delayed message to a
 * handler, cancelled when a finger touches the banner and restarted when it lifts.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syteria.component.cache.image.processor.RoundCornerProcessor;
import com.syteria.preview.view.DotNumberView;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.WorkSpaceView;
import com.syteria.widget.WorkSpaceView.OnScreenChangeListener;

import java.util.ArrayList;

import unnamed.BannerIdleHandler;
import unnamed.BannerHandler;

public class BannerView extends RelativeLayout implements WorkSpaceView.OnScreenChangeListener {
	public WorkSpaceView workSpace;
	public DotNumberView dots;
	public int screenWidth;
	private Context context;
	private WorkSpaceView.OnScreenChangeListener screenChangeListener;
	public int imageWidth;
	public int imageHeight;
	
	private final int scrollMessage = 1;
	private final int scrollDelay = 5000  ;
	private Handler handler = new BannerHandler(this);
	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public BannerView(Context context){
		this(context, null);
	}
	
	public BannerView(Context context, AttributeSet attrs, int style){
		super(context, attrs, style);
		this.context = context;
		initView(context);
	}
	
	public void setNavgationVisible(boolean visible){
		if(dots != null){
			dots.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Animates over 300 ms; reaching the trailing copy makes onScreenChanged wrap to the first
	 * real page.
	 */
	public void scrollToNext(){
		workSpace.snapToScreenWithDuration(workSpace.getCurrentScreen() + 1, 300);
	}
	
	private void initView(Context context){
		LayoutInflater.from(context).inflate(2130903985, this);
		workSpace = (WorkSpaceView)findViewById(2131299468);
		workSpace.setOnScreenChangeListener(this);
		workSpace.setDelayCallback(true);
		dots = (DotNumberView) findViewById(2131299469);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Every banner page is sized to this display width, not to the width of this view.
		screenWidth = wm.getDefaultDisplay().getWidth();	
	}
	
	/**
	 * Example with images A, B, C: the children become C, A, B, C, A tagged 2, 0, 1, 2, 0, so each
	 * tag is a real image index. A single image gets no copies, and a null or empty list leaves
	 * the old pages in place.
	 */
	public void setImageUrls(ArrayList imageurls, OnClickListener listener){
		if(imageurls != null && !(imageurls.isEmpty())){
			// 水平滚动左右分别多显示一个图片
			workSpace.removeAllViews();
			int count = imageurls.size();
			if(count > 1){
				addImageView((String) imageurls.get(count - 1), listener).setTag(count -1);
			}
			for(int i = 0; i < count; i++){
				addImageView((String)imageurls.get(i), listener).setTag(i);
			}
			if(count > 1){
				addImageView((String) imageurls.get(0), listener).setTag(0);
			}
			
			// 此处要求加载结束跳转
			if(count > 1){
				workSpace.setOnTouchListener(new OnTouchListener() {
					// The banner holds still while a finger is on it and scrolls on after.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							stopAutoScroll();
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							startAutoScroll();
							break;
						default:
							break;
						}
						// Returning false leaves the touch to the WorkSpaceView, so dragging still
						// works.
						return false;
					}
				});
				Looper.myQueue().addIdleHandler(new BannerIdleHandler(this, count));
			}
		}
	}

	public void startAutoScroll(){
		if(workSpace.getChildCount() > 1){
			// Removing first keeps at most one pending message, so each call restarts the
			// five-second wait.
			handler.removeMessages(scrollMessage);
			handler.sendEmptyMessageDelayed(scrollMessage, scrollDelay);
		}
			
	}

	public void stopAutoScroll(){
		handler.removeMessages(scrollMessage);	
	}
	
	public void setImageHeight(int height){
		this.imageHeight = height;
	}
	
	public void setImageWidth(int width){
		this.imageWidth = width;
	}
	
	private AsyncImageView addImageView(String url, OnClickListener listener){
		// Inflating with workSpace as root attaches the new view as its last child, so it is read
		// back by index.
		LayoutInflater.from(context).inflate(2130903857, workSpace);
		AsyncImageView imageView = (AsyncImageView)workSpace
										.getChildAt(workSpace.getChildCount() - 1);
		
		int width  = screenWidth;
		imageView.getLayoutParams().width = width;

		final AsyncImageView loadingView = imageView;
		imageView.setAsyncImageListener(new AsyncImageable.AsyncImageListener() {
			// The page takes the picture's height for the screen width once it has loaded.
			@Override
			public void onImageLoaded(AsyncImageable imageable) {
				android.graphics.drawable.Drawable drawable = loadingView.getDrawable();
				if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
					return;
				}
				// Keeps the aspect ratio at screen width: a 750x300 picture on a 1080-pixel screen
				// gives 1080*300/750 = 432. A positive imageHeight overrides this value.
				int height = (screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
				if (imageHeight > 0) {
					height = imageHeight;
				}
				loadingView.getLayoutParams().height = height;
				loadingView.requestLayout();
			}
		});
		imageView.setMaxWidth(width);
		int radius = ViewUtils.dip2px(6);
		imageView.setAsyncImageProcessor(new RoundCornerProcessor(radius));
		imageView.setAsyncImage(url);
		imageView.setOnClickListener(listener);
		return imageView;
	}

	public final void updateDot(int position){
		dots.setDotImage(position, getRealPageCount());
	}
	
	public int getRealPageCount(){
		int childCount = workSpace.getChildCount();
		// Subtracts the two copies; zero or one child counts as one page.
		return childCount > 1 ? childCount - 2 : 1;  
	}
	
	/**
	 * With 3 images there are 5 screens: screen 0 jumps to 3 and shows dot 2, screen 4 jumps to 1
	 * and shows dot 0, and screens 1 to 3 show dots 0 to 2. The outside listener gets the
	 * unadjusted position.
	 */
	@Override
	public void onScreenChanged(int position) {
		int realPageCount = getRealPageCount();
		if(position == 0)// 第一个虚设页，跳回最后一张图片
		{
			workSpace.setScreen(realPageCount, false);
		}
		if(position >= (realPageCount+1)&& realPageCount>1)// 最后一个虚设页，跳到第一张图片
		{	
			workSpace.setScreen(1, false);
		}
		
		if(realPageCount>1){
			int pos = 0;
			if(position <= 0)
				pos = realPageCount -1;
			else if(position < realPageCount + 1)
				pos = position - 1;
			updateDot(pos);
		}
		if(screenChangeListener != null){
			screenChangeListener.onScreenChanged(position);
		}
	}
	
	public void setOnScreenChangeListener(WorkSpaceView.OnScreenChangeListener listener){
		screenChangeListener = listener;
	}
}
