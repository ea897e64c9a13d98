/*
 * Draws a guide overlay: a full-size mask in a resource color with an oval hole cut where setRect
 * puts it, and a paster hint drawable just below the hole. setRect must be called first, because
 * onDraw draws nothing until the oval and hint bounds exist. onDraw builds the mask bitmap lazily
 * from the view's current size and reuses it. A touch hides the view as in GuideView, but a touch
 * inside the oval is not consumed.
 */
package com.syteria.widget;

import android.content.Context;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;

import mqq.app.MobileQQ;

/**
 * Guide overlay that masks the screen except an oval hole and draws a paster hint below it.
 */
public class PasterGuideView extends GuideView
{
    /**
     * Oval bounds in view coordinates. This is null until setRect gets a non-null rect.
     */
    private RectF circleRect;
    private Drawable pasterDrawable;
    /**
     * Built once by createMask and reused by every later draw. It is rebuilt only if it is missing
     * or recycled.
     */
    private Bitmap cachedBitmap;
    private int maskColor; 
    private Rect pasterBounds;    
    
    public PasterGuideView(Context context)
    {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
        pasterDrawable = getResources().getDrawable(2130841887);
        maskColor = getResources().getColor(2131427359);
        setBackgroundDrawable(null);
    }
    
    public void setRect(Rect location)
    {
        if(location!=null && pasterDrawable!=null)
        {
            circleRect = new RectF(location);
            pasterBounds = new Rect(0, 0, pasterDrawable.getIntrinsicWidth(), pasterDrawable.getIntrinsicHeight());
            // Puts the hint's left edge 15 dp left of the oval's horizontal centre and its top 8
            // dp below the oval. For example, with an oval from x=100 to x=300 and dpToPx(15)
            // giving 45, the left edge is 200-45=155.
            pasterBounds.offsetTo((int)(circleRect.left+circleRect.width()/2-ViewUtils.dpToPx(15)), (int)circleRect.bottom+ViewUtils.dpToPx(8));
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        if(circleRect!=null && pasterDrawable!=null && pasterBounds!=null)
        {
            if(cachedBitmap == null || cachedBitmap.isRecycled())
            {
                // A zero-size view or a failed allocation yields null, so creation is tried again
                // on the next draw.
                cachedBitmap = createMask();
            }
            if(cachedBitmap != null)
            {
                canvas.drawBitmap(cachedBitmap, 0, 0, null);
                pasterDrawable.setBounds(pasterBounds);
                pasterDrawable.draw(canvas);
            }
        }
    }
 
    private Bitmap createMask() 
    {
        Bitmap ret = null;
        Canvas cv = null;
        Path p = null;
        Paint pt = null;
        final int w = getWidth();
        final int h = getHeight();
        if (w > 0 && h > 0 ) {
            try 
            {
                // SDK levels above 21 get a full colour bitmap; lower levels get one that stores
                // only alpha.
                if (Build.VERSION.SDK_INT > 21)
                {
                    ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                }
                else
                {
                    ret = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
                }
            } 
            catch (Throwable e) 
            {
                // An allocation failure such as running out of memory is logged instead of thrown,
                // and null is returned.
                QZLog.printException(e);
            }
            
            if(ret == null)
            {
                return ret;
            }

            cv = new Canvas(ret);
            p = new Path();
            pt = new Paint();
            p.addOval(circleRect,Path.Direction.CW);
            
            pt.setAntiAlias(true);
            cv.drawColor(maskColor);
            // DST_OUT clears the mask under the painted oval, opening the hole.
            pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            
            cv.drawPath(p, pt);
        }
        
        return ret;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        setVisibility(View.GONE);
        // Returns false for a touch inside the oval, so the view does not consume it. A touch
        // outside the oval, or any touch when no oval is set, is consumed.
        return circleRect==null?true:!circleRect.contains(event.getX(), event.getY());
    }
}
