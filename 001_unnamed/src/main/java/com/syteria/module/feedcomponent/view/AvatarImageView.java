/*
 * Shows a user avatar loaded asynchronously, and shapes the loaded image, its placeholder and its
 * pressed overlay with one combined image processor. That processor is a shape processor (oval by
 * default, a round-corner one, or none) plus any extra processors, joined by mergeProcessors and
 * handed to the async loader. The placeholder and overlay setters skip work when their id is
 * unchanged. So after addProcessor, or when the shape processor object is replaced, reapplyImages
 * cycles both ids through zero to rebuild them. Oval-processed placeholder and overlay drawables
 * live in a static map that all instances share.
 */
package com.syteria.module.feedcomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.processor.MergeProcessor;
import com.tencent.component.media.image.processor.OvalProcessor;
import com.tencent.component.media.image.processor.RoundCornerProcessor;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class AvatarImageView extends AsyncImageView
{
    private static final String avatarTag = "avatar";
    private static final int largeValue = 500;
    private static final int smallValue = 300;
    private static final RoundCornerProcessor roundCornerProcessor = new RoundCornerProcessor(5.0F);
    private static final OvalProcessor ovalProcessor = new OvalProcessor();
    private static final int defaultAvatarRes = FeedResources.getDrawableResId(558);
    /**
     * Static, so it is shared by every instance, and nothing in this class removes entries.
     * Entries are written only when the merged processor is exactly ovalProcessor, so each one
     * holds an oval-processed drawable.
     */
    private static HashMap<Integer, Drawable> drawableCache = new HashMap();
    private static final ImageLoader.Options loaderOptions = new ImageLoader.Options();
    /**
     * Extra processors that run after the shape processor. Once this list is non-empty,
     * mergeProcessors returns a new MergeProcessor, so identity checks against ovalProcessor fail
     * and the static cache is bypassed.
     */
    private List<ImageProcessor> processors;
    /**
     * Resource id currently used as the overlay, with 0 meaning none. setAvatarMask compares
     * against it to skip repeat calls.
     */
    private int avatarMaskResId;
    private int defaultAvatarResId;
    /**
     * Shape processor: ovalProcessor, a RoundCornerProcessor, or null for no shaping.
     */
    private ImageProcessor imageProcessor;

    public AvatarImageView(Context paramContext)
    {
        super(paramContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        // The list must exist before init, because init's setters call mergeProcessors, which
        // reads its size.
        this.processors = new ArrayList();
        init();
    }

    public AvatarImageView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.processors = new ArrayList();
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.processors = new ArrayList();
        init();
    }

    private static void preloadAvatar(Context context, long uin, short paramShort)
    {
        String str = FeedEnv.getAvatarUrl(Long.valueOf(uin));
        if (str != null)
        {
            ImageLoader.getInstance(context).clearImageCache(str);
            ImageLoader.getInstance(context).clearImageFile(str);
        }
    }

    /**
     * Setting 0 first clears the stored id, so the second call is not skipped by the equality
     * check and the drawable is rebuilt with the current processor. Ids that are already 0 are
     * left alone.
     */
    private void reapplyImages()
    {
        int defaultResId = this.defaultAvatarResId;
        if (defaultResId != 0)
        {
            setDefaultAvatar(0);
            setDefaultAvatar(defaultResId);
        }
        int maskResId = this.avatarMaskResId;
        if (maskResId != 0)
        {
            setAvatarMask(0);
            setAvatarMask(maskResId);
        }
    }

    public void addProcessor(ImageProcessor paramImageProcessor)
    {
        // Duplicates are kept and applied again. The loader's processor is rebuilt, and then the
        // placeholder and overlay are re-processed.
        this.processors.add(paramImageProcessor);
        setAsyncImageProcessor(mergeProcessors(this.imageProcessor));
        reapplyImages();
    }

    public void clearAvatar()
    {
        // Removes the current URL's memory-cache and file-cache entries before clearing the image,
        // so a later load of the same URL fetches it again.
        String str = getAsyncImage();
        if (str != null)
        {
            ImageLoader.getInstance(getContext()).clearImageCache(str);
            ImageLoader.getInstance(getContext()).clearImageFile(str);
        }
        setAsyncImage(null);
    }

    private void init()
    {
        // setOval runs first so the default avatar and overlay set next are already
        // oval-processed. Both stored ids are still 0 here, so neither setter skips.
        setOval();
        setDefaultAvatar(defaultAvatarRes);
        setAvatarMask(FeedResources.getDrawableResId(703));
        setAsyncPreferQuality(true);
        setAsyncAlwaysLoad(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Bounds are recomputed on every draw.
        updateDrawableBounds();
        super.onDraw(canvas);
    }

    /**
     * Sets the default avatar directly as the image drawable, using the same cases as
     * setDefaultAvatar. With no processor the raw resource is shown. ovalProcessor goes through
     * the shared cache. Any other processor, including a merged one, processes a fresh drawable on
     * each call.
     */
    public void refreshDefaultImage()
    {
        int resId = this.defaultAvatarResId;
        if (resId != 0)
        {
            ImageProcessor localImageProcessor = mergeProcessors(this.imageProcessor);
            if (localImageProcessor != null)
            {
                if (localImageProcessor != ovalProcessor)
                {
                    Drawable localDrawable3 = getResources().getDrawable(resId);
                    setImageDrawable(localImageProcessor.process(localDrawable3));
                }
                else
                {
                    Drawable localDrawable1 = (Drawable)drawableCache.get(Integer.valueOf(resId));
                    if (localDrawable1 == null)
                    {
                        localDrawable1 = localImageProcessor.process(getResources().getDrawable(resId));
                        drawableCache.put(Integer.valueOf(resId), localDrawable1);
                    }
                    setImageDrawable(localDrawable1);
                }
            }
            else
            {
                setImageResource(resId);
            }
        }
    }

    /**
     * The processed overlay is registered for a single state set in a StateListDrawable and used
     * as the foreground, so it is drawn only while the view's state matches that set.
     */
    public void setAvatarMask(int avatarMaskResId)
    {
        if (this.avatarMaskResId != avatarMaskResId)
        {
            ImageProcessor localImageProcessor = mergeProcessors(this.imageProcessor);
            Drawable localDrawable2;
            if (avatarMaskResId != 0)
                localDrawable2 = getResources().getDrawable(avatarMaskResId);
            else
                localDrawable2 = null;
            Object processedMask;
            // A zero id or no processor leaves the drawable unprocessed; a null drawable clears
            // the foreground below.
            if ((localDrawable2 == null) || (localImageProcessor == null))
                processedMask = localDrawable2;
            else if (localImageProcessor != ovalProcessor)
                processedMask = localImageProcessor.process(localDrawable2);
            else
            {
                processedMask = (Drawable)drawableCache.get(Integer.valueOf(avatarMaskResId));
                if (processedMask == null)
                {
                    processedMask = localImageProcessor.process(localDrawable2);
                    drawableCache.put(Integer.valueOf(avatarMaskResId), (Drawable)processedMask);
                }
            }
            if (processedMask == null)
            {
                setForeground(null);
            }
            else
            {
                StateListDrawable localStateListDrawable = new StateListDrawable();
                localStateListDrawable.addState(new int[] { 16842919 }, (Drawable)processedMask);
                setForeground(localStateListDrawable);
            }
            // The id is stored only after the foreground is applied, so a repeat call with the
            // same id does nothing.
            this.avatarMaskResId = avatarMaskResId;
        }
    }

    public void setAvatarUin(long uin)
    {
        setAvatarUrl(FeedEnv.getAvatarUrl(Long.valueOf(uin)));
    }

    public void setAvatarUrl(String url)
    {
        setAsyncImage(url);
    }

    public void setDefaultAvatar(int defaultAvatarResId)
    {
        if (this.defaultAvatarResId != defaultAvatarResId)
        {
            ImageProcessor localImageProcessor = mergeProcessors(this.imageProcessor);
            // With id 0 or no processor, the id itself is passed to the loader without processing.
            if ((defaultAvatarResId == 0) || (localImageProcessor == null))
            {
                setAsyncDefaultImage(defaultAvatarResId);
            }
            else if (localImageProcessor != ovalProcessor)
            {
                Drawable localDrawable2 = getResources().getDrawable(defaultAvatarResId);
                setAsyncDefaultImage(localImageProcessor.process(localDrawable2));
            }
            else
            {
                // oval results are shared through a static cache keyed by resource id
                Drawable localDrawable1 = (Drawable)drawableCache.get(Integer.valueOf(defaultAvatarResId));
                if (localDrawable1 == null)
                {
                    localDrawable1 = localImageProcessor.process(getResources().getDrawable(defaultAvatarResId));
                    drawableCache.put(Integer.valueOf(defaultAvatarResId), localDrawable1);
                }
                setAsyncDefaultImage(localDrawable1);
            }
            this.defaultAvatarResId = defaultAvatarResId;
        }
    }

    public void setOval()
    {
        ImageProcessor localImageProcessor = this.imageProcessor;
        this.imageProcessor = ovalProcessor;
        setAsyncImageProcessor(mergeProcessors(this.imageProcessor));
        // Reapplies only when the shape processor object changed, so a second setOval call does
        // not rebuild anything.
        if (localImageProcessor != this.imageProcessor)
            reapplyImages();
    }

    public void setRoundCornerRadius(float radius)
    {
        ImageProcessor localImageProcessor = this.imageProcessor;
        // A radius of 0 or less removes shaping. For example, 5.0 reuses the shared static
        // instance. A radius of 8.0 while holding a private RoundCornerProcessor changes that
        // instance in place; the object stays the same, so reapplyImages is not called. Otherwise
        // a new instance is created, and the shared instance is never modified.
        if (radius <= 0.0F)
            this.imageProcessor = null;
        else if (radius == roundCornerProcessor.getRadius())
            this.imageProcessor = roundCornerProcessor;
        else if ((this.imageProcessor != null) && ((this.imageProcessor instanceof RoundCornerProcessor)) && (this.imageProcessor != roundCornerProcessor))
            ((RoundCornerProcessor)this.imageProcessor).setRadius(radius);
        else
            this.imageProcessor = new RoundCornerProcessor(radius);
        setAsyncImageProcessor(mergeProcessors(this.imageProcessor));
        if (localImageProcessor != this.imageProcessor)
            reapplyImages();
    }

    protected void updateDrawableBounds()
    {
        if (getDrawable() != null)
        {
            int i = getDrawable().getIntrinsicWidth();
            int j = getDrawable().getIntrinsicHeight();
            // This is the content size inside padding; a 100x100 view with 10 padding on each side
            // gives 80x80.
            int k = getWidth() - getPaddingLeft() - getPaddingRight();
            int m = getHeight() - getPaddingTop() - getPaddingBottom();
            // The padded content area is used when the drawable reports no intrinsic size or the
            // scale type is FIT_XY; otherwise the drawable keeps its intrinsic size.
            if ((i <= 0) || (j <= 0) || (ImageView.ScaleType.FIT_XY == getScaleType()))
                getDrawable().setBounds(0, 0, k, m);
            else
                getDrawable().setBounds(0, 0, i, j);
        }
    }

    private ImageProcessor mergeProcessors(ImageProcessor paramImageProcessor)
    {
        // Otherwise a new MergeProcessor is built on each call, with the shape processor first
        // (added even when null) and then the extras in insertion order.
        if (this.processors.size() > 0)
        {
            MergeProcessor localMergeProcessor = new MergeProcessor();
            localMergeProcessor.addProcessor(paramImageProcessor);
            Iterator localIterator = this.processors.iterator();
            while (localIterator.hasNext())
                localMergeProcessor.addProcessor((ImageProcessor)localIterator.next());
            return localMergeProcessor;
        }
        // With no extras, the argument itself is returned, possibly null, which keeps the identity
        // checks against ovalProcessor working.
        return paramImageProcessor;
    }
}
