/*
 * Lays out a list of TextCell items into wrapped lines inside a host ReMeasureableLayout, draws
 * them, and turns touch events into cell clicks, highlights and long-press timing. onMeasure calls
 * doLayout when the text or the available width changed. doLayout runs layoutAllCells, which
 * splits cells across lines with fitCharCount, findNewlineIndex and adjustBreakIndex and records
 * each piece and its Rect in a MeasuredLine through appendCellPart and addCellToLine. When
 * maxLines is exceeded or alwaysShowMore is set, layoutEllipsis trims the last allowed line and a
 * "查看全文" cell may be added. draw, onTouchEvent and the text getters read the lines, lineHeights
 * and rects left by the last onMeasure, and the press fields are shared between touch handling,
 * highlightRange, draw and getCopyableText.
 */
package com.syteria.feed.ui.comment.util;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.config.BaseConfig;
import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener;
import com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener;
import com.syteria.util.EmotcationUtils;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.EmoCell;
import com.syteria.widget.textwidget.EmoObjectPool;
import com.syteria.widget.textwidget.ReasignablePair;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.syteria.widget.util.ReMeasureableLayout;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import unnamed.TextCellOperater;

public class TextCellLayout {
	/**
	 * Delay in milliseconds for handler message 0 posted on ACTION_DOWN; if no move or up removes
	 * the message first, the handler receives it with the down coordinates and the long-click
	 * listener.
	 */
	private static final long LONG_CLICK_TRIG_TIME = 600;// 多长时间没有up之前，判定为长按
	private static final int maxCharCount = 30;
	/** 大段文字逐字测量费cpu，所以一次最多只测量前defaultMaxMeasureCount个字符 */
	private static int defaultMaxMeasureCount = 100;
	/** 是否需要重新考虑宽度问题 */
	private boolean needsRebuild;
	private boolean fixedHeight = false;
    /**
     * Source cells as given by the caller. Layout places copies of pieces of them, but
     * layoutAllCells also writes the emoji-replaced text back into these objects.
     */
    private ArrayList cells;
    /**
     * Holds the content width while doLayout and layoutEllipsis run, then onMeasure overwrites it
     * with maxLineWidth plus padding, so the next comparison in onMeasure is against the last
     * measured outer width.
     */
    private int layoutWidth;
    /**
     * Created lazily by doLayout as a type-5 ColorTextCell and reused on every later layout.
     */
    private ColorTextCell moreCell;

    /** 是否已经展开（全文/收起）*/
	private boolean expanded = false;
	/** 当前x和y坐标，用于布局 */
	private int currentX = 0;
	private int currentY = 0;
	private int totalHeight;
    /**
     * Font line height from updateFontMetrics; per-line heights used for layout come from each
     * cell's own getHeight instead.
     */
    private int lineHeight;

    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Extra margin added around highlight rectangles, and four times this around hit-test
	 * rectangles; it starts at 0.
	 */
	private float padding;

	/**
	 * When true, draw highlights copyable cells; clearPressState sets it back to false.
	 */
	public boolean copyMode;

	/**
	 * One MeasuredLine per visual row, index-aligned with lineHeights, so both lists must be grown
	 * and cleared together.
	 */
	private ArrayList lines = new ArrayList<MeasuredLine>();
	/**
	 * 行高列表，也许这样效率不高，但是方便
	 */
	private ArrayList lineHeights = new ArrayList<Integer>();

	/** 布局中最宽一行的宽度 */
	private int maxLineWidth = 0;
	/** 宿主控件 */
	public ReMeasureableLayout hostLayout;
	// 点击监听
	private OnCellClickListener cellClickListener;
	
	private String ellipsis = "...";
	/**
	 * One shared "..." cell (type 0) that layoutEllipsis appends to a line when it cannot be glued
	 * onto the text itself.
	 */
	private TextCell ellipsisCell = new TextCell(0, ellipsis);

	public TextCellLayout(ReMeasureableLayout hostLayout) {
		this.hostLayout = hostLayout;
	}

	/**
	 * Only stores the values; they take effect at the next onMeasure or draw, and no remeasure is
	 * requested.
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	/** 左，上，右，下边框距 */
	private int paddingLeft = 0, paddingTop = 0, paddingRight = 0,
			paddingBottom = 0;

	public void setDrawPressedBackground(boolean e) {
		drawPressedBackground = e;
	}
	
	/**
	 * After onMeasure this value includes left and right padding.
	 */
	public int getMaxLineWidth() {
		return maxLineWidth;
	}
	
	public int getTotalHeight() {
		return totalHeight;
	}
	
	/**是否有全文选项*/
	private boolean moreEnabled = true;
	/**消费掉没有字的区域*/
	private boolean consumeEmptyTouch = true;
	
	/**响应点击（包括高亮变色）*/
	private boolean clickEnabled = true;

	/**自动换行*/
	private boolean autoWrap = true;

	/**高亮使能*/
	private boolean highlightEnabled = true;
	/**设置全文选项*/
	private boolean showMoreEnabled = false;
	
	private boolean alwaysShowMore = false;
	
	private CellTextView.OnTextOperater textOperater = new TextCellOperater(this);
	/** 取当前的各个位置的宽度 */
	private float[] tempWidthsBuffer = new float[maxCharCount];
	public void setTextOperater(CellTextView.OnTextOperater operater) {
		textOperater = operater;
	}
	
    /**
     * Casts each element to TextCell; a null list is ignored.
     */
    public  static void setCanCopy(ArrayList list,boolean canCopy){
        if(list!=null) {
		 int size = list.size();
         for(int i=0;i<size;i++) {
        	 ((TextCell)list.get(i)).setCanCopy(canCopy);
         }
		}
    }
	
	public void setShowMoreEnabled(boolean showMoreEnabled) {
		this.showMoreEnabled = showMoreEnabled;
	}

	public void setClickEnabled(boolean clickEnabled) {
		this.clickEnabled = clickEnabled;
	}
	
	public void setAutoWrap(boolean autoWrap) {
		this.autoWrap = autoWrap;
	}
	
	public void setHighlightEnabled(boolean highlightEnabled) {
		this.highlightEnabled = highlightEnabled;
	}
	
	public void setConsumeEmptyTouch(boolean e) {
		consumeEmptyTouch = e;
	}

	public void setMoreEnabled(boolean e) {
		moreEnabled = e;
	}
	
	public void setOnCellClickListener(OnCellClickListener cellClickListener) {
		this.cellClickListener = cellClickListener;
	}

	/**
	 * Any exception from the clipboard lookup or setText shows the failure toast instead of
	 * propagating.
	 */
	public void copyToClipboard(String copy) {
		try {
			ClipboardManager cm = (ClipboardManager) BaseApplication
					.getContext().getSystemService(
							BaseApplication.CLIPBOARD_SERVICE);
			cm.setText(copy);
			ToastUtil.showToast("复制成功");
		} catch (Exception e) {
			ToastUtil.showToast("复制失败");
		}
	}

	/**最大行数*/
	private int maxLines = -1;
	/**
	 * Values of 0 or below mean no limit, because layoutAllCells checks maxLines > 0. No remeasure
	 * is requested.
	 */
	public void setMaxLines(int e) {
		maxLines = e;
	}

	public void setTextFromResource(int id){
		setText2(BaseApplication.getContext().getResources().getString(id));
	}
	
	/**
	 * Replaces all cells with a single type-0 TextCell holding the whole string.
	 */
	public void setText2(String text) {
		cells = new ArrayList();
		cells.add(new TextCell(0, text));
		requestMeasure();
	}
	
	/**
	 * Keeps the caller's list itself, so later changes to it show up at the next layout.
	 */
	public void setCells(ArrayList cells) {
		this.cells = cells;
		requestMeasure();
	}

	public void setCell(TextCell cell) {
		this.cells = new ArrayList();
		cells.add(cell);
		requestMeasure();
	}
	
    public void setFakeBold(boolean b){
    	paint.setFakeBoldText(b);
    }

    /**
     * Joins the texts of the given source cells, skipping null texts; a null list gives "".
     */
    public static String getPlainText(ArrayList list){
    	if (list==null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		 int size = list.size();
         for(int i=0;i<size;i++) {
 			String o = ((TextCell)list.get(i)).getText();
        	 if(o!=null) {
        		 sb.append(o);
        	 }
         }
 		return sb.toString();
    }

    /**
     * Reads laid-out lines rather than source cells, so text cut away by maxLines is missing and
     * an added "..." or "查看全文" piece is included if copyable. If the pressed cell is a
     * non-copyable type-3 cell, only pieces sharing its linebreakSeq are collected; otherwise
     * every copyable piece is.
     */
    public final String getCopyableText() {
		if (cells==null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();

		int size = lines.size();
		for (int i=0;i<size;i++){
			MeasuredLine line = (MeasuredLine) lines.get(i);
			int lineSize = line.getCount();
			for (int j=0;j<lineSize;j++){
				TextCell tc = line.getCell(j);
				if(pressedCell!=null&&!pressedCell.canCopy()&&(pressedCell.type== 3)){
					if (tc.linebreakSeq== pressedCell.linebreakSeq) {
						sb.append(tc.getText());
					}
				} else if (tc.canCopy()){
					sb.append(tc.getText());
				}
			}
		}

		return sb.toString();
	}

    /**
     * Returns null when no cells were set, unlike getCopyableText which returns "". Otherwise
     * joins every laid-out piece, including ellipsis or more cells.
     */
    public String getAllText() {
		if( cells==null ){
			return null;
		}
		StringBuilder sb = new StringBuilder();

		int size = lines.size();
		for(int i=0;i<size;i++) {
			MeasuredLine line = (MeasuredLine) lines.get(i);
			int lineSize = line.getCount();
			for(int j=0;j<lineSize;j++) {
				TextCell tc = line.getCell(j);
				sb.append(tc.getText());
			}
		}
		return sb.toString();
	}

    public void setTextSize(float textSize) {
    	paint.setTextSize(textSize);
    	updateFontMetrics(textSize);
    	requestMeasure();
	}

	/**
	 * lineHeight is ceil(descent - top); for example top -30.2 and descent 7.9 give 38.1, rounded
	 * up to 38.
	 */
	private void updateFontMetrics(float textSize) {
		paint.setTextSize(textSize);
        Paint.FontMetrics fm=paint.getFontMetrics();
        lineHeight=(int) Math.ceil(fm.descent-fm.top);
	}
    public float getTextSize() {
		return paint.getTextSize();
	}
    /**
     * Default colors handed to every TextCell.draw call.
     */
    private int textColor = Color.BLACK;
	private int linkColor = Color.GREEN;


	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Added once above the first line and again between lines; 2dp converted to pixels.
	 */
	private int lineSpacing = ViewUtils.dip2px(2.0F);
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}


	public void setLinkColor(int linkColor) {
		this.linkColor = linkColor;
	}
    
    private ColorStateList textColorList = null;
    private ColorStateList linkColorList = null;

	public void setTextColorList(ColorStateList textColorList) {
		this.textColorList = textColorList;
	}
    
	public void setLinkColorList(ColorStateList linkColorList) {
		this.linkColorList = linkColorList;
	}


	/**高亮颜色*/
	private int highlightColor = 0xffd5d5d5;
	public void setHighlightColor(int color){
		this.highlightColor = color;
	}
	
	private String getMeasureModeName(int mode) {
    	if(mode == View.MeasureSpec.UNSPECIFIED)
    		return "UNSPECIFIED";
    	else if(mode == View.MeasureSpec.EXACTLY)
    		return "EXACTLY";
    	else if(mode == View.MeasureSpec.AT_MOST)
    		return "AT_MOST";
    	else
    		return "";
    }
	
    /**
     * 标记为需要重新测量，下次onMeasure时重新布局
     */
	private boolean needsMeasure = true;
    /**
     * Only sets the flag; the host is neither invalidated nor asked to relayout here.
     */
    public void requestMeasure() {
    	needsMeasure = true;
    }
    
    public void forceRebuild() {
    	needsRebuild = true;
		requestMeasure();
    }

	public void setFixedHeight(boolean b) {
		fixedHeight = b;
	}

	/**
	 * Subtracts horizontal padding, falls back to the screen width when the spec size leaves 0,
	 * and caps the width at maxWidth when that is positive. Layout runs only if a measure was
	 * requested or the width differs from layoutWidth. heightSpec is not read, so the height is
	 * always what the lines need.
	 */
	public void onMeasure(int widthSpec, int heightSpec){
    	int widthMeasureMode = View.MeasureSpec.getMode(widthSpec);
    	int widthSpecSize = View.MeasureSpec.getSize(widthSpec) - paddingLeft - paddingRight;
    	
    	if(widthSpecSize == 0) widthSpecSize = BaseConfig.getScreenWidth();
    	if(maxWidth > 0 && maxWidth < widthSpecSize) {
    		widthSpecSize = (int) maxWidth;
    	}
    	
    	if(needsMeasure || layoutWidth!=widthSpecSize)
    	{
    		needsMeasure = false;
    		layoutWidth = widthSpecSize;
    		
    		doLayout(widthSpecSize);
    		//测量宽度
    		if(widthMeasureMode == View.MeasureSpec.EXACTLY)
    		{
    			maxLineWidth = layoutWidth;
    		}
    		
        	//测量高度
    		int requiredHeight = 0;
    		
    		int lineSpace = lineSpacing;
    		
    		// Height is lineSpacing plus lineSpacing + height for each line. For two lines of 40
    		// and spacing 4 this gives 4 + 44 + 44 = 92, matching the first row starting at y 4
    		// and leaving one spacing below the last row, before padding is added.
    		for(int i=lineHeights.size()-1;i>=0;i--) {
    			lineSpace +=lineSpacing+(Integer)lineHeights.get(i);
    		}
    		
    		requiredHeight = lineSpace+paddingTop + paddingBottom;    		
    		
    		// From here on maxLineWidth and layoutWidth include padding.
    		maxLineWidth += paddingRight + paddingLeft;

    		totalHeight = requiredHeight;
    		layoutWidth = maxLineWidth;
    	}
    }
    /**
     * The cell under the finger on ACTION_DOWN and its line and cell indexes; both are read on
     * move and up to test whether the finger stayed on it.
     */
    private TextCell pressedCell = null;
    private ReasignablePair pressedPair;
    /**
     * indexs.first is the line and indexs.second the cell. It expands upward and downward over the
     * neighbouring cells that share the pressed cell's linebreakSeq, so a link split across lines
     * highlights as one.
     */
    private void highlightRange(ReasignablePair indexs) {
    	// Cells carry the same linebreakSeq when they are pieces of one breakable source cell. The
    	// upward pass scans the pressed line from its last cell backward, and each break only ends
    	// the scan of that line, so earlier lines are still scanned from their end. The downward
    	// pass restarts at the pressed cell, so cells can be added to pressedCells twice;
    	// clearPressState only resets their flag, so repeats have no other effect.
    	if(pressedCell != null) {
    		//获取全部涉及的cell
    		int lineLength = lines.size();
    		//向上确定
    		for(int i=(Integer)(indexs.first);i>=0;i--) {
    			MeasuredLine line = (MeasuredLine) lines.get(i);
    			int lineCellCount = line.getCount();
    			for(int j=lineCellCount-1;j>=0;j--) {
    				TextCell cell = line.getCell(j);
					if(pressedCell.linebreakSeq == cell.linebreakSeq) {
        				//需要包括在内
        				cell.isPresseding = true;
        				pressedCells.add(cell);
        			} else {
        				//发现不连续的cell，马上要断开，退出
        				break;
        			}
    			}
    		}
    		//向下确定
    		for(int i=(Integer)(indexs.first);i<lineLength;i++) {
    			MeasuredLine line = (MeasuredLine) lines.get(i);
    			int lineCellCount = line.getCount();
    			int startIndex = 0;
    			//起始地方特殊处理
    			if(i==(Integer)(indexs.first)) {
    				startIndex = (Integer)(indexs.second);
    			}
    			for(int j=startIndex;j<lineCellCount;j++) {
    				TextCell cell = line.getCell(j);
					if(pressedCell.linebreakSeq == cell.linebreakSeq) {
        				//需要包括在内
        				cell.isPresseding = true;
        				pressedCells.add(cell);
        			} else {
        				//发现不连续的cell，马上要断开，退出
        				break;
        			}
    			}
    		}
            hostLayout.invalidate();
    	}
    }
    
    /**
     * The host's pressed state and copyMode are reset every time, but highlight flags and the down
     * point are reset only when a cell was pressed.
     */
    public void clearPressState() {
    	//关闭该状态
		copyMode = false;
        hostLayout.setPressed(false);
        hostLayout.postInvalidate();
		
    	if(pressedCell != null) {
    		for(Object c : pressedCells) {
        		((TextCell) c).isPresseding = false;
        	}
    		pressedCells.clear();
        	pressedCell = null;
        	downX = -1;
        	downY = -1;
    	}
    }
	/**
	 * -1 means no down point is being tracked, either before a press or after the finger left the
	 * click area.
	 */
	private float downX = -1;
	private float downY = -1;
	
	private boolean drawPressedBackground = true;
	/**
	 * Color of the whole-area background drawn while the host is pressed and drawPressedBackground
	 * is true.
	 */
	private int pressedColor = 0xffe5e5e5;
    /**
     * Works only when the host is a SubArea, otherwise returns false. Handler message 0 is the
     * long-press timer. Once subarea.pressSuppressed is true, move and up events are consumed
     * without any click being reported.
     */
    public boolean onTouchEvent(MotionEvent event, ViewArea.OnAreaClickedListener cellOnClickListener, ViewArea.OnAreaLongClickedListener onLongSingleChatClickListener, Handler handler) {
    	if( !(hostLayout instanceof SubArea) ) {
    		return false;
    	}
    	SubArea subarea;
        subarea = (SubArea) hostLayout;
        
    	if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
    		/**先清理历史*/
    		clearPressState();
    		
    		//保存按下的点
    		downX = event.getX();
    		downY = event.getY();

			// 通知外面开始长按计时
			if( !handler.hasMessages(0) ) {
				subarea.pressSuppressed = false;
				handler.sendMessageDelayed(handler.obtainMessage(0, (int)event.getX(), (int)event.getY(), onLongSingleChatClickListener), LONG_CLICK_TRIG_TIME);
			}

			if (clickEnabled) {// 响应点击（包括高亮变色）
				// findCellAt returns the shared reusablePair, so pressedPair aliases it; another
				// findCellAt call would overwrite the stored indexes.
				ReasignablePair indexs = findCellAt(event.getX(), event.getY());
				if ((Integer) (indexs.first) != -1) {
					pressedPair = indexs;
					MeasuredLine line = (MeasuredLine) lines
							.get((Integer) (indexs.first));
					TextCell cell = line.getCell((Integer) (indexs.second));
					if (cell.clickable()) {
						pressedPair = indexs;
						pressedCell = cell;
						highlightRange(pressedPair);
						return true;
					}
				}
			}
			
			//点击穿透
			if (consumeEmptyTouch) {
				//默认终结点击向下传递
				hostLayout.setPressed(true);
        		hostLayout.invalidate();
				return true;
			}
				
		}
	    else if (event.getAction() == MotionEvent.ACTION_MOVE)
	    {
	    	if(subarea.pressSuppressed) return true;
    	
	    	// Once the finger moves past the click area this resets the down point, so every later
	    	// move also counts as outside.
	    	boolean outsideClickArea = isOutsideClickArea(event.getX(), event.getY());
    		
        	if(this.pressedCell != null) {
        		// Leaving the pressed cell's rectangle (inflated by padding * 4) drops the
        		// highlight and the long-press timer and hands the gesture back by returning
        		// false.
        		if( !isInsideRect(event.getX(), event.getY(), ((MeasuredLine) lines.get((Integer) pressedPair.first)).getRect((Integer) pressedPair.second)) ) {
        			clearPressState();
        			handler.removeMessages(0);
        			subarea.pressSuppressed = false;
        			return false;
        		}
        		return true;
	    	}
	    	
	    	if(outsideClickArea) {
	    		handler.removeMessages(0);
	    	}
	    	// A move still inside the click area is kept when empty touches are consumed or no
	    	// long press has fired.
	    	if(!outsideClickArea && (consumeEmptyTouch || !subarea.pressSuppressed)) {
				return true;
	    	}
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
            hostLayout.setPressed(false);
			// A fired long press sets pressSuppressed, and the tap then produces no click.
			if(subarea.pressSuppressed) return true;
			handler.removeMessages(0);
			subarea.pressSuppressed = false;

			// A tap counts as a click only when the up point is still inside the pressed cell's
			// rectangle; any other up reports a null cell to the listener.
			if(this.pressedCell != null) {
				// 如果高亮的Cell还在，则需要判断是否需要触发点击事件
				if( isInsideRect(event.getX(), event.getY(), ((MeasuredLine) lines.get((Integer) pressedPair.first)).getRect((Integer) pressedPair.second)) ){
					notifyCellClicked(this.pressedCell, cellOnClickListener);
					clearPressState();
					return true;
				} else {
					//通知点击的cell为空
					notifyCellClicked(null, cellOnClickListener);
					clearPressState();
					return false;
				}
			} else {
				// 如果高亮的Cell已经不存在，向外发出通知：点击cell为空
				notifyCellClicked(null, cellOnClickListener);
				clearPressState();
			}

		}
	    else
	    {
            // Any other action, such as a cancel, stops the long-press timer and resets all press
            // state.
            hostLayout.setPressed(false);
			handler.removeMessages(0);
			subarea.pressSuppressed = false;
			clearPressState();
	    }
        return true;
    }

	/**
	 * 在指定宽度下布局，将cells放进每一行，
	 * @param maxW 最大宽度
	 * @return 行数未超出限制时返回true
	 */
	private boolean layoutAllCells(int maxW) {
		// The counter is reset, and each source cell adds 1 << 20, so the first cell gets 1048576
		// and the second 2097152; all pieces split from one breakable cell share their value.
		// currentX and currentY are not reset here; doLayout does that first.
		linebreakSeq = 0;
		maxLineWidth = 0;
        lines.clear();
        lineHeights.clear();
        MeasuredLine line = new MeasuredLine();
        lines.add(line);
	    int size = cells.size();
        TextCell cellToLayout = null;
        for(int i=0;i<size;i++) {
        	cellToLayout = (TextCell) cells.get(i);
        	
			//检查换行符，及其支持的替换
            cellToLayout.text = EmotcationUtils.replaceEmojiText(cellToLayout.text);
			
			int cellHeight = getCellHeight(cellToLayout);
			// The first line's height entry is created lazily on the first cell; later lines get
			// theirs from startNewLine.
			if(lineHeights.isEmpty()) {
				lineHeights.add(0);
			}
			
			if(cellToLayout.isEmo()) {
	         	EmoObjectPool.getInstance().loadEmo((EmoCell) cellToLayout, hostLayout);
	         }

			linebreakSeq += 1<<20;
			while(cellToLayout != null && !TextUtils.isEmpty(cellToLayout.getText())) {
				if(cellToLayout.canBreak()) {
					cellToLayout.linebreakSeq = linebreakSeq;
				}

				//判断行数是否超出限制
				if(maxLines > 0 && lines.size() > maxLines) {
					//行数超出，去掉最后一行多算的行距
					lineHeights.set(lineHeights.size()-1, (Integer) lineHeights.get(lineHeights.size()-1) - lineSpacing);
					return false;
				}
				int availW = (maxW - currentX);
				int charsFit = fitCharCount(cellToLayout, availW);
				
				//计算“强制换行”的位置，如果没有就是-1
				int forceBreakIndex = findNewlineIndex(cellToLayout, charsFit);
				if(forceBreakIndex != -1) {
					//行中已经找到合适换行位置，将先前一项放入我们的当前行
					cellToLayout = appendCellPart(cellToLayout, forceBreakIndex + 1, line, availW);
					line = startNewLine(cellHeight);
				} else {
					//计算在分词位置上的拆分下标，以尽量具有良好的可读性
					int wordBreakIndex = adjustBreakIndex(cellToLayout.getText(), charsFit);
					// No word boundary was found and the line already has content, so nothing is
					// placed and the whole word moves to the next line; at a line start it falls
					// back to the measured fit instead.
					if(wordBreakIndex == 0 && currentX != 0) {
					    charsFit = 0;
					}
					cellToLayout = appendCellPart(cellToLayout, wordBreakIndex != 0 ? wordBreakIndex : 
						charsFit,
					    line, availW);
					// The cell ended on this line, so the next source cell continues on the same
					// line at currentX.
					if (cellToLayout == null || TextUtils.isEmpty(cellToLayout.getText())) {
						break;
					}
					line = startNewLine(cellHeight);
				}
			}
		}
        return true;
	}

	/**
	 * currentY moves down by one spacing plus the previous line's final height. The cellHeight
	 * argument is used only when no line exists yet.
	 */
	private MeasuredLine startNewLine(int cellHeight) {
		currentX = 0;
		
		int lastLineHeight = cellHeight;
		int size = lines.size();
		if(size > 0) {
			lastLineHeight = (Integer) lineHeights.get(size - 1);
		}
	    currentY += lineSpacing + lastLineHeight;
	    MeasuredLine line = new MeasuredLine();
	    lines.add(line);
	    lineHeights.add(0);
		return line;
	}

	/**
	 * 布线到底层实现
	 * @param maxWidth
	 */
	private void doLayout(int maxWidth) {

			//清理先前布线结果
			lines.clear();
			lineHeights.clear();
			currentX = 0;
			// The first row starts one lineSpacing below the top, which onMeasure's height sum
			// also counts.
			currentY = lineSpacing;

			if(cells == null) {
				return;
			}
			
			boolean retFlag = layoutAllCells(maxWidth);
			
			// With alwaysShowMore and nothing cut, an empty line is added so that layoutEllipsis,
			// which edits the second-to-last line, acts on the last real text line.
			if(alwaysShowMore&&retFlag) {
				startNewLine(0);
			}
			
			if(!retFlag || alwaysShowMore) {
				layoutEllipsis();
			}

    	    // Parsed as (showMoreEnabled && !retFlag) || alwaysShowMore, so alwaysShowMore adds
    	    // the more cell even when showMoreEnabled is false.
    	    if (showMoreEnabled&&!retFlag || alwaysShowMore) {//如果行数超出，且启用了展开功能，则在最后添加“全文”
    	    	if(moreCell == null) {
    	    		moreCell = new ColorTextCell(5,"查看全文");
    	    		moreCell.setCanCopy(false);
    	    	}
	    		linebreakSeq += 1<<20;
	    		moreCell.linebreakSeq = linebreakSeq;

		    	// When clicks are disabled the cell keeps whatever color and clickable state it
		    	// had from an earlier layout.
		    	if (clickEnabled) {
		    		//如果允许点击，根据展开还是收起而变换文字颜色
    	    		if(!expanded) {
    	    			moreCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131362051));
    	    			moreCell.setClickable(true);
    	    		} else {
    	    			moreCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131362095));
    	    			moreCell.setClickable(false);
    	    		}
		    	}
		    	// The more cell goes at x 0 on the last line, which is the extra line left after
		    	// the ellipsis line.
		    	MeasuredLine lastLine = (MeasuredLine) lines.get(lines.size()-1);
		    	float morew = getCellWidth(moreCell);

		    	currentX = 0;
			    currentY += lineSpacing;
			    
				addCellToLine(lastLine, moreCell, morew);
    	    }
	}

	/**
	 * 在字符串结尾添加省略号
	 */
	private void layoutEllipsis() {
		// Fewer than two lines only happens when the text fit on one line, so an empty line is
		// added to make lines.size() - 2 valid.
		if(lines.size()<2) {
			startNewLine(0);
		}
		MeasuredLine lastLine = (MeasuredLine) lines.get(lines.size()-2);
		float morew = getCellWidth(ellipsisCell);

		currentX = 0;
	    
	    boolean needInsertEllipsisCell=true;
	    int size = lastLine.getCount();
	    MeasuredLine line = lastLine;
	    int k=0;
	    // Walks the line adding whole cell widths while each still fits in layoutWidth minus the
	    // ellipsis width. At the first cell that does not fit, a breakable cell is cut to the
	    // characters that fit and gets "..." glued on, and later cells are dropped; a
	    // non-breakable cell is dropped with the rest. For example, with width 300, "..." 20 and
	    // cells of 150 and 200, the first fits and the second is cut to what fits in 130.
	    for(k=0;k<size;k++) {
		    TextCell cell = line.getCell(k);
		    int availW = (int) (layoutWidth - morew - currentX);
		    if(availW<0) {
		    	//剩余宽度已放不下省略号
		    	return;
		    }
			int charsFit = fitCharCount(cell, availW);
			float w = cell.getWidth(paint);
			if(w<=availW) {
		    	currentX+=w;
		    	continue;
		    }
		    if (cell.canBreak()) {
		    	//省略号直接拼接到文字末尾
		    	int commitLen = charsFit;
		    	// If the kept part ends in a newline it is dropped so "..." stays on the same row.
		    	// The cut cell keeps its old rectangle.
		    	if (charAtSafe(cell.text, charsFit-1) == '\n') {
		    		commitLen--;
				}
		    	cell.text = cell.text.substring(0, commitLen) + ellipsis;
				line.truncate(k + 1);
				needInsertEllipsisCell = false;
			}
		    else
		    {
					//直接不要了
					line.truncate(k);
				}
		    break;
		}
	    
	    
	    // currentX now means the preceding cells plus the ellipsis; it feeds maxLineWidth and the
	    // separate ellipsis rectangle.
	    currentX += (int)morew;

		maxLineWidth = currentX > maxLineWidth ? currentX : maxLineWidth;

	    
	    
	    if(needInsertEllipsisCell && line.getCount() > 0) {//省略号作为单独的cell追加到行末
		    // The ellipsis rectangle starts at the right edge of the line's last cell. It is
		    // skipped if the line has no cells.
		    Rect sourceRect = new Rect(line.getRect(line.getCount()-1));
		    TextCell sourceCell = line.getCell(line.getCount()-1);
		    // A trailing newline is stripped so the appended "..." cell is not separated from the
		    // text.
		    if(sourceCell.canBreak() && sourceCell.text.endsWith("\n") ) {
		    	sourceCell.text = sourceCell.text.substring(0, sourceCell.text.length()-1);
		    }
			sourceRect.left = sourceRect.right;
			sourceRect.right = currentX;
			
			line.addCell(ellipsisCell, sourceRect);
	    }
	}

	public void draw(ReMeasureableLayout view, Canvas canvas) {

		// All rectangles are relative to the content origin, so drawing is shifted by the padding
		// and shifted back at the end.
		canvas.translate(paddingLeft, paddingTop);//要把padding加上

		
		if(drawPressedBackground&&view.isPressed()) {//如果选中，整体作为高亮处理
			int color = paint.getColor();
			paint.setColor(pressedColor);
			canvas.drawRect(0, 0, maxLineWidth, totalHeight, paint);
			paint.setColor(color);
		}
		
		int size = lines.size();
		for(int i=0;i<size;i++) {
			MeasuredLine line = (MeasuredLine) lines.get(i);
			int lineSize = line.getCount();
			for(int j=0;j<lineSize;j++) {
				TextCell tc = line.getCell(j);
				Rect rect = line.getRect(j);
		         // Emoji drawables that were not ready during layout are requested again on each
		         // draw until loaded.
		         if(tc.isEmo() && !tc.isDrawableLoaded) {
		        	 EmoObjectPool.getInstance().loadEmo((EmoCell)tc, view);
		         }
				 // In copy mode on a non-copyable type-3 cell, every piece of that cell is
				 // highlighted. Highlight rectangles use the line's final height rather than the
				 // cell rectangle's bottom.
				 if(copyMode&&pressedCell!=null&&!pressedCell.canCopy()&&pressedCell.type==3){
						if (tc.linebreakSeq== pressedCell.linebreakSeq) {
							paint.setColor(highlightColor);
							tempRect.set(rect.left-padding, rect.top-padding, rect.right+padding, rect.top+((Integer)lineHeights.get(i))+padding);
							canvas.drawRect(tempRect, paint);
						}
						tc.draw(canvas, paint, (Integer)lineHeights.get(i), rect, textColor,linkColor);
				 }else{
					 // Otherwise a piece is highlighted when it is part of the pressed range and
					 // clicks are enabled, or when copy mode is on and it is copyable.
					 if( (tc.isPresseding && clickEnabled) || (copyMode&&tc.canCopy()) ) {
							paint.setColor(highlightColor);
							tempRect.set(rect.left-padding, rect.top-padding, rect.right+padding, rect.top+((Integer)lineHeights.get(i))+padding);
							canvas.drawRect(tempRect, paint);
						}
						tc.draw(canvas, paint, (Integer)lineHeights.get(i), rect, textColor, linkColor);
				 }
			}
			
		}

        canvas.translate(-paddingLeft, -paddingTop);//要把translate变回去
	}
	
	/**
	 * ASCII letters, digits, some punctuation and '@' count as word characters and are kept
	 * together when wrapping; any other character, including CJK, may break anywhere.
	 */
	private boolean isWordChar(char c) {
		return (c>='a' && c<='z') || (c>='A' && c<='Z')
	    				|| (c>='0' && c<='9')
	    				|| (c=='\'')||(c==';')
	    				|| (c==',')||(c=='.')
	    				|| (c=='?')||(c=='!')
	    				|| (c=='\"')||(c=='_')
	    				|| (c=='-')||(c==':')
	    				||c=='@';
	}

    /**
     * Walks back from fitChar to the first non-word character, skips spaces before it and returns
     * two past the last non-space. For "hello world" with 8 chars fitting, it starts at index 7,
     * stops at the space at 5, steps to 'o' at 4 and returns 6, so "hello " stays and "world"
     * wraps. With no break at all it returns 0.
     */
    private int findWordBreak(String text,int fitChar){
    	while(fitChar>=0) {
    		char cur = text.charAt(fitChar);
    		if(cur==' ' || !isWordChar(cur)) {
				//找到断点
    			break;
			}
    		//上一个字符还是一个单词的，则向前回溯到头
    		fitChar--;
		}
    	fitChar--;
    	for(;fitChar>=0;fitChar--) {
    		if(text.charAt(fitChar)!=' ') {
    			break;
    		}
    	}
		fitChar += 2;//跳过断点前的空格后，再向后偏移2个字符作为拆分位置

		return fitChar;
    }
    
    

	/**
	 * Returns 0 outside the string; 0 is not a word character, space or newline, so callers treat
	 * the ends as boundaries.
	 */
	private char charAtSafe(String t,int index) {
		if(index<0) {
			return 0;
		}
		if(index>=t.length()) {
			return 0;
		}
		return t.charAt(index);
	}
	
	/**
	 * A split inside a word moves back to a word boundary. Otherwise a space or newline right at
	 * the split is kept on this line: for "hello world" with 5 chars fitting, index 5 is a space
	 * and 6 is returned.
	 */
	private int adjustBreakIndex(String t, int fitChar) {
		char nextChar1 = charAtSafe(t, fitChar-1);
		char nextChar2 = charAtSafe(t, fitChar);
	    if(isWordChar(nextChar1)
	    		&& isWordChar(nextChar2)) {
		    fitChar = findWordBreak(t, fitChar-1);
		} else {
			//断点处是空格或换行符时，把它留在本行
			if(nextChar2==' '||charAtSafe(t,fitChar)=='\n') {
				fitChar++;
			}
		}
	    
	    
		
		return fitChar;
	    
	}

	
	/**
	 * Returns the first '\n' among the first min(length, maxLetter) characters, or -1. For a
	 * non-breakable cell maxLetter is 1, so only its first character is checked.
	 */
	private int findNewlineIndex(TextCell cell, int maxLetter) {
		int breakIndex = -1;
		int loopLen = cell.getLength() > maxLetter ? maxLetter : cell.getLength();
		for (int i = 0; i < loopLen; i++) {
			if(charAtSafe(cell.getText(), i)=='\n') {
				breakIndex = i;
				break;
			}
		}
		return breakIndex;
	}

	
	/**
	 * Changes the more cell's color and clickability at the next layout; no remeasure is
	 * requested.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setAlwaysShowMore(boolean alwaysShowMore) {
		this.alwaysShowMore = alwaysShowMore;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
	
	private int linebreakSeq = 1<<20;

	/**
	 * Scans lines in order and returns the first rectangle hit, reusing reusablePair; (-1, -1)
	 * means no hit.
	 */
	private ReasignablePair findCellAt(float x2,float y2) {
    	int size = lines.size();
		for(int i=0;i<size;i++) {
			MeasuredLine line = (MeasuredLine) lines.get(i);
			int lineSize = line.getCount();
			for(int j=0;j<lineSize;j++) {
				Rect r = line.getRect(j);
				if(isInsideRect(x2, y2, r)) {
					return reusablePair.reassign(i, j);
				}
			}
		}
		return reusablePair.reassign(-1, -1);
	}
    
    private RectF tempRect = new RectF();
    
    private ArrayList pressedCells = new ArrayList();

	private float maxWidth = -1;//最大宽度，负数表示最大宽度无限制
	
    private ReasignablePair tempPair = new ReasignablePair(-1,-1f);
    private ReasignablePair reusablePair = new ReasignablePair(-1,-1);

    /**
     * Bounds are inclusive and widened by padding * 4 on every side; a null rectangle is never
     * inside.
     */
    private boolean isInsideRect(float x2, float y2, Rect r) {
    	if(r == null) return false;
    	float SIZE = padding*4;
		return r != null && x2 >= r.left-SIZE && x2 <= r.right+SIZE && y2 >= r.top-SIZE && y2 <= r.bottom+SIZE;
	}

	/**
	 * The squared distance is compared to TouchAnalizer.CLICK_AREA directly; a move of 3 and 4
	 * pixels gives 25. No tracked down point counts as outside.
	 */
	private boolean isOutsideClickArea(float x2, float y2) {
    	if( (downX<0) || (downY<0) ) {
    		return true;
    	}
    	double area = (downX - x2) * (downX - x2) + (downY - y2) * (downY - y2);
		boolean ret = area > TouchAnalizer.CLICK_AREA;
    	if(ret) {
    		downX = -1;
    		downY = -1;
    	}
		return ret;
	}
    
    /**
     * Protected so subclasses can change how cells are measured; layout, ellipsis and more-cell
     * placement all go through these two.
     */
    protected int getCellHeight(TextCell cell){
        return cell.getHeight(paint);
    }

    protected float getCellWidth(TextCell cell){
        return cell.getWidth(paint);
    }

    /**
     * A null cell tells the listener the tap did not end on the pressed cell.
     */
    private void notifyCellClicked(TextCell cell, ViewArea.OnAreaClickedListener cellOnClickListener) {
		if(cellOnClickListener != null) {
			cellOnClickListener.onAreaClicked((ViewArea) hostLayout, cell);
		}
	}

	/**
	 * 尝试放进cell的一些内容
	 * @param cell
	 * @param w 可用宽度
	 * @return 能放下的字符数
	 */
	private int fitCharCount(TextCell cell,int w) {
		int fitChar = 0;
		String text = cell.text;
		if(!cell.canBreak()) {
			fitChar = 1;
			return fitChar;
		}
		if(text.length()>=defaultMaxMeasureCount) {
			//一次测量不超过defaultMaxMeasureCount个字符
			fitChar = paint.breakText(text.substring(0, defaultMaxMeasureCount), true, w, null);
		} else {
			fitChar = paint.breakText(text, true, w, null);
		}
		if(fitChar==0) {//breakText没有结果时，先替换不支持的字符，再逐字测量
			cell.text = EmotcationUtils.replaceUnsportedChars(cell.text);
			fitChar = findFitIndex(cell, w);
		} else {
            // Paint.breakText already returns a char count; the index only moves back so that it
            // never lands between the halves of a surrogate pair.
            if(Character.isHighSurrogate(cell.text.charAt(fitChar - 1))) {
                fitChar--;
            }
        }
		return fitChar;
	}

    /**
     * Returns the char index after fitChar code points, with at least one consumed. For "a😀b" and
     * 2 it returns 3, since the emoji takes two chars.
     */
    private int codePointOffset(String text, int fitChar) {
        int index = 0;
        int loop = 0;
        int len = text.length();
        while(index < len){
            int point = text.codePointAt(index);
            index += Character.charCount(point);
            loop++;
            if(loop >= fitChar){
                break;
            }
        }
        return index;
    }

    /**
     * Returns the char index before the first code point that pushes the summed width over w, so
     * surrogate pairs are never split; the full length if all fit, and 0 for empty text.
     */
    private int findFitIndex(TextCell cell, int w) {
    	int fitChar = 0;
		if(!cell.canBreak()) {
			fitChar = 1;
		} else {
			if(!TextUtils.isEmpty(cell.text)){
				float sumW = 0;
				int len = cell.text.length();
				int index = 0;
				while(index < len){
					int point = cell.text.codePointAt(index);
					int count = Character.charCount(point);
					sumW += paint.measureText(cell.text, index, index + count);
					if(sumW > w){
						return index;
					}else{
						index += count;
					}
				}
				fitChar = len;
			}
		}
		return fitChar;
	}

	/**
	 * 把一部分字体放到一行中去
	 * @param cellToLayout
	 * @param insertCount：前insertCount个
	 * @param line
	 * @param w
	 * @return 该项目剩余部分
	 */
	
	private TextCell appendCellPart(TextCell cellToLayout, int insertCount,
			MeasuredLine line, int w) {

		// Nothing to place on a line that already has content, so the caller's cell comes back
		// unchanged and the caller starts a new line.
		if (insertCount == 0 && currentX != 0) {
			return cellToLayout;
		}

		TextCell cellPart = cellToLayout.copy();
		if(cellToLayout.canBreak()) {
			int dest = cellToLayout.getLength();
			if (insertCount>dest) {
				insertCount = dest;
			}
			cellPart.text = cellToLayout.getText().substring(0, insertCount);
		}
		float cellMeasuredW = getCellWidth(cellPart);

		// At a line start with nothing fitting, the copy is placed as is (empty text for a
		// breakable cell, the whole cell otherwise) and null ends layout of this source cell.
		if (insertCount == 0 && currentX == 0) {
			addCellToLine(line, cellPart, cellMeasuredW);
			return null;
		}

		// A non-breakable piece wider than the space left goes in only at a line start; otherwise
		// the cell is returned for the next line.
		if(cellToLayout.canBreak() || cellMeasuredW <= w || currentX == 0) {
			addCellToLine(line, cellPart, cellMeasuredW);
		}else{
			return cellToLayout;
		}
		
		// Pieces are copies, so the remainder keeps the cell's type and linebreakSeq with the text
		// after insertCount.
		if(insertCount >= cellToLayout.getLength()) {//全部插入，则返回null
			cellToLayout = null;
		} else {//否则，截取insertCount后面剩下的内容继续放入下一行
			TextCell cellLeftOver = cellToLayout.copy();
			cellLeftOver.text = cellToLayout.text.substring(insertCount);
			cellToLayout = cellLeftOver;
		}
		
		return cellToLayout;
	}

	/**
	 * Raises the current line's height to the tallest cell so far. Each rectangle gets the height
	 * known when it was added, so earlier cells keep shorter rectangles if a taller cell follows.
	 */
	private void addCellToLine(MeasuredLine line, TextCell cellPart, float cellMeasuredW) {
	     int cellHeight = getCellHeight(cellPart);
	     int lineHeight = (Integer) lineHeights.get(lines.size()-1);
	     if(cellHeight>lineHeight) {
	         lineHeight = cellHeight;
	     }
	     lineHeights.set(lines.size()-1,lineHeight);
	     
	     Rect rect = new Rect(currentX, currentY, (int) (currentX+cellMeasuredW), currentY + lineHeight);
	     currentX += cellMeasuredW;
	     maxLineWidth = currentX > maxLineWidth ? currentX : maxLineWidth;
	     line.addCell(cellPart, rect);
	}

/**
 * Parallel lists of cell pieces and their rectangles in content coordinates, kept in step by
 * addCell and truncate.
 */
public static class MeasuredLine {
   private ArrayList<TextCell> cells = new ArrayList(1);
   private ArrayList<Rect> rects = new ArrayList(1);

   public void addCell(TextCell cell, Rect rect) {
      this.cells.add(cell);
      this.rects.add(rect);
   }

   public TextCell getCell(int index) {
      return this.cells.get(index);
   }

   public Rect getRect(int index) {
      return this.rects.get(index);
   }

   // Drops trailing cells and rects so that at most newSize remain
   public void truncate(int newSize) {
      int size = this.cells.size();
      if(newSize < size) {
         for(int i = 0; i < size - newSize; ++i) {
            // Removes from the end of both lists so the remaining indexes still pair each cell
            // with its rectangle.
            this.cells.remove(size - i - 1);
            this.rects.remove(size - i - 1);
         }
      }

   }

   /**
    * Returns the smaller of the two list sizes, so a lookup by any index below the count is valid
    * in both lists.
    */
   public int getCount() {
      int cellCount = this.cells.size();
      int rectCount = this.rects.size();
      if(cellCount < rectCount) {
         rectCount = cellCount;
      }

      return rectCount;
   }
}

/**
 * Callback type stored by setOnCellClickListener.
 */
public interface OnCellClickListener {
   void onCellClick(TextCell cell, View view);

   boolean onCellOperate(View view, CellTextView.OnTextOperater operater);
}
}
