/*
 * Draws a one-line summary made of a left text layout of parsed cells and a right layout holding a
 * single link cell, 10 px apart. layout measures the link first and gives the left text what
 * remains; draw and onTouchEvent use the same 10 px offset for the link. Touches outside the
 * link's horizontal span are not handled. Clicks report linkCell to whichever shell delivered the
 * latest touch, and a pending long click posts a delayed message to handler.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BizSummaryArea extends SubArea implements TextLayoutBase
{
    int textHeight;

    ArrayList<TextCell> textCells;
    ColorTextCell linkCell;

    TextCellLayout leftLayout;
    TextCellLayout rightLayout;
    private ViewArea.OnAreaClickedListener clickListener;

    private int textColor = Color.BLACK;

    private Paint paint;

    public BizSummaryArea(int typeId)
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Both layouts measure and draw with the paint that AreaManager returns for this area
        // type.
        areaType = typeId;
        paint = AreaManager.getInstance().getPaint(areaType);
        leftLayout = new TextCellLayout(this, paint);
        rightLayout = new TextCellLayout(this, paint);
        leftLayout.setMaxLines(1);
        leftLayout.setEllipsizeEnabled(false);
        leftLayout.setCellClickable(false);
        rightLayout.setMaxLines(1);
        rightLayout.setEllipsizeEnabled(false);
        rightLayout.setCellClickable(false);

        // The left text takes FeedResources color 1; the link's color is set on its cell in
        // setContent.
        textColor = FeedResources.getColor(1);
        leftLayout.setTextColor(textColor);
    }

    public void setLineSpacing(int px)
    {
        leftLayout.setLineSpacing(px);
        rightLayout.setLineSpacing(px);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell row, boolean flag)
    {
        // The listener is replaced on every touch, so onCellClick and postLongClickCheck report to
        // the latest shell. The event is copied so that offsetLocation does not move the caller's
        // event.
        this.clickListener = row;
        MotionEvent ev = MotionEvent.obtain(event);

        // Only touches that fall horizontally inside the right link layout, placed 10 px after the
        // left layout as in draw, are handled; they are shifted into its local coordinates.
        final float linkLeft = leftLayout.getMeasuredWidth() + 10;
        if(ev.getX() < linkLeft)
        {
            ev.recycle();
            return false;
        }
        if(ev.getX() > linkLeft + rightLayout.getMeasuredWidth())
        {
            ev.recycle();
            return false;
        }

        ev.offsetLocation(-linkLeft, 0);

        boolean ret = rightLayout.onTouchEvent(ev, handler);
        // The copy from MotionEvent.obtain is recycled on every path.
        ev.recycle();

        return ret;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    public void setTextSize(float sp)
    {
        final float size = GlobalEnv.dpToPx(sp);
        // The shared paint and textHeight are updated when the pixel size changes or textHeight is unset.
        if (size != paint.getTextSize() || textHeight == 0)
        {
            applyTextSize(size);
        }
        leftLayout.setTextSize(size);
        rightLayout.setTextSize(size);
    }

    private void applyTextSize(float size) {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = (int)Math.ceil(fm.descent - fm.top);
    }

    @Override
    public void layout(int width, int height) {
        // The link keeps its full width and the left text gets the remainder less the gap. For
        // example, width 300 and a 60 px link measure the left layout at 230. The final width can
        // be smaller than the given width when the left content is narrower.
        int linkWidth = (int)measureCellWidth(linkCell);
        leftLayout.measure(width - linkWidth - 10, height);
        rightLayout.measure(linkWidth, height);

        // Width takes both content widths plus the 10 px gap, and height takes the taller content
        // height.
        this.width = leftLayout.getMeasuredWidth() + 10 + rightLayout.getMeasuredWidth();
        this.height = Math.max(leftLayout.getMeasuredHeight(), rightLayout.getMeasuredHeight());
    }

    public void setContent(String left, String linkStr)
    {
        // textHeight is still 0 here unless setTextSize was called first.
        textCells = TextCellParser.parseCells(this, left, textHeight, false);
        leftLayout.setUseMeasureCache(false);
        leftLayout.setCells(textCells);
        leftLayout.setDrawPressedBackground(false);

        // For a link string such as "{text:More}" the visible text is "More".
        String right = extractText(linkStr);
        linkCell = new ColorTextCell(5, right);
        linkCell.setTextColor(FeedResources.getColor(3));
        linkCell.setClickable(true);
        rightLayout.setUseMeasureCache(false);
        rightLayout.setCell(linkCell);
        rightLayout.setDrawPressedBackground(false);
    }

    /**
     * Returns 0 when no paint is set.
     */
    public float measureCellWidth(TextCell cell)
    {
        if (paint != null)
        {
            return cell.getWidth(paint);
        }
        else
        {
            return 0;
        }
    }

    /**
     * Keeps everything after "text:" up to, but not including, the last character. A null or
     * too-short input throws inside the try, so an empty string is returned.
     */
    private String extractText(String text)
    {
        String re = "";
        try
        {
            re = text.substring(text.indexOf("text:") + 5, text.length() - 1);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return re;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        // Returns true only when both layouts return true; the translation is undone so the
        // caller's canvas origin is unchanged.
        boolean destroy = true;
        destroy &= leftLayout.draw(this, canvas);
        final float left = leftLayout.getMeasuredWidth();
        final float right = 10;
        canvas.translate(left + right, 0);
        destroy &= rightLayout.draw(this, canvas);
        canvas.translate(-left - right, 0);

        return destroy;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Whichever cell fired, the listener receives linkCell.
     */
    @Override
    public void onCellClick(TextCell cell) {
        if(clickListener != null)
        {
            clickListener.onAreaClicked(this, linkCell);
        }
    }

    @Override
    public void postLongClickCheck() {
        // Posts message 0 carrying this area after 600 ms, and only once a touch has supplied a
        // listener.
        if(clickListener != null)
        {
            handler.sendMessageDelayed(handler.obtainMessage(0, this), 600L);
        }
    }
}
