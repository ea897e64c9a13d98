/*
 * Puts an optional drawable in front of a FeedTextArea's text and makes the whole area one click
 * target. measure narrows the width given to the text by the icon width plus a fixed gap, then
 * widens the result back. draw paints the icon at the origin and shifts the canvas so the text is
 * drawn after it. Touches are not passed to the text layout: a finished touch reports the area
 * itself, whose click data is the extra data set on it.
 */
package com.syteria.feed.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener;
import com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener;
import com.syteria.widget.util.TextCellHelper;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.TextCell;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

public class FeedTextAreaEx extends FeedTextArea {

    /**
     * Three dp as whole pixels, for example 9 at density 3.
     */
    public final static int IMG_SPACE = (int)(3 * ViewUtils.getDensity());
    protected Drawable icon;
    protected Object extraData;

    public FeedTextAreaEx(int areaId) {
        super(areaId);
    }

    //设置为单独一段文字
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        contents = new ArrayList();
        TextCell c = new TextCell(0, text);
        contents.add(c);
    }

    public void setIconResource(int drawable) {
        icon = BaseApplication.getContext().getResources().getDrawable(drawable);
        // The bounds take the drawable's own size, and measure and draw read the right edge as the
        // icon's width.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    public void setContentWithIcon(String src, ArrayList cellList, int maxLines, Drawable d) {
        icon = d;
        if (icon != null) {
            // The icon is a square no smaller than the text height: with textHeight 39 and a
            // default emoji height of 30 it is 39 by 39. Passing a null drawable removes the icon.
            int size = Math.max(textHeight, TextCellHelper.DEFAULT_EMOJI_HEIGHT);
            icon.setBounds(0, 0, size, size);
        }
        super.setContent(src, cellList, maxLines);
    }

    @Override
    public void measure(int width, int height) {
        int iconWidth = icon==null?0:icon.getBounds().right;
        // With width 600, icon 40 and gap 9, the text is laid out in 551. If its widest line is
        // 300, the area width becomes 300 + 9 + 40 = 349, and the height is at least the icon
        // width of 40.
        super.measure(width - IMG_SPACE - iconWidth, height);
        areaWidth = getLayoutHeight() + IMG_SPACE + iconWidth;
        areaHeight = Math.max(areaHeight, iconWidth);

    }

    @Override
    public void draw(Canvas canvas, Paint primalPaint) {
        if (icon != null) {
            icon.draw(canvas);
            // save and restore keep the translation from affecting anything drawn on this canvas
            // afterwards.
            canvas.save();
            canvas.translate(icon.getBounds().right + IMG_SPACE, 0);
            super.draw(canvas,primalPaint);
            canvas.restore();
        } else {
            super.draw(canvas,primalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e,OnAreaClickedListener nickListener,OnAreaLongClickedListener tListener) {
        
        // Every event is consumed. Only ACTION_UP reports a click, passing this area and a null
        // cell, and the long-click listener is never called.
        if(e.getAction() != MotionEvent.ACTION_DOWN && e.getAction()!=MotionEvent.ACTION_MOVE){
            if(e.getAction()==MotionEvent.ACTION_UP){
                if(nickListener!=null){
                    nickListener.onAreaClicked(this, null);
                }
            }else if(e.getAction() == MotionEvent.ACTION_CANCEL){

            }else if(e.getAction() == MotionEvent.ACTION_OUTSIDE){

            }
            
        }
        return true;
    }

    /** A click on this text hands on the extra data it was given. */
    @Override
    public Object getData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

}
