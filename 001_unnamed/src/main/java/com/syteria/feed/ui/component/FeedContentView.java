/*
 * Builds and shows a feed item's content as a vertical stack of sub-area shells taken from a
 * BusinessFeedData: title, summary, compact summary pictures, facemark picture area, a
 * single-picture or multi-picture area, remark, or a fallback title. setContentInfo fills the
 * ordered shells list and requests layout. onMeasure then gives each shell its top and sums their
 * heights, and onDraw draws them in the same order by moving the canvas down one shell height at a
 * time. When BitmapManager.enabled, leading shells with content width 5 and 6 are first rendered
 * into bitmaps from BitmapManager and copied to the canvas. Touches go to the shell under the
 * finger's y, and static helpers compute picture display sizes limited by screen width, a 1.78
 * aspect cap and screen dpi.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.app.QZoneContant;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.feed.business.model.CellSummaryInfo;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.widget.model.ClickedPicture;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FeedAreaClickListener;
import unnamed.ImageProcessorFactory;
import unnamed.FeedContentCallback;

/**
 * Feed 内容区域视图
 */
public class FeedContentView extends View implements FeedContentCallback, Recycleable {
	/**
	 * setContentInfo passes the kind to the image processor factory, and
	 * computePictureSizeWithLayout picks the single dynamic-photo size only when the page id
	 * equals this value.
	 */
	protected static final int KIND_FLAG_ONE = 1;
	protected static final int KIND_FLAG_THREE = 3;
	protected static final int KIND_REMARK = 5;
	/**
	 * Same value as KIND_FLAG_THREE; setContentInfo adds no picture area when kind equals it, even
	 * if pictures are passed.
	 */
	protected static final int KIND_MIXED = KIND_FLAG_THREE;

	/**
	 * Static, so every instance shares them; the picPageId 2 branch of
	 * computePictureSizeWithLayout overwrites them and reuses lastWidth as a fallback width when a
	 * computed size comes out zero.
	 */
	public static int lastWidth = 200;
	public static int lastHeight = 200;

	/**
	 * Also caps height at width × 1.78, e.g. a width of 300 allows at most 534.
	 */
	public static final float MAX_ASPECT_RATIO = 1.78f;// 图片长宽比例超过这个值时，按照最大值显示，避免图片过长

	/**
	 * Read once when the class is first loaded, so BaseApplication must already hold a context at
	 * that point; the values then stay fixed because the fields are static final.
	 */
	public static final int GUTTER_SIZE =
			BaseApplication.getContext().getResources().getDimensionPixelSize(2131427687);
	public static final int PICTURE_GAP =
			BaseApplication.getContext().getResources().getDimensionPixelSize(2131427688);

	/**
	 * getDimension returns a float that this cast truncates, while getDimensionPixelSize above
	 * rounds to whole pixels.
	 */
	protected static final int TITLE_SPACING =
			(int) BaseApplication.getContext().getResources().getDimension(2131427712);
	protected static final int DEFAULT_GAP =
			(int) BaseApplication.getContext().getResources().getDimension(2131427709);
	protected static final int PIC_SPACING =
			(int) BaseApplication.getContext().getResources().getDimension(2131427710);

	public static final float HALF_SCALE = 0.5f;
	public static final float DOUBLE_SCALE = 2.0f;
	/**
	 * Divisor for the screen's xdpi when capping upscaling: an xdpi of 327.6 gives a cap of about
	 * 2.0, and any xdpi below this value leaves the cap at 1.
	 */
	public static final float DPI_REFERENCE = 163.80933f;

	public FeedContentView(Context context) {
		super(context);
		init();
	}

	public FeedContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The bitmap lists exist only when BitmapManager.enabled; onDraw, recycle and pause check
		// the same flag before reaching the code that uses them.
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KbYlgk6GeOiMuwhqtYI6VRw==", 0);
		if (BitmapManager.enabled) {
			drawnBitmaps = new ArrayList<FeedBitmap>();
			visibleShells = new ArrayList<SubAreaShell>();
		}
	}

	/**
	 * Bitmaps holding the leading shells already rendered for the current frame; onDraw empties
	 * and refills this list on every pass.
	 */
	protected ArrayList<FeedBitmap> drawnBitmaps;
	/**
	 * Shells left after the rendered ones, drawn straight onto the canvas; also rebuilt on every
	 * draw.
	 */
	protected ArrayList<SubAreaShell> visibleShells;

	protected boolean isDirty;
	protected float density;

	protected int scrollOffset = 0;

	private SubAreaShell lastShell;
	/**
	 * Shell that received the last touch, kept so its press can be cancelled when the finger moves
	 * onto another shell.
	 */
	private SubAreaShell touchedShell;
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Set by setContentInfo; onDraw reads its draw width only when shells is non-empty, and only
	 * setContentInfo adds shells.
	 */
	private AreaLayoutParamsBase layoutParams;

	private int contentHeight;
	/**
	 * y positions, in view coordinates including top padding, where the single and multi picture
	 * areas were drawn on the last onDraw.
	 */
	private int singlePicTop;
	private int multiPicTop;

	// 供外部监听器访问私有字段
	public static SubAreaShell setLastShell(FeedContentView feedContentView, SubAreaShell shell) {
		// Returns the same shell so a caller can use the assignment as a value.
		feedContentView.lastShell = shell;
		return shell;
	}

	/**
	 * The width follows the measure spec, but the height ignores heightMeasureSpec and is the
	 * plain sum of shell heights, with no padding added.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KzcKWkqsva0vFmd7sPwnxuU4cAUgXzVEL", 0);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

		contentHeight = 0;

		// Each shell's top is the running total, e.g. heights 40, 120 and 30 give tops 0, 40 and
		// 160 and a height of 190; findShellAt and onTouchEvent depend on these tops.
		for (SubAreaShell shell : shells) {
			shell.setTop(contentHeight);
			contentHeight += shell.getHeight();
		}
		setMeasuredDimension(width, contentHeight);
	}

	/**
	 * 清理临时图片内存
	 */
	private void releaseBitmaps() {
		// Hands every drawn bitmap back to BitmapManager and empties both lists, so each draw
		// starts with nothing cached.
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3Kx1bKNnHyc1Rplc1TOAHRYZ4rwPz+MVS9", 0);
		visibleShells.clear();

		Iterator iter = drawnBitmaps.iterator();
		while (iter.hasNext()) {
			FeedBitmap bitmap = (FeedBitmap) iter.next();
			BitmapManager.getInstance().recycle(bitmap);
		}
		drawnBitmaps.clear();
	}

	/**
	 * 将开头的背景区域（类型 5）和标题区域（类型 6）预先绘制到缓存图片中，其余区域放入待绘制列表
	 * 
	 * @param shellList
	 */
	private void drawInvisibleShells(ArrayList shellList) {
		// Content width 5 and 6 serve as markers here. A type-5 first shell is rendered at the
		// bitmap's origin and the check moves to the second shell. If no bitmap is returned or it
		// is shorter than the shell, the bitmap goes back and the title step is skipped too, so
		// both shells are drawn live.
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3Kdcvm0mB6jbehqOLh4xxvjG6/MYF38ZMx", 0);
		FeedBitmap bitmap;
		SubAreaShell titleShell = null;
		int invisibleCount = 0;

		titleShell = shells.get(0);

		if (titleShell.getContentWidth() == 5) {
			SubAreaShell backShell = titleShell;
			bitmap = BitmapManager.getInstance().obtainBitmap(backShell.getHeight(), -921103);
			if (bitmap != null && backShell.getHeight() <= bitmap.getMaxHeight()) {
				backShell.drawAt(bitmap.getCanvas(), paint, 0, 0);
				drawnBitmaps.add(bitmap);
				// drawnHeight tells onDraw how many rows of this bitmap hold content.
				bitmap.drawnHeight += backShell.getHeight();
				invisibleCount = 1;
				if (shells.size() > 1) {
					titleShell = shells.get(1);
				} else {
					titleShell = null;
				}

			} else {
				BitmapManager.getInstance().recycle(bitmap);
				titleShell = null;
			}
		}

		// A type-6 title is cached only when it is the first shell or directly follows a cached
		// type-5 shell.
		if (titleShell != null && titleShell.getContentWidth() == 6) {
			bitmap = BitmapManager.getInstance().obtainBitmap(titleShell.getHeight(), -328966);
			if (bitmap != null && titleShell.getHeight() <= bitmap.getMaxHeight()) {
				titleShell.drawAt(bitmap.getCanvas(), paint, 0, 0);
				drawnBitmaps.add(bitmap);
				bitmap.drawnHeight += titleShell.getHeight();
				invisibleCount++;
			} else {
				BitmapManager.getInstance().recycle(bitmap);
			}
		}

		Iterator iter = shells.iterator();
		int count = 0;
		while (iter.hasNext()) {
			SubAreaShell shell = (SubAreaShell) iter.next();
			// Rendered shells are skipped by position, so they must lead the list; e.g.
			// invisibleCount 2 with 5 shells puts indexes 2 to 4 into visibleShells.
			if (count++ >= invisibleCount)
				visibleShells.add(shell);

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3Km0vlHo5dFTCKJvvB85fghy7CGq1gjpVH", 0);

		// Cached path, taken only with the manager enabled and at least one shell; everything else
		// falls to the live path below.
		if (BitmapManager.enabled && shells.size() > 0) {
			// 绘制前清理内存
			releaseBitmaps();
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());

			// top starts at the top padding so the picture tops recorded below are in view
			// coordinates, while the canvas itself is already shifted by the padding.
			int top = getPaddingTop();
			int offset=0;
			drawInvisibleShells(shells);
			// Cached bitmaps are stacked top to bottom; srcRect and drawnRect keep left and top at
			// 0 and share the draw width, e.g. drawn heights 60 and 40 land at rows 0–60 and
			// 60–100, leaving offset at 100.
			Iterator iter = drawnBitmaps.iterator();
			while (iter.hasNext()) {
				FeedBitmap feedBitmap = (FeedBitmap) iter.next();
				drawnRect.right = srcRect.right = layoutParams.getDrawWidth();
				srcRect.bottom = feedBitmap.drawnHeight;
				drawnRect.top= offset;
				drawnRect.bottom = offset+feedBitmap.drawnHeight;
				canvas.drawBitmap(feedBitmap.getBitmap(), srcRect, drawnRect, null);
				offset += feedBitmap.drawnHeight;
			}
			// Moves the canvas below the copied rows so the first live shell starts right after
			// them.
			canvas.translate(0, offset);
			top += offset;
			for (Iterator iterator = visibleShells.iterator(); iterator.hasNext();) {
				SubAreaShell shell = (SubAreaShell) iterator.next();
				if (shell.getArea() instanceof FeedSinglePicArea) {
					singlePicTop = top;
				} else if (shell.getArea() instanceof FeedMultiPicArea) {
					multiPicTop = top;
				}
				shell.draw(canvas, paint);
				// Each shell draws at its local origin, and this shift stacks them in the same
				// order and spacing onMeasure used for the tops.
				canvas.translate(0, shell.getHeight());
				top += shell.getHeight();
			}

			canvas.restore();

		} else {
			// Without the cache, every shell is drawn live in list order.
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			int top = getPaddingTop();
			for (Iterator iterator = shells.iterator(); iterator.hasNext();) {
				SubAreaShell shell = (SubAreaShell) iterator.next();

				if (shell.getArea() instanceof FeedSinglePicArea) {
					singlePicTop = top;
				} else if (shell.getArea() instanceof FeedMultiPicArea) {
					multiPicTop = top;
				}
				shell.draw(canvas, paint);
				canvas.translate(0, shell.getHeight());
				top += shell.getHeight();
			}
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3K6ln7fRVES22ptm7+MJFKwDU8I8WAY85oN6T0JQDZb0M=",
				0);
		// Shells are picked by y alone; moving onto another shell, or off all shells, cancels the
		// press on the one touched before.
		SubAreaShell targetShell = findShellAt(event.getX(), event.getY());
		if (targetShell != touchedShell) {
			if (touchedShell != null)
				touchedShell.cancelPress();
			touchedShell = targetShell;
		}

		boolean result = false;
		if (targetShell != null) {
			// A copy of the event is shifted up by the shell's top so the shell sees its own y,
			// and the copy is recycled once handled.
			MotionEvent shellEvent = MotionEvent.obtain(event);
			shellEvent.offsetLocation(0, -1 * targetShell.getTop());
			result = targetShell.handleTouchEvent(shellEvent);
			shellEvent.recycle();
			// An ACTION_UP that the shell does not consume is reported to the listener as
			// FeedElement.NOTHING with this feed's position.
			if (!result && event.getAction() == MotionEvent.ACTION_UP) {
				clickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(feedPosition), this);
			}
		} else {
			// Touches outside every shell get the default View handling.
			result = super.onTouchEvent(event);
		}
		return result;
	}

	private SubAreaShell findShellAt(float x, float y) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KO43w2IxS7P6vgMJGtoyZ4Lf2vUqUIbI+", 0);
		// The first shell whose top and bottom strictly contain y wins; x is ignored, and a y
		// equal to a shell's top or bottom selects no shell.
		SubAreaShell result = null;

		for (Iterator iterator = shells.iterator(); iterator.hasNext();) {
			SubAreaShell shell = (SubAreaShell) iterator.next();
			if (y > shell.getTop() && y < shell.getBottom()) {
				result = shell;
				break;
			}
		}

		return result;
	}

	public void recycle() {
		// Drops the cached bitmaps, returns all shells through SubAreaShell.recycle and tells both
		// picture areas, leaving no shells until setContentInfo runs again.
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KtsD89Fx9GlOeK8D8/jFUvQ==", 0);
		if (BitmapManager.enabled)
			releaseBitmaps();
		recycleShells(shells);
		multiPicArea.onRecycle();
		singlePicArea.onRecycle();
	}

	public void pause() {
		// Releases cached bitmaps and pauses both picture areas; resume does not restore the
		// bitmaps, and the next onDraw renders them again.
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KGkAwJNqm5M0wNdQbM3afCg==", 0);
		if (BitmapManager.enabled)
			releaseBitmaps();
		multiPicArea.pause();
		singlePicArea.pause();
	}

	public void resume() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KQNMw2Ar8wOJeZg0ydqRwNw==", 0);
		singlePicArea.resume();
		multiPicArea.resume();
	}

	/**
	 * Called for NOTHING clicks from onTouchEvent and PHOTO clicks from onImageTagClick.
	 */
	public OnFeedElementClickListener clickListener;
	/**
	 * Passed with every click this view reports and stored in each ClickedPicture.
	 */
	public int feedPosition;

	public void setOnFeedElementClickListener(OnFeedElementClickListener clickListener) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KQ86MqEH3EmfaqkCiGJ/FYO9K8YF+ubDBuGDfqQgjjDZY2YyiEQvitIguCjQu/zGMJFGtYCOe/M+yN1xAgqL+og==",
				0);
		this.clickListener = clickListener;
	}

	public boolean showingOriginal;// 是否显示转发原内容
	protected BusinessFeedData feedData;
	private boolean isCompact;
	private int pictureCount;

	public void setMyFeedContentInfo(BusinessFeedData feedData, boolean bLimitModel) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3K87uFuTettpkl680EnExgks2r+G9AXCdoZ5T6XcFwYnoy3VvbeUMyqZ9GxxZK65OCLsIarWCOlUc=",
				0);
	}

	private static void setVisibilityByFlag(View view, BusinessFeedData feedData, boolean hide) {
		if ((feedData.getFeedCommInfo().feedsAttr & 2L) <= 0L && !hide) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 设定源数据
	 * 
	 * @param feedData 数据源
	 * @param hasContent 调用方是否已有内容
	 */
	public void setContentInfo(AreaLayoutParamsBase layoutParams, BusinessFeedData feedData, PictureInfo[] pictures, int kind,
			boolean showingOriginal, boolean isCompact, boolean hasContent) {
		// Rebuilds the shell list in display order for one feed. hasContent switches on as soon as
		// any shell is added; it picks the picture top offset and decides whether the fallback
		// title appears.
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3K2Hbz559nX3rE6+EHfjJOsS/E9W9CcLKE2s4aW014Av+0uy1bKG8urp57Vdsb7+6LLNfxzqX4rdR4CKXs7ZQoUr493UxS4NVQORKluRVAr1I5EqW5FUCvUsb5fdd2HOsN",
				0);
		// These fields are stored before the null check, so they keep the new values even when
		// feedData is null.
		this.layoutParams = layoutParams;
		this.showingOriginal = showingOriginal;
		this.feedData = feedData;
		// Old shells go back first; with null data the list stays empty and the relayout measures
		// a height of zero.
		recycleShells(shells);
		if (feedData == null) {
			requestLayout();
			return;
		}
		// preCalculate runs only while hasCalculate is false.
		if (!feedData.hasCalculate) {
			feedData.preCalculate();
		}
		String contentDescription = "";

		this.isCompact = isCompact;
		final CellTitleInfo titleInfo;// 标题

		// When showingOriginal is set, each cell below is read from getOriginalFeed() instead of
		// the feed itself.
		if (showingOriginal) {
			titleInfo = feedData.getOriginalFeed().getTitleInfoV2();
		} else {
			titleInfo = feedData.getTitleInfoV2();
		}

		// Titles are added only when isCompact is false.
		if (!isCompact)
		if (titleInfo != null && !TextUtils.isEmpty(titleInfo.title)) {
			SubAreaShell subShell=SubAreaShell.obtain(AreaManager.getInstance().createTitleArea(layoutParams,titleInfo, showingOriginal,titleInfo.titleKey));
			if (isCompact) {
				subShell.setPaddingBottom(DEFAULT_GAP);
			}
			subShell.setView(FeedContentView.this);
			subShell.setClickListener(areaClickListener);
			subShell.setView(this);
			subShell.setOffsetY(AreaManager.mediumSpacing);
			shells.add(subShell);

			// contentDescription joins the title, summary, remark and fallback title with no
			// separator.
			contentDescription = titleInfo.title;
			hasContent = true;
		}

		final com.syteria.proxy.feedcomponent.model.CellSummary summary;// 摘要

		if (showingOriginal) {
			summary = feedData.getOriginalFeed().getCellSummaryV2();
		} else {
			summary = feedData.getCellSummaryV2();
		}
		// Skipped when setHideSummary(true) was called or the summary text is empty.
		if (!hideSummary &&summary!=null&& !TextUtils.isEmpty(summary.summary)) {
			SubAreaShell subShell=SubAreaShell.obtain(AreaManager.getInstance().createSummaryArea(layoutParams,summary, showingOriginal,summary.cellKey));
			// Layout param 7 supplies the summary's top offset, DEFAULT_GAP when absent.
			subShell.setOffsetY(((Integer) layoutParams.getParam(7, Integer.valueOf(DEFAULT_GAP))).intValue());
			if (isCompact || showingOriginal) {
				subShell.setPaddingBottom(DEFAULT_GAP);
			}
			subShell.setView(FeedContentView.this);
			subShell.setClickListener(areaClickListener);
			subShell.setView(this);
			shells.add(subShell);
			hasContent = true;
			contentDescription += summary.summary;

		}
		// Compact mode takes its pictures from the feed's own summary, even when showingOriginal
		// is set.
		if (isCompact && feedData.getCellSummaryV2() != null) {// 紧凑模式下显示摘要中的图片
			ArrayList arrayList = feedData.getCellSummaryV2().pictures;
			if (arrayList != null && arrayList.size() > 0) {
				SubAreaShell subShell=SubAreaShell.obtain(AreaManager.getInstance().createCommentPicAreaFromList(layoutParams,arrayList));
				subShell.setView(FeedContentView.this);
				shells.add(subShell);
				hasContent = true;
			}

		}

		final CellPictureInfo pictureInfo;// 图片信息

		if (showingOriginal) {
			pictureInfo = feedData.getOriginalFeed().getPictureInfo();
		} else {
			pictureInfo = feedData.getPictureInfo();
		}
		// The picture-info area is added only when facemarksString is non-empty.
		if (pictureInfo != null && !TextUtils.isEmpty(pictureInfo.facemarksString)) {
			SubAreaShell subShell=SubAreaShell.obtain(AreaManager.getInstance().createPictureArea(layoutParams,pictureInfo, showingOriginal,pictureInfo.facemarkTag, false));
			subShell.setOffsetY(DEFAULT_GAP);
			subShell.setView(FeedContentView.this);
			subShell.setClickListener(areaClickListener);
			subShell.setView(this);
			shells.add(subShell);

			hasContent = true;

		}

		// The count includes null entries, and pictures are skipped entirely when kind is
		// KIND_MIXED.
		pictureCount = getPictureCount(pictures);
		boolean displayPictures = kind != KIND_MIXED && pictureCount > 0;

		if (displayPictures && pictures != null && pictures.length > 0) {// 图片
			// Layout param 9, false when absent, sends even a single picture to the multi-picture
			// area.
			boolean compactMode = (Boolean) layoutParams.getParam(9, Boolean.valueOf(false));

			// The single-picture area is one reused field; its size is computed first, and the
			// same size is given to the image processor and the area.
			if (pictureCount == 1 && !compactMode) {
				PictureInfo pictureInfo1 = pictures[0];

				int[] imageSize = computePictureSizeWithLayout(layoutParams, pictureInfo1, kind, showingOriginal);

				if (urlProvider != null && pictureInfo1 != null) {
					pictureInfo1.setImageProcessor(urlProvider.createFeedImageProcessor(kind, pictures[0], imageSize[0], imageSize[1]));
				}
				singlePicArea.setPicture(pictureInfo1, imageSize[0], imageSize[1]);

				SubAreaShell subShell = SubAreaShell.obtain(singlePicArea);
				// With param 7 present it is used only when content precedes the picture,
				// otherwise DEFAULT_GAP; e.g. 12 after a title gives an offset of 12. Without
				// param 7 the offset is PIC_SPACING.
				int top = (Integer) layoutParams.getParam(7, Integer.valueOf(-1));
				if (top != -1) {
					subShell.setOffsetY(hasContent ? top : DEFAULT_GAP);
				} else {
					subShell.setOffsetY(PIC_SPACING);
				}
				// A forwarded original gets twice PIC_SPACING of bottom and right padding.
				if (showingOriginal) {
					subShell.setPaddingBottom(PIC_SPACING * 2);
					subShell.setPaddingRight(PIC_SPACING * 2);
				}
				subShell.setView(FeedContentView.this);
				subShell.setClickListener(areaClickListener);

				shells.add(subShell);

			} else {// 图组

				if (urlProvider != null) {
					// Every non-null picture gets a processor with a square cellWidth × cellWidth
					// target.
					for (PictureInfo pictureInfo1 : pictures) {
						if (pictureInfo1 != null)
							pictureInfo1.setImageProcessor(urlProvider.createCropByPivotProcessor(kind, pictureInfo1, layoutParams.getConstants()
									.cellWidth, layoutParams.getConstants().cellWidth));
					}
				}

				FeedMultiPicArea needMultiArea = multiPicArea;
				needMultiArea.setLayoutParams(layoutParams);
				multiPicArea.setPicInfos(pictures);
				// The reused multi area receives the new params and pictures and is measured
				// before it is wrapped in a shell.
				needMultiArea.measure(0, 0);

				SubAreaShell subShell = SubAreaShell.obtain(needMultiArea);
				subShell.setView(FeedContentView.this);
				subShell.setClickListener(areaClickListener);

				int top = (Integer) layoutParams.getParam(7, Integer.valueOf(-1));
				if (top != -1) {
					subShell.setOffsetY(hasContent ? top : DEFAULT_GAP);
				} else {
					subShell.setOffsetY(PIC_SPACING);
				}
				if (showingOriginal) {
					subShell.setPaddingBottom(PIC_SPACING * 2);
					subShell.setPaddingRight(PIC_SPACING * 2);
				}
				shells.add(subShell);
			}
			// Set after either picture path, which keeps the fallback title out.
			hasContent = true;
		}

		final CellRemarkInfo remarkInfo;// 补充信息展示

		if (showingOriginal) {
			remarkInfo = feedData.getOriginalFeed().getRemarkInfo();
		} else {
			remarkInfo = feedData.getRemarkInfo();
		}
		if (remarkInfo != null && !TextUtils.isEmpty(remarkInfo.remark)) {

			SubAreaShell subShell=SubAreaShell.obtain(AreaManager.getInstance().createSimpleTextArea(layoutParams, remarkInfo.remark, remarkInfo.getRemarkKey()));
			// The remark shell is always offset by DEFAULT_GAP.
			subShell.setOffsetY(DEFAULT_GAP);
			subShell.setView(FeedContentView.this);
			subShell.setClickListener(areaClickListener);

			subShell.setView(this);
			shells.add(subShell);
			contentDescription += remarkInfo.remark;
			hasContent = true;

		}

		// 没有内容，或者没显示有效内容时显示简单标题
		if (!hasContent && !showingOriginal) {
			// Fallback text appears only when nothing was added and the feed is not shown as an
			// original: appIds 2 and 4 share one string, 202 and 311 share another, and other
			// appIds get none.
			String defaultText = null;
			switch (feedData.getFeedCommInfo().appId) {
			case 2:
			case 4:
				defaultText = BaseApplication.getContext().getString(2131559460);
				break;
			case 202:
				defaultText = BaseApplication.getContext().getString(2131559461);
				break;
			case 311:
				defaultText = BaseApplication.getContext().getString(2131559461);
				break;
			default:
				defaultText = null;

			}
			if (defaultText != null) {
				CellTitleInfo defaultTitle = new CellTitleInfo();
				defaultTitle.title = defaultText;
				defaultTitle.titleText = defaultText;

				// As with the main title, the fallback title is skipped in compact mode.
				if (!isCompact)
				if (defaultTitle != null && !TextUtils.isEmpty(defaultTitle.title)) {
					SubAreaShell subShell=SubAreaShell.obtain(AreaManager.getInstance().createTitleArea(layoutParams,defaultTitle, showingOriginal,defaultTitle.titleKey));
					subShell.setView(FeedContentView.this);
					subShell.setClickListener(areaClickListener);

					subShell.setView(this);
					shells.add(subShell);
					contentDescription += defaultTitle.title;

				}
			}
		}

		setContentDescription(contentDescription);
		// requestLayout makes onMeasure reassign the shell tops and the height.
		requestLayout();
	}

	protected static void recycleShells(ArrayList shellList) {
		// Each shell goes back through SubAreaShell.recycle, and the list is cleared so the shells
		// are not used again.
		for (Object object : shellList) {
			SubAreaShell shell = (SubAreaShell) object;
			SubAreaShell.recycle(shell);
		}
		shellList.clear();
	}

	/**
	 * List order is the vertical order used by onMeasure, onDraw and findShellAt.
	 */
	private final ArrayList<SubAreaShell> shells = new ArrayList<SubAreaShell>();
	protected boolean hideSummary = false;

	/**
	 * Created once per view and reused for every feed bound to it.
	 */
	protected final FeedMultiPicArea multiPicArea = new FeedMultiPicArea();
	protected final FeedSinglePicArea singlePicArea = new FeedSinglePicArea();
	protected final ImageProcessorFactory urlProvider = new ImageProcessorFactory(this, null);

	public void setHideSummary(boolean hideSummary) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3Kcv8ABeHEOUeyfOz22PKBlF9l91eJDbgjnivA/P4xVL0=",
				0);
		this.hideSummary = hideSummary;
	}

	public static int getPictureCount(PictureInfo[] pictures) {
		// A null array counts as 0, and null entries are counted.
		return pictures != null ? pictures.length : 0;
	}

	public static int[] computePictureSize(PictureInfo pictureInfo, int picPageId, boolean showOriginalContent) {
		// Same as computePictureSizeWithLayout, using AreaLayoutParams' default params.
		return computePictureSizeWithLayout(AreaLayoutParams.getDefaultParams(), pictureInfo, picPageId, showOriginalContent);
	}

	/**
	 * Returns {width, height}. A dynamic photo uses its URL size, or the fixed single (picPageId
	 * 1) or general dynamic size when either side is zero, and stays {0, 0} when it has no URL.
	 * The take-photo button gets fixed sizes, picPageId 2 scales against a target box, and
	 * everything else goes through computeUrlSize with the 1.78 height cap.
	 */
	public static int[] computePictureSizeWithLayout(AreaLayoutParamsBase layoutParams, PictureInfo pictureInfo, int picPageId,
			boolean showOriginalContent) {
		int width = 0;
		int height = 0;
		if (pictureInfo.isDynamicPhoto()) {
			PictureUrl picurl = pictureInfo.getUrl();
			if (picurl != null) {
				width = picurl.width;
				height = picurl.height;
				if (width == 0 || height == 0) {
					width = picPageId == 1 ? QZoneContant.SINGLE_DYNAMIC_WIDTH : QZoneContant.DYNAMIC_WIDTH;
					height = picPageId == 1 ? QZoneContant.SINGLE_DYNAMIC_HEIGHT : QZoneContant.DYNAMIC_HEIGHT;
				}
			}
		} else if (pictureInfo.isTakePhotoButton()) {

			width = QZoneContant.TAKE_PHOTO_WIDTH;
			height = QZoneContant.TAKE_PHOTO_HEIGHT;
		} else if (picPageId == 2) {

			PictureUrl purl = pictureInfo.getUrl();
			width = purl.width;
			height = purl.height;

			// 设置最大的宽度
			int targetWidth = 220;
			// The target width stays 220 for widths up to 220, becomes the picture's own width
			// when between 220 and the available width (screen width minus PICTURE_GAP, and minus
			// two more for originals), and becomes the available width when wider or when the
			// width is 0.
			if (width > 220 && width < (layoutParams.getScreenWidth() - PICTURE_GAP - ((showOriginalContent) ? PICTURE_GAP * 2 : 0))) {
				targetWidth = width;
			} else if (width > (layoutParams.getScreenWidth() - PICTURE_GAP - ((showOriginalContent) ? PICTURE_GAP * 2 : 0))
					|| width == 0) {// 防止原图宽度大于屏幕宽度
				targetWidth = (layoutParams.getScreenWidth() - PICTURE_GAP - ((showOriginalContent) ? PICTURE_GAP * 2 : 0));
			}

			boolean needAddLines = false;

			// Tall example: 300×900 exceeds 300 × 1.78 = 534, so needAddLines is set. The target
			// box is 300×533, the width factor 1 wins, the width stays 300 and the height is cut
			// to min(900, 534) = 534.
			if (width * MAX_ASPECT_RATIO < height) {
				needAddLines = true;
			}
			// A picture wider than 1.78 times its height always targets the full available width.
			if (height * MAX_ASPECT_RATIO < width) {
				targetWidth = (layoutParams.getScreenWidth() - PICTURE_GAP - ((showOriginalContent) ? PICTURE_GAP * 2 : 0));
			}

			// The target box height is the width times 16/9, e.g. 220 gives 391.
			lastWidth = targetWidth;
			lastHeight = (int) (lastWidth * 1.7777778f);
			// Pictures already the size of the target box are left unscaled.
			if (width != lastWidth || height != lastHeight) {
				float multiplyHeight = (float) lastHeight / height;
				float multiplyWidth = (float) lastWidth / width;
				float multiply = Math.min(multiplyWidth, multiplyHeight);
				// Tall pictures ignore the height fit and scale to at least their own width, or to
				// fit the available width when they are wider than it.
				if (needAddLines) {
					float maxFactor = (float) lastWidth / width;
					if (width > (layoutParams.getScreenWidth() - PICTURE_GAP - ((showOriginalContent) ? PICTURE_GAP * 2 : 0))) {
						float maxWidthFactor = (float) (layoutParams.getScreenWidth() - PICTURE_GAP - ((showOriginalContent) ? PICTURE_GAP * 2
								: 0))
								/ width; // 扩大到最大宽度
						multiply = Math.max(maxWidthFactor, maxFactor);
					} else {
						multiply = Math.max(1f, maxFactor);
					}
				}

				// 放大倍数不超过屏幕 dpi 与基准 dpi 之比
				float mutiplyBase = Math.max(1f,
						BaseApplication.getContext().getResources().getDisplayMetrics().xdpi / DPI_REFERENCE);

				// Small example: 100×80 with box 220×391 gives min(2.2, 4.89) = 2.2. An xdpi of
				// 327.6 caps this at 2.0, so the result is 200×160.
				multiply = Math.min(multiply, mutiplyBase);

				// A non-zero maxScalePercent caps the factor further, e.g. 150 caps it at 1.5.
				if (purl.maxScalePercent != 0 && multiply > purl.maxScalePercent / 100.0f) {
					multiply = purl.maxScalePercent / 100.0f;
				}

				width = (int) (width * multiply);

				// 截掉不在比例内的高度
				height = (int) Math.min(height * multiply, width * MAX_ASPECT_RATIO);
				// The last size records this result, falling back to targetWidth when the scaled
				// width or height is zero.
				lastWidth = width == 0 ? targetWidth : width;
				int scaledHeight = (int) (multiply * purl.height);
				lastHeight = scaledHeight != 0 ? scaledHeight : targetWidth;
			}

			// On a zero side the width comes from lastWidth, which a previous call may have set,
			// or 220, and the height becomes width / 1.78, e.g. 220 gives 123.
			if (width == 0 || height == 0) {
				if (lastWidth > 0) {
					width = lastWidth;
				} else {
					width = 220;
				}
				height = (int) (width / MAX_ASPECT_RATIO);
			}
		} else {
			// computeUrlSize already limits the height to 1.78 times the available width; this
			// then limits it to 1.78 times the returned width.
			int[] urlSize = computeUrlSize(layoutParams, pictureInfo.getUrl());
			width = urlSize[0];
			height = (int) Math.min(urlSize[1], width * MAX_ASPECT_RATIO);
		}
		return new int[] { width, height };
	}

	private static int[] computeUrlSize(AreaLayoutParamsBase layoutParams, PictureUrl pictureUrl) {
		int width = 0;
		int height = 0;
		// Available width is the screen minus GUTTER_SIZE and PICTURE_GAP on both sides. An
		// unknown width fills it, with height = width / 1.78. Otherwise the picture shrinks
		// proportionally but never grows, e.g. 1200×900 with 600 available gives 600×450.
		int outerEdge = GUTTER_SIZE + PICTURE_GAP;
		int actualWidth = layoutParams.getScreenWidth() - outerEdge * 2;
		if (pictureUrl.width == 0) {
			height = (int) (actualWidth / (double) MAX_ASPECT_RATIO);
			width = actualWidth;
		} else {
			int targetWidth = Math.min(pictureUrl.width, actualWidth);
			int targetHeight = (int) ((pictureUrl.height * (targetWidth / (pictureUrl.width * 1.0))));
			int largest = (int) ((double) MAX_ASPECT_RATIO * actualWidth);
			width = targetWidth;
			if (targetHeight > largest) {
				height = largest;
			} else {
				height = targetHeight;
			}
		}
		return new int[] { width, height };
	}

	public static boolean isCompact(FeedContentView feedContentView){
		return feedContentView.isCompact;
	}

	@Override
	public void onImageTagClick(FeedMultiPicArea area, Object tag) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3Ke70Z3PHvgLRNOJnGVSP4oq4zEllHh1dU1leI8gb/87IBG0Ldo3F24Q==",
				0);
		if (tag != null && tag instanceof FeedContent.FeedImageTagData) {
			FeedContent.FeedImageTagData tagData = (FeedContent.FeedImageTagData) tag;
			ClickedPicture clickedImage = new ClickedPicture(feedPosition, tagData.index, null, showingOriginal);

			clickListener.onElementClick(FeedElement.PHOTO, clickedImage, this);

		}

	}

	protected SubAreaShell.OnAreaClickListener areaClickListener = new FeedAreaClickListener(this);
	/**
	 * Both rects are reused on every draw; only their right, top and bottom change in onDraw, so
	 * left stays 0.
	 */
	protected Rect drawnRect=new Rect();
	protected Rect srcRect=new Rect();
}
