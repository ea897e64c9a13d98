/*
 * Draws a square feed cell that steps through a feed's theme-album pictures, fading and slowly
 * enlarging each one to reveal the next, with album text and icons drawn on top by a renderer
 * chosen from the feed's album style. setData sizes the cell from the screen width, picks the
 * style and starts loading pictures three at a time. Images that load asynchronously come back
 * through PicListener, then a pooled AlbumDrawableHolder posted on AreaManager.sMainHandler, then
 * onDrawableLoaded, which rebuilds the parallel drawables and albums lists. requestToken, renewed
 * by reset and resetPlayback, ties each load to the current data so late results are dropped. The
 * theme icons are statics shared through AreaManager, and all instances load and size them
 * together.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BabyAlbumInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.ThemeAlbumInfo;
import com.syteria.proxy.feedcomponent.model.TravelAlbumInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import mqq.app.MobileQQ;

import unnamed.ThemeAlbumDownloadListener;
import unnamed.ThemeAlbumRefreshRunnable;

public class FeedThemeAlbumArea extends SubArea implements RecycleableWrapper {
    /**
     * One static listener serves every area; the target area travels in Options.extraData, so the
     * listener holds no per-area state.
     */
    public static class PicListener implements ImageLoader.ImageLoadListener {
        public PicListener() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options opts) {
            // Only successful loads whose extraData is one of these areas are forwarded; other
            // callbacks are ignored.
            if (drawable != null && opts != null && opts.extraData != null && (opts.extraData instanceof FeedThemeAlbumArea)) {
                FeedThemeAlbumArea area = (FeedThemeAlbumArea) opts.extraData;
                // A token that differs from the area's current requestToken means the area was
                // reset or given new data after this load began, so the image is dropped.
                if (opts.token != area.requestToken) {
                    return;
                }
                // The drawable may be shared and may still carry a partial alpha from an earlier
                // fade, so it is made fully opaque before it is handed over.
                drawable.setAlpha(255);
                AlbumDrawableHolder holder = AlbumDrawableHolder.obtain(area, drawable);
                // Posts message code 8 with the token and the slot index as int arguments and the
                // pooled holder as the object.
                AreaManager.sMainHandler.obtainMessage(8, opts.token, opts.index, holder).sendToTarget();
            }
        }

        @Override
        public void onLoadStart(String url, ImageLoader.Options opts) {}

        @Override
        public void onLoadProgress(String url, float percent, ImageLoader.Options opts) {}

        public void onLoadEnd(String url, ImageLoader.Options opts) {}

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {

    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {

    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {

    }
    }

    // Pooled carrier that hands a loaded drawable back to its area through the main handler.
    static class AlbumDrawableHolder extends AreaDataHolder {
        /**
         * Upper bound that release checks before returning a holder to the pool; holders beyond it
         * are left for garbage collection.
         */
        static final int POOL_SIZE = 20;
        static final LinkedList<AlbumDrawableHolder> pool = new LinkedList();
        private FeedThemeAlbumArea area;
        private Drawable drawable;

        static {
            // Prefills the pool so the first obtain calls reuse holders instead of allocating.
            int i = 0;
            while (i <= POOL_SIZE) {
                pool.add(new AlbumDrawableHolder());
                i += 1;
            }
        }

        AlbumDrawableHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        static AlbumDrawableHolder obtainEmpty() {
            return obtain(null, null);
        }

        /**
         * Only the poll is locked; a new holder is built outside the lock when the pool is empty.
         * The area argument must be a FeedThemeAlbumArea or null, because it is cast.
         */
        static AlbumDrawableHolder obtain(SubArea area, Drawable drawable) {
            AlbumDrawableHolder holder;
            synchronized (pool) {
                holder = pool.poll();
            }
            if (holder == null) {
                holder = new AlbumDrawableHolder();
            }
            holder.drawable = drawable;
            holder.area = (FeedThemeAlbumArea) area;
            return holder;
        }

        /**
         * Clears both references before pooling so a pooled holder keeps neither the area nor the
         * bitmap drawable reachable.
         */
        static void release(AlbumDrawableHolder holder) {
            if (holder != null) {
                holder.area = null;
                holder.drawable = null;
                synchronized (pool) {
                    if (pool.size() < POOL_SIZE) {
                        pool.add(holder);
                    }
                }
            }
        }

        @Override
        public SubArea getSubArea() {
            return this.area;
        }
    }

    /**
     * Draws the body of baby albums in one of two layouts picked by layoutMode.
     */
    static class BabyAlbumRenderer extends AlbumRenderer {
        public BabyAlbumRenderer() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Returns null when no album is set or the album is another type, so drawBody draws
         * nothing.
         */
        @Override
        public BabyAlbumInfo getAlbum() {
            if (this.album != null && (this.album instanceof BabyAlbumInfo)) {
                return (BabyAlbumInfo) this.album;
            }
            return null;
        }

        /**
         * Draws leftDrawables as one centred row. Returns false and draws nothing, not even the
         * icon, when the list is empty.
         */
        private boolean drawPhotoStrip(Canvas canvas, BabyAlbumInfo baby) {
            if (baby.leftDrawables.size() <= 0) {
                return false;
            }
            if (AreaManager.sExtraIcon != null) {
                AreaManager.sExtraIcon.draw(canvas);
            }
            // Centres the row: with a preferred width of 300 and a firstRowWidth of 200, the row
            // starts at 50. A row wider than the area starts at 0.
            int left = (baby.getPreferredWidth() - baby.firstRowWidth) / 2;
            if (left <= 0) {
                left = 0;
            }
            int max_h = baby.getPreferredHeight();
            Iterator it = baby.leftDrawables.iterator();
            while (it.hasNext()) {
                Drawable dl = (Drawable) it.next();
                // Each drawable is centred vertically in the preferred height on its own, so
                // drawables of different heights share a centre line.
                int top = (max_h - dl.getIntrinsicHeight()) / 2;
                if (top <= 0) {
                    top = 0;
                }
                canvas.save();
                canvas.translate((float) left, (float) top);
                dl.draw(canvas);
                canvas.restore();
                left += dl.getIntrinsicWidth();
                // Drawing stops once the running x reaches the preferred width, so drawables past
                // the right edge are skipped.
                if (left >= baby.getPreferredWidth()) {
                    break;
                }
            }
            return true;
        }

        /**
         * Two-row layout: leftDrawables form a first row pushed down by PRIMARY_TEXT_SIZE_DP, and
         * rightDrawables form a second row placed up from the bottom.
         */
        private boolean drawBabyAlbum(Canvas canvas, BabyAlbumInfo bai) {
            Iterator it;
            Drawable dr;
            int top;
            // The layout is drawn only when rightDrawables has entries; otherwise the method
            // returns false.
            if (bai.leftDrawables.size() >= 0 && bai.rightDrawables.size() > 0) {
                if (AreaManager.sWriteIcon != null) {
                    AreaManager.sWriteIcon.draw(canvas);
                }
                int left = (bai.getPreferredWidth() - bai.firstRowWidth) / 2;
                if (left <= 0) {
                    left = 0;
                }
                it = bai.leftDrawables.iterator();
                while (it.hasNext()) {
                    dr = (Drawable) it.next();
                    top = (bai.firstRowHeight - dr.getIntrinsicHeight()) / 2;
                    top += BabyAlbumInfo.PRIMARY_TEXT_SIZE_DP;
                    if (top <= 0) {
                        top = 0;
                    }
                    canvas.save();
                    canvas.translate((float) left, (float) top);
                    dr.draw(canvas);
                    canvas.restore();
                    left += dr.getIntrinsicWidth();
                    if (left >= bai.getPreferredWidth()) {
                        break;
                    }
                }
                // The second row is centred on secondRowWidth in the same way the first row is
                // centred on firstRowWidth.
                int right_left = (bai.getPreferredWidth() - bai.secondRowWidth) / 2;
                if (right_left <= 0) {
                    right_left = 0;
                }
                int right_top = bai.getPreferredHeight() - BabyAlbumInfo.SECONDARY_TEXT_SIZE_DP;
                it = bai.rightDrawables.iterator();
                while (it.hasNext()) {
                    dr = (Drawable) it.next();
                    // Centres each drawable in a band of secondRowHeight that ends
                    // SECONDARY_TEXT_SIZE_DP above the preferred height, clamping at 0.
                    top = right_top - ((dr.getIntrinsicHeight() + bai.secondRowHeight) / 2);
                    if (top <= 0) {
                        top = 0;
                    }
                    canvas.save();
                    canvas.translate((float) right_left, (float) top);
                    dr.draw(canvas);
                    canvas.restore();
                    right_left += dr.getIntrinsicWidth();
                    if (right_left >= bai.getPreferredWidth()) {
                        break;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean drawBody(Canvas canvas) {
            BabyAlbumInfo baby = getAlbum();
            if (baby == null) {
                return false;
            }
            // layoutMode 1 gives the two-row layout and 2 the single strip; any other value draws
            // no body.
            if (baby.layoutMode == 1) {
                return drawBabyAlbum(canvas, baby);
            }
            if (baby.layoutMode == 2) {
                return drawPhotoStrip(canvas, baby);
            }
            return false;
        }
    }

    /**
     * Used for the individual style: it keeps the title, decorations and sections it inherits, but
     * its body is always empty.
     */
    static class DefaultAlbumRenderer extends BabyAlbumRenderer {
        DefaultAlbumRenderer() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public boolean drawBody(Canvas canvas) {
            return false;
        }
    }

    /**
     * Base renderer shared by the three styles. setAlbum must be called before any draw method,
     * because the draw methods dereference album without checking it, except drawAlbum and
     * drawSections.
     */
    static abstract class AlbumRenderer {
        protected ThemeAlbumInfo album;

        public abstract boolean drawBody(Canvas canvas);

        AlbumRenderer() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public void setAlbum(ThemeAlbumInfo album) {
            this.album = album;
        }

        protected ThemeAlbumInfo getAlbum() {
            return this.album;
        }

        /**
         * Draws the album name at the horizontal centre of viewWidth, below getTitleY by half of
         * MARGIN_MEDIUM.
         */
        public boolean drawTitle(Canvas canvas) {
            canvas.save();
            canvas.translate(0.0f, (float) (this.album.getTitleY() + ThemeAlbumInfo.MARGIN_MEDIUM / 2));
            canvas.drawText(this.album.albumName, (float) (this.album.viewWidth / 2), (float) ((int) Math.ceil((double) (this.album.dateHeight / 2))), ThemeAlbumInfo.largeTextPaint);
            canvas.restore();
            return true;
        }

        /**
         * Each optional part is drawn only when its offset is above 0, and icon parts also need
         * their shared icon to be loaded. An offset of 0 therefore hides that part.
         */
        public boolean drawDecorations(Canvas canvas) {
            if (this.album.contentLeft > 0 && AreaManager.sTopIcon != null) {
                canvas.save();
                canvas.translate((float) this.album.contentLeft, 0.0f);
                AreaManager.sTopIcon.draw(canvas);
                canvas.restore();
            }
            if (this.album.leftX > 0) {
                canvas.save();
                canvas.translate((float) this.album.leftX, 0.0f);
                canvas.drawText(this.album.titleText, (float) (this.album.titleWidth / 2), (float) ((int) Math.ceil((double) (this.album.titleTextHeight / 2))), ThemeAlbumInfo.smallTextPaint);
                canvas.restore();
            }
            if (this.album.lineY > 0 && AreaManager.sSideIcon != null) {
                canvas.save();
                canvas.translate((float) this.album.lineY, 0.0f);
                AreaManager.sSideIcon.draw(canvas);
                canvas.restore();
            }
            if (this.album.rightX > 0) {
                canvas.save();
                canvas.translate((float) this.album.rightX, 0.0f);
                canvas.drawText(this.album.subtitleText, (float) (this.album.subtitleWidth / 2), (float) ((int) Math.ceil((double) (this.album.subtitleTextHeight / 2))), ThemeAlbumInfo.smallTextPaint);
                canvas.restore();
            }
            if (this.album.bottomY > 0 && AreaManager.sTopIcon != null) {
                canvas.save();
                canvas.translate((float) this.album.bottomY, 0.0f);
                AreaManager.sTopIcon.draw(canvas);
                canvas.restore();
            }
            return true;
        }

        /**
         * Draw order: the body is centred in viewWidth, then the title is drawn without that
         * shift, then the decorations are drawn at getSubtitleY. Each step restores the canvas, so
         * the translations do not add up.
         */
        public boolean drawAlbum(Canvas canvas) {
            if (getAlbum() == null) {
                return false;
            }
            // With viewWidth 1080 and a preferred width of 400, the body starts at x = 340.
            int save_x = (this.album.viewWidth - this.album.getPreferredWidth()) / 2;
            canvas.save();
            canvas.translate((float) save_x, 0.0f);
            drawBody(canvas);
            canvas.restore();
            drawTitle(canvas);
            canvas.save();
            canvas.translate(0.0f, (float) (this.album.getSubtitleY() + (ThemeAlbumInfo.MARGIN_SMALL / 2)));
            drawDecorations(canvas);
            canvas.restore();
            return true;
        }

        /**
         * Draws the link text centred horizontally, half a title height down.
         */
        public boolean drawLabel(Canvas canvas) {
            canvas.drawText(this.album.getLinkText(), (float) (this.album.viewWidth / 2), (float) (this.album.getTitleHeight() / 2), this.album.getTitlePaint());
            return true;
        }

        public boolean drawDetail(Canvas canvas) {
            return drawDecorations(canvas);
        }

        /**
         * Draws a rule IMAGE_SIZE wide and STROKE_WIDTH tall, centred in viewWidth, then the
         * "more" text centred just below it.
         */
        public boolean drawFooter(Canvas canvas) {
            int line_y = ThemeAlbumInfo.STROKE_WIDTH;
            canvas.drawRect((float) ((this.album.viewWidth - ThemeAlbumInfo.IMAGE_SIZE) / 2), 0.0f, (float) ((this.album.viewWidth + ThemeAlbumInfo.IMAGE_SIZE) / 2), (float) line_y, ThemeAlbumInfo.strokePaint);
            canvas.drawText(this.album.getMoreText(), (float) (this.album.viewWidth / 2), (float) ((this.album.getSubtitleHeight() + line_y) / 2), this.album.getSubtitlePaint());
            return true;
        }

        /**
         * Layout used for the tail album: label at the top, decorations at getDateY, footer at
         * getTotalHeight, each in its own save/restore.
         */
        public boolean drawSections(Canvas canvas) {
            if (getAlbum() == null) {
                return false;
            }
            canvas.save();
            canvas.translate(0.0f, (float) (ThemeAlbumInfo.MARGIN_MEDIUM / 2));
            drawLabel(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate(0.0f, (float) (this.album.getDateY() + (ThemeAlbumInfo.MARGIN_SMALL / 2)));
            drawDetail(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate(0.0f, (float) this.album.getTotalHeight());
            drawFooter(canvas);
            canvas.restore();
            return true;
        }
    }

    /**
     * Draws the body of travel albums as a date caption over a centred row of digit drawables.
     */
    static class TravelAlbumRenderer extends AlbumRenderer {
        public TravelAlbumRenderer() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public TravelAlbumInfo getAlbum() {
            if (this.album != null && (this.album instanceof TravelAlbumInfo)) {
                return (TravelAlbumInfo) this.album;
            }
            return null;
        }

        @Override
        public boolean drawBody(Canvas canvas) {
            TravelAlbumInfo travel = getAlbum();
            // Both dateText and dayText must be non-empty; otherwise nothing is drawn, not even
            // the icon.
            if (travel == null || TextUtils.isEmpty(travel.dateText) || TextUtils.isEmpty(travel.dayText)) {
                return false;
            }
            if (AreaManager.sVoteIcon != null) {
                AreaManager.sVoteIcon.draw(canvas);
            }
            // The caption baseline sits halfway through captionGap plus headerHeight, rounded up,
            // then lowered a further 2 dp.
            canvas.drawText(travel.dateText, (float) (travel.getPreferredWidth() / 2), (float) ((int) Math.ceil((double) ((TravelAlbumInfo.captionGap + travel.headerHeight) / 2)) + FeedUIHelper.dpToPx(2.0f)), TravelAlbumInfo.captionPaint);
            int left = (travel.getPreferredWidth() - travel.totalDrawableWidth) / 2;
            if (left <= 0) {
                left = 0;
            }
            Iterator it = travel.digitDrawables.iterator();
            while (it.hasNext()) {
                Drawable dl = (Drawable) it.next();
                // Each digit is centred vertically in a band dayTextSize tall that starts
                // captionGap from the top, and x advances by each digit's intrinsic width.
                int top = ((TravelAlbumInfo.dayTextSize - dl.getIntrinsicHeight()) / 2) + TravelAlbumInfo.captionGap;
                if (top <= 0) {
                    top = 0;
                }
                canvas.save();
                canvas.translate((float) left, (float) top);
                dl.draw(canvas);
                canvas.restore();
                left += dl.getIntrinsicWidth();
                if (left >= travel.getPreferredWidth()) {
                    break;
                }
            }
            return true;
        }
    }

    /**
     * One table entry per animation frame; alphaAt wraps indices modulo this size.
     */
    private static final int ALPHA_TABLE_SIZE = 100;
    private static final int GAP_PX = FeedUIHelper.dpToPx(10.0f);
    /**
     * Caps how many pictures loadNextBatch loads, and decides through isCountAllowed whether
     * playback loops.
     */
    private static final int SHOW_LIMIT = 9;
    private static final int SLOW_DELAY_MS = 2000;
    /**
     * Added to both scale factors on every animated frame, so the outgoing picture grows by about
     * 10% over the 99 frames of a fade.
     */
    private static final float SCALE_STEP = 0.0010000003f;
    /**
     * Values for albumStyle; -1 means none of them, and then no renderer draws.
     */
    private static final int STYLE_BABY = 0;
    private static final int STYLE_INDIVIDUAL = 2;
    private static final int STYLE_TRAVEL = 1;
    /**
     * Set by the first constructor run, after it has sized the shared frame drawables to the
     * screen width.
     */
    private static boolean boundsReady;
    private static final PicListener picListener;
    private static final Drawable emptyDrawable;
    private static final ImageLoader imageLoader;
    private static final int[] alphaTable;
    public static final int touchSlop;
    /**
     * The tail album of the last picture, drawn by drawWithAlbum; it is null when that picture has
     * no theme album.
     */
    private ThemeAlbumInfo currentAlbum;
    /**
     * Chooses which pair of shared frame drawables to draw. It is true only when there is no
     * inset, so the full-screen-width pair is used then.
     */
    private boolean useAltFrame;
    /**
     * Alpha of the outgoing picture during a fade. At 0 the next frame moves to the next picture,
     * and drawWithAlbum sets it to 0 to force that move.
     */
    private  int alpha;
    private int albumStyle;
    /**
     * Parallel to drawables: entry i is the theme album of picture i. rebuildDrawables keeps the
     * two lists the same length.
     */
    private ArrayList<ThemeAlbumInfo> albums;
    private int batchUploadPhotoNum;
    private BabyAlbumRenderer babyRenderer;
    private final Rect clipRect;
    private int currentIndex;
    private DefaultAlbumRenderer defaultRenderer;
    private float downX;
    private float downY;
    private int drawIndex;
    /**
     * The pictures that are ready to show, all sized to the cell. currentIndex is wrapped into
     * this list.
     */
    private ArrayList<Drawable> drawables;
    private int horizontalInset;
	private int itemHeight;
    private int itemWidth;
    /**
     * One slot per entry in pictureInfos, in the same order. A slot holds emptyDrawable until its
     * image arrives, and the listener's index refers to this list.
     */
    private ArrayList<Drawable> loadedDrawables;
    /**
     * The full picture array from setData; pictureCursor marks how far loadNextBatch has scanned
     * it.
     */
    private FeedPictureInfo[] pictures;
    private ArrayList<FeedPictureInfo> pictureInfos;
    private int pictureCursor;
    private float pivotX;
    private float pivotY;
    /**
     * Starts at -1 and is replaced with a fresh serial on each reset or resetPlayback, so loads
     * started earlier no longer match.
     */
    private int requestToken;
    private float scaleX;
    private float scaleY;
    private float touchX;
    /**
     * Shared by all instances, so tokens from different areas differ too.
     */
    private static int serialCounter;
    private static boolean themeLoaded;
    private TravelAlbumRenderer travelRenderer;

    static {
        picListener = new PicListener();
        emptyDrawable = AreaManager.sDrawable7;
        imageLoader = ImageLoader.getInstance(GlobalEnv.getContext());
        alphaTable = new int[ALPHA_TABLE_SIZE];
        // fade-out curve: the alpha of the outgoing picture for each frame of a transition
        for (int i = 1; i <= alphaTable.length; i += 1) {
            // Worked values: entry 0 (i=1) has an exponent of -59.4 and is 255, i=90 gives 232,
            // i=95 gives 179, i=99 gives 55, and the last entry is exactly 0. The picture stays
            // almost opaque and then fades over the final frames.
            alphaTable[i - 1] = (int) (255.0d * (1.0d - Math.pow(1.5d, (double) ((30.0f * ((0.02f * ((float) i)) - 2.0f)))))) ;
        }
        // Distance a touch may move between down and up and still count as a click;
        // hasMovedBeyondSlop compares against its square.
        touchSlop = AreaManager.dp5;
    }

    public FeedThemeAlbumArea() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.requestToken = -1;
        this.alpha = 255;
        this.touchX = -1.0f;
        this.clipRect = new Rect();
        this.babyRenderer = new BabyAlbumRenderer();
        this.travelRenderer = new TravelAlbumRenderer();
        this.defaultRenderer = new DefaultAlbumRenderer();
        this.drawables = new ArrayList();
        this.albums = new ArrayList();
        this.pictureInfos = new ArrayList();
        this.loadedDrawables = new ArrayList();
        this.albumStyle = -1;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        // itemWidth and itemHeight are still 0 here, so the pivot is the origin until setData
        // recomputes it.
        this.pivotX = (float) (this.itemWidth / 2);
        this.pivotY = (float) (this.itemHeight / 2);
        this.areaType = 56;
        this.clipRect.set(0, 0, 0, 0);
        // After the first instance, construction requests the theme resources again only when they
        // are not loaded yet, the resource is reported ready, and sVoteIcon is missing.
        if (boundsReady && !themeLoaded && ResDownloadManger.getInstance().isResourceReady(1) && AreaManager.sVoteIcon == null) {
            checkDownloadDrawable();
        }
        // Only the first instance sizes the shared frames: the main pair is screen-width square,
        // and the Alt pair is narrowed by sIconSpacing on each side.
        if (!boundsReady) {
            boundsReady = true;
            int max_w = GlobalEnv.getScreenWidth();
            int max_wa = GlobalEnv.getScreenWidth() - (AreaManager.sIconSpacing * 2);
            AreaManager.sDrawable605.setBounds(0, 0, max_w, max_w);
            AreaManager.sDrawable605Alt.setBounds(0, 0, max_wa, max_wa);
            AreaManager.sDrawable18.setBounds(0, 0, max_w, max_w);
            AreaManager.sDrawable18Alt.setBounds(0, 0, max_wa, max_wa);
            checkDownloadDrawable();
        }
    }

    /**
     * Negative positions clamp to 0 and larger ones wrap, so for example position 105 reads entry
     * 5.
     */
    private int alphaAt(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        return alphaTable[pos % alphaTable.length];
    }

    public String getName() {
        return "FeedThemeAlbumArea";
    }

    /**
     * Requests the theme resource package. When the request returns non-null, a
     * ThemeAlbumRefreshRunnable for this area is run on a background thread.
     */
    public void checkDownloadDrawable() {
        if (FLog.isReportEnabled()) {
            FLog.log(getName(), FLog.LEVEL_INFO, "checkDownloadDrawable");
        }
        String url = FeedResources.getThemeAlbumResName(603);
        if (ResDownloadManger.getInstance().requestResource(1, url, new ThemeAlbumDownloadListener(this)) != null) {
            GlobalEnv.runOnBackground(new ThemeAlbumRefreshRunnable(this));
        }
    }

    /**
     * Fetches each shared theme icon that is still null, so icons already loaded are kept.
     */
    public void loadThemeDrawables() {
        if (FLog.isReportEnabled()) {
            FLog.log(getName(), FLog.LEVEL_INFO, "setThemeDrawable");
        }
        // The flag is set before the fetches, so constructors stop asking for a download even if
        // some icons come back null.
        themeLoaded = true;
        if (AreaManager.sTopIcon == null) {
            AreaManager.sTopIcon = ResDownloadManger.getInstance().getDrawable(1, FeedResources.getThemeAlbumResName(603), null);
        }
        if (AreaManager.sSideIcon == null) {
            AreaManager.sSideIcon = ResDownloadManger.getInstance().getDrawable(1, FeedResources.getThemeAlbumResName(604), null);
        }
        if (AreaManager.sWriteIcon == null) {
            AreaManager.sWriteIcon = ResDownloadManger.getInstance().getDrawable(1, FeedResources.getThemeAlbumResName(607), null);
        }
        if (AreaManager.sExtraIcon == null) {
            AreaManager.sExtraIcon = ResDownloadManger.getInstance().getDrawable(1, FeedResources.getThemeAlbumResName(608), null);
        }
        if (AreaManager.sVoteIcon == null) {
            AreaManager.sVoteIcon = ResDownloadManger.getInstance().getDrawable(1, FeedResources.getThemeAlbumResName(606), null);
        }
    }

    /**
     * Sizes only the icons that are non-null now, so it must run after loadThemeDrawables; an icon
     * loaded later would keep its old bounds.
     */
    public void applyThemeBounds() {
        if (FLog.isReportEnabled()) {
            FLog.log(getName(), FLog.LEVEL_INFO, "setThemeBound");
        }
        if (AreaManager.sTopIcon != null) {
            AreaManager.sTopIcon.setBounds(0, 0, ThemeAlbumInfo.PADDING_SMALL, ThemeAlbumInfo.SUBTEXT_SIZE);
        }
        if (AreaManager.sSideIcon != null) {
            AreaManager.sSideIcon.setBounds(0, 0, ThemeAlbumInfo.LINE_SPACING, ThemeAlbumInfo.SUBTEXT_SIZE);
        }
        if (AreaManager.sWriteIcon != null) {
            AreaManager.sWriteIcon.setBounds(0, 0, BabyAlbumInfo.COVER_WIDTH, BabyAlbumInfo.COVER_HEIGHT);
        }
        if (AreaManager.sExtraIcon != null) {
            AreaManager.sExtraIcon.setBounds(0, 0, BabyAlbumInfo.COVER_WIDTH, BabyAlbumInfo.COVER_HEIGHT);
        }
        if (AreaManager.sVoteIcon != null) {
            AreaManager.sVoteIcon.setBounds(0, 0, TravelAlbumInfo.iconSize, TravelAlbumInfo.iconSize);
        }
    }

    /**
     * Pre-increments the shared counter, so the first token issued is 1, never the initial -1.
     */
    private static int nextSerial() {
        serialCounter += 1;
        return serialCounter;
    }

    @Override
    public int getWidth() {
        return this.itemWidth;
    }

    @Override
    public int getHeight() {
        return this.itemHeight;
    }

    /**
     * Returns false for null; otherwise it returns FeedUIHelper.isEmptyUrl for the URL. Callers
     * skip a picture when this is true.
     */
    static protected boolean isUsableUrl(PictureUrl pic) {
        return pic == null ? false : FeedUIHelper.isEmptyUrl(pic);
    }

    /**
     * Drops all content and restores full opacity. The new token makes any image still loading be
     * ignored when it arrives.
     */
    @Override
    public void reset() {
        this.alpha = 255;
        this.currentIndex = 0;
        this.requestToken = nextSerial();
        Iterator<Drawable> itr = this.drawables.iterator();
        while (itr.hasNext()) {
            Drawable drawable = itr.next();
            if (drawable != null) {
                drawable.setAlpha(255);
            }
        }
        if (!FeedEnv.isAnimationEnabled()) {
            // cancel the loads that are still pending
            for (FeedPictureInfo info : pictureInfos) {
                // loadOptions is non-null only for pictures whose first loadImage returned
                // nothing, which are the loads still outstanding.
                if (info.loadOptions != null) {
                    imageLoader.cancel(info.getUrl().url, picListener, info.loadOptions);
                }
            }
            this.pictureInfos.clear();
        }
        this.pictures = null;
        this.pictureCursor = 0;
        this.loadedDrawables.clear();
        this.drawables.clear();
        this.albums.clear();
        this.clipRect.set(0, 0, 0, 0);
    }

    @Override
    public void release() {
        super.release();
    }

    /** Drops the pictures and albums the area holds (as reset). */
    @Override
    public void recycle() {
        reset();
    }

    public float getTouchX() {
        return this.touchX;
    }

    public boolean isInside(float x, float y) {
        return x > 0.0f && x < ((float) this.itemWidth) && y > 0.0f && y < ((float) this.itemHeight);
    }

    /**
     * Touches outside the cell return false so other areas can take them; inside the cell every
     * action is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean isDetail) {
        if (!isInside(event.getX(), event.getY())) {
            return false;
        }
        // touchX is valid only during this call, for example while onAreaClick runs, and goes back
        // to -1 before the method returns.
        this.touchX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A click fires on ACTION_UP only if the finger stayed within touchSlop of where
                // it went down.
                if (shell != null && !hasMovedBeyondSlop(event.getX(), event.getY())) {
                    shell.onAreaClick(this, null);
                }
            } else if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() == 4) {
            }
        }
        this.touchX = -1.0f;
        return true;
    }

    private boolean hasMovedBeyondSlop(float x, float y) {
        boolean z = false;
        // Negative down coordinates mean an earlier check already found a move, so the gesture
        // stays a non-click until the next ACTION_DOWN.
        if (this.downX < 0.0f || this.downY < 0.0f) {
            return true;
        }
        // Squared distances avoid a square root: with a slop of 10, a move of 3 by 4 gives 25,
        // which is under 100 and still counts as a click.
        if ((this.downX - x) * (this.downX - x) + (this.downY - y) * (this.downY - y) > ((float) (touchSlop * touchSlop))) {
            z = true;
        }
        // Setting the down point to -1 marks the gesture as moved for the rest of its events.
        if (z) {
            this.downY = -1.0f;
            this.downX = -1.0f;
        }
        return z;
    }

    /**
     * Top of the album overlay for drawCurrentItem: 152 dp above the bottom for baby and
     * individual, 145 dp for travel, and the full height otherwise.
     */
    private int getContentTop() {
        int h = this.itemHeight;
        if (this.albumStyle == 0 || this.albumStyle == STYLE_INDIVIDUAL) {
            return this.itemHeight - FeedUIHelper.dpToPx((float) 152);
        }
        if (this.albumStyle == STYLE_TRAVEL) {
            return this.itemHeight - FeedUIHelper.dpToPx(145.0f);
        }
        return h;
    }

    /**
     * Top of the section layout for drawWithAlbum, measured from the top of the cell: 126 dp for
     * baby and individual, 134 dp for travel.
     */
    private int getRenderY() {
        return (this.albumStyle == 0 || this.albumStyle == STYLE_INDIVIDUAL) ? FeedUIHelper.dpToPx(126.0f) : this.albumStyle == STYLE_TRAVEL ? FeedUIHelper.dpToPx(134.0f) : this.itemHeight;
    }

    /**
     * Draws the frame and the album of the wrapped current index; returns false when there are no
     * drawables or that album is null.
     */
    private boolean drawCurrentItem(Canvas canvas) {
        int pos = wrapIndex(this.currentIndex);
        if (pos < 0) {
            return false;
        }
        ThemeAlbumInfo album = this.albums.get(pos);
        if (album == null) {
            return false;
        }
        // useAltFrame true pairs the screen-width frame with a cell that has no inset; false uses
        // the inset-sized frame.
        if (this.useAltFrame) {
            AreaManager.sDrawable605.draw(canvas);
        } else {
            AreaManager.sDrawable605Alt.draw(canvas);
        }
        canvas.save();
        canvas.translate(0.0f, (float) getContentTop());
        if (this.albumStyle == 0) {
            this.babyRenderer.setAlbum(album);
            this.babyRenderer.drawAlbum(canvas);
        } else if (this.albumStyle == STYLE_TRAVEL) {
            this.travelRenderer.setAlbum(album);
            this.travelRenderer.drawAlbum(canvas);
        } else if (this.albumStyle == STYLE_INDIVIDUAL) {
            this.defaultRenderer.setAlbum(album);
            this.defaultRenderer.drawAlbum(canvas);
        }
        canvas.restore();
        return true;
    }

    /**
     * Shown when there is no distinct next picture. It draws the picture and then the tail album's
     * sections, or falls back to the current item's album when there is no tail album.
     */
    private boolean drawWithAlbum(Canvas canvas, Drawable drawable) {
        // Zeroing alpha makes drawPictures move on during this same frame instead of fading.
        this.alpha = 0;
        drawable.draw(canvas);
        if (this.currentAlbum == null) {
            return drawCurrentItem(canvas);
        }
        AlbumRenderer renderer;
        if (this.albumStyle == 0) {
            renderer = this.babyRenderer;
        } else if (this.albumStyle == STYLE_TRAVEL) {
            renderer = this.travelRenderer;
        } else {
            renderer = this.defaultRenderer;
        }
        if (this.useAltFrame) {
            AreaManager.sDrawable18.draw(canvas);
        } else {
            AreaManager.sDrawable18Alt.draw(canvas);
        }
        canvas.save();
        canvas.translate(0.0f, (float) getRenderY());
        renderer.setAlbum(this.currentAlbum);
        renderer.drawSections(canvas);
        canvas.restore();
        return true;
    }

    /**
     * With one picture there is no fade; drawPictures returns before its animation code, so no
     * further frames are scheduled.
     */
    private boolean drawSingle(Canvas canvas, Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        drawable.draw(canvas);
        return drawCurrentItem(canvas);
    }

    /**
     * Draws the next picture underneath, then the current picture over it with the current alpha
     * and scale, clipped to the cell.
     */
    private boolean drawTransition(Canvas canvas, Drawable drawable1, Drawable drawable2) {
        // A missing next picture, or the same object as the current one, happens when playback has
        // reached the last picture without looping.
        if (drawable2 == null || drawable1 == drawable2) {
            return drawWithAlbum(canvas, drawable1);
        }
        if (drawable1 == null) {
            return false;
        }
        int wap = 0;
        if (this.alpha >= 0) {
            wap = this.alpha;
        }
        // While alpha is above 200 the current picture is drawn opaque and the next one is not
        // drawn at all; from 200 down the next shows through.
        if (wap <= 200) {
            drawable2.draw(canvas);
        }
        canvas.save();
        canvas.clipRect(this.clipRect);
        // Scaling about the centre pivot makes the picture grow evenly; the clip keeps the
        // enlarged picture inside the cell.
        canvas.scale(this.scaleX, this.scaleY, this.pivotX, this.pivotY);
        if (wap <= 200) {
            drawable1.setAlpha(wap);
        }
        drawable1.draw(canvas);
        canvas.restore();
        return drawCurrentItem(canvas);
    }

    /**
     * Placeholder shown until at least one picture is ready; it is stretched to the current cell
     * size each time.
     */
    private boolean drawEmpty(Canvas canvas) {
        emptyDrawable.setBounds(0, 0, this.itemWidth, this.itemHeight);
        emptyDrawable.draw(canvas);
        return true;
    }

    /**
     * Playback loops when fewer than 9 pictures are shown or the feed uploaded at most 9. With 9
     * shown out of 20 uploaded it stops on the last picture.
     */
    private boolean isCountAllowed(int count) {
        return count < SHOW_LIMIT || this.batchUploadPhotoNum <= SHOW_LIMIT;
    }

    /**
     * True when playback has gone past the last picture and is allowed to loop back to the first.
     */
    private boolean isAtOrPast(int count) {
        return this.currentIndex >= count && isCountAllowed(count);
    }

    /**
     * Rebuilds drawables and albums from the loaded slots, skipping null and ColorDrawable slots,
     * so only pictures that can be shown enter the cycle.
     */
    private void rebuildDrawables() {
        this.drawables.clear();
        this.albums.clear();
        for (int i = 0; i < this.loadedDrawables.size(); i += 1) {
            Drawable drawable = this.loadedDrawables.get(i);
            if (drawable != null && !(drawable instanceof ColorDrawable)) {
                // Index i reads pictureInfos directly, relying on loadNextBatch appending to
                // pictureInfos and loadedDrawables together.
                FeedPictureInfo info = this.pictureInfos.get(i);
                if (info != null) {
                    drawable.setBounds(0, 0, this.itemWidth, this.itemHeight);
                    this.drawables.add(drawable);
                    this.albums.add(info.themeAlbum);
                }
            }
        }
    }

    /**
     * Picks the tail album of the given picture; a null picture or theme album clears it.
     */
    private void updateCurrentAlbum(FeedPictureInfo info) {
        if (info == null || info.themeAlbum == null) {
            this.currentAlbum = null;
        } else {
            this.currentAlbum = info.themeAlbum.tailAlbumInfo;
        }
    }

    /**
     * Scans at most maxNum more pictures from pictureCursor and starts loading those that have a
     * theme album. pictures must already be set by setData.
     */
    public void loadNextBatch(int maxNum) {
        if (this.pictureCursor < this.pictures.length) {
            int idx = this.pictureCursor;
            int contentIdx = this.loadedDrawables.size();
            int downloadNum = this.pictureCursor + maxNum;
            while (idx < downloadNum && idx < this.pictures.length) {
                FeedPictureInfo pic = this.pictures[idx];
                // Skips null pictures and pictures for which isUsableUrl is true; skipped ones
                // still count toward maxNum.
                if (pic != null && !isUsableUrl(pic.getUrl())) {
                    // Stops once slots 0 through 9 exist. idx does not advance, so the same
                    // picture is checked again and stops the next call too.
                    if (contentIdx > SHOW_LIMIT) {
                        break;
                    }
                    if (pic.themeAlbum != null) {
                        this.pictureInfos.add(pic);
                        ImageLoader.Options options = ImageLoader.Options.obtain();
                        // extraData, token and index let PicListener find this area, reject stale
                        // results and fill the right slot.
                        options.extraData = this;
                        options.token = this.requestToken;
                        options.index = contentIdx;
                        options.clipWidth = pic.count;
                        options.clipHeight = pic.height;
                        options.secondProcessor = pic.getRawImageProcessor();
                        options.processor = pic.getImageProcessor();
                        this.loadedDrawables.add(loadPicture(pic, options));
                        contentIdx += 1;
                    }
                }
                idx += 1;
            }
            // Saves the scan position so the next batch continues where this one stopped.
            this.pictureCursor = idx;
            rebuildDrawables();
        }
    }

    /**
     * Returns either the image the loader gives back at once, or emptyDrawable as a placeholder.
     * In the second case it keeps the options so refreshPendingDrawables can retry and reset can
     * cancel.
     */
    private Drawable loadPicture(FeedPictureInfo picInfo, ImageLoader.Options options) {
        String url = picInfo.getUrl().url;
        Drawable drawable = imageLoader.loadImage(url, picListener, options);
        if (drawable != null) {
            picInfo.loadOptions = null;
            drawable.setBounds(0, 0, this.itemWidth, this.itemWidth);
        } else {
            drawable = emptyDrawable;
            picInfo.loadOptions = options;
        }
        return drawable;
    }

    /**
     * Calls with null data or a null or empty picture array are ignored and the previous content
     * is kept.
     */
    public void setData(BusinessFeedData data, FeedPictureInfo[] picInfos, int scrollPos, boolean has_template) {
        if (data != null && picInfos != null && picInfos.length > 0) {
            this.horizontalInset = 0;
            this.useAltFrame = true;
            // A template, or not being in big-picture mode, adds a GAP_PX inset on each side and
            // uses the inset frame; only big-picture mode without a template uses full width.
            if (has_template) {
                this.useAltFrame = false;
                this.horizontalInset = GAP_PX;
            } else if (!FeedEnv.isBigPictureMode()) {
                this.useAltFrame = false;
                this.horizontalInset = GAP_PX;
            }
            this.alpha = 255;
            this.scaleY = 1.0f;
            this.scaleX = 1.0f;
            this.pictureCursor = 0;
            this.pictures = picInfos;
            this.drawIndex = 0;
            this.currentIndex = 0;
            this.batchUploadPhotoNum = data.getBatchUploadPhotoNum();
            // The cell is square: on a screen 1080 px wide with a 30 px inset it is 1020 px on
            // each side.
            this.itemHeight = GlobalEnv.getScreenWidth() - (this.horizontalInset * 2);
            this.itemWidth = this.itemHeight;
            this.pivotX = (float) (this.itemWidth / 2);
            this.pivotY = (float) (this.itemHeight / 2);
            this.pictureInfos.clear();
            this.loadedDrawables.clear();
            // Runs after the size is set, because loadPicture and rebuildDrawables apply itemWidth
            // and itemHeight to the new bounds.
            loadNextBatch(3);
            int pos = this.pictures.length - 1;
            // The tail album always comes from the last picture in the array, even if that picture
            // has not been loaded yet.
            updateCurrentAlbum(this.pictures[pos]);
            this.albumStyle = -1;
            // The checks run in order, so a feed matching more than one gets the last: individual
            // beats travel, and travel beats baby.
            if (data.isBabyAlbumFeed()) {
                this.albumStyle = STYLE_BABY;
            }
            if (data.isTravelAlbumFeed()) {
                this.albumStyle = STYLE_TRAVEL;
            }
            if (data.isIndividualAlbumData()) {
                this.albumStyle = STYLE_INDIVIDUAL;
            }
            this.clipRect.set(0, 0, this.itemWidth, this.itemHeight);
        }
    }

    /**
     * Restarts playback from the first picture but keeps the loaded pictures, unlike reset, which
     * also drops them.
     */
    public void resetPlayback() {
        this.alpha = 255;
        this.currentIndex = 0;
        this.drawIndex = 0;
        this.scaleY = 1.0f;
        this.scaleX = 1.0f;
        this.requestToken = nextSerial();
        Iterator<Drawable> itr = this.drawables.iterator();
        while (itr.hasNext()) {
            Drawable drawable = itr.next();
            if (drawable != null) {
                drawable.setAlpha(255);
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    /**
     * Retries loads still pending, but only while pictureInfos and loadedDrawables have the same
     * length, so index i refers to the same picture in both.
     */
    public void refreshPendingDrawables() {
        if (this.pictures != null) {
            boolean hasAny = false;
            if (this.pictureInfos.size() == this.loadedDrawables.size()) {
                for (int i = 0; i < this.pictureInfos.size(); i += 1) {
                    FeedPictureInfo info = this.pictureInfos.get(i);
                    if (!(info == null || info.loadOptions == null || isUsableUrl(info.getUrl()))) {
                        String url = this.pictureInfos.get(i).getUrl().url;
                        Drawable oldDrawable = this.loadedDrawables.get(i);
                        // Only placeholder or empty slots are retried; a slot that already holds a
                        // real image is left alone.
                        if (oldDrawable == null || oldDrawable == emptyDrawable) {
                            Drawable drawable = imageLoader.loadImage(url, picListener, info.loadOptions);
                            if (drawable != null) {
                                hasAny = true;
                                this.loadedDrawables.set(i, drawable);
                            }
                        }
                    }
                }
            }
            if (hasAny) {
                rebuildDrawables();
            }
            // The refresh request and the 200 ms invalidate happen on every call with data,
            // whether or not anything new loaded.
            FeedEnv.requestRefresh();
            invalidateDelayed(200L);
        }
    }

    public int getContentWidth() {
        return this.itemWidth;
    }

    public int getContentHeight() {
        return this.itemHeight;
    }

    /**
     * Returns -1 when empty. Looping playback wraps (size 5, index 7 gives 2); otherwise an index
     * past the end is held at size - 1.
     */
    private int wrapIndex(int desired) {
        int size = this.drawables.size();
        if (size <= 0) {
            return -1;
        }
        if (isCountAllowed(size)) {
            return desired % size;
        }
        return desired >= size ? size - 1 : desired;
    }

    @Override
    public Object getTag() {
        return getName();
    }

    /**
     * Returns the album id of the picture being shown, or Integer -1 when nothing is shown or its
     * album is null.
     */
    @Override
    public Object getClickedData() {
        int pos = wrapIndex(this.currentIndex);
        if (pos < 0) {
            return Integer.valueOf(-1);
        }
        ThemeAlbumInfo album = this.albums.get(pos);
        return album == null ? Integer.valueOf(-1) : album.getAlbumId();
    }

    /**
     * Replaces the placeholder in slot idx, but only for the current token and a slot that exists,
     * then rebuilds the list and redraws.
     */
    @Override
    public void onDrawableLoaded(int requestId, int idx, AreaDataHolder holder) {
        if (holder != null && (holder instanceof AlbumDrawableHolder) && this.requestToken == requestId && idx >= 0 && idx < this.pictureInfos.size()) {
            AlbumDrawableHolder albumDrawable = (AlbumDrawableHolder) holder;
            if (albumDrawable.drawable != null) {
                this.loadedDrawables.set(idx, albumDrawable.drawable);
                rebuildDrawables();
                invalidate();
            }
        }
    }

    /**
     * Returns the holder to the shared pool once it has been used; the cast requires an
     * AlbumDrawableHolder.
     */
    @Override
    public void recycle(AreaDataHolder holder) {
        AlbumDrawableHolder.release((AlbumDrawableHolder) holder);
    }

    /**
     * Shifts drawing right by the inset so the square cell is centred on the screen width.
     */
    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.translate((float) this.horizontalInset, 0.0f);
        drawPictures(canvas, paint);
        canvas.restore();
        return true;
    }

    /**
     * Draws one frame. When animation is enabled it also advances the fade and schedules the next
     * frame, so each draw moves playback forward one step.
     */
    public boolean drawPictures(Canvas canvas, Paint paint) {
        Drawable nextDrawable = null;
        int size = this.drawables.size();
        if (size <= 0) {
            return drawEmpty(canvas);
        }
        if (size == 1) {
            return drawSingle(canvas, this.drawables.get(0));
        }
        int currentpos = wrapIndex(this.currentIndex);
        if (currentpos < 0) {
            return false;
        }
        Drawable currentDrawable = (currentpos < 0 || currentpos >= size) ? null : this.drawables.get(currentpos);
        // The next position wraps to 0 when looping (size 4, current 3 gives next 0). Otherwise it
        // clamps to the current position, which leads drawTransition into drawWithAlbum.
        int nextpos = wrapIndex(1 + currentpos);
        if (nextpos >= 0 && nextpos < size) {
            nextDrawable = this.drawables.get(nextpos);
        }
        drawTransition(canvas, currentDrawable, nextDrawable);
		
		// With animation disabled the frame stays still on the current picture and no redraw is
		// scheduled.
		if (FeedEnv.isAnimationEnabled()) {
            if (this.alpha > 0) {
                this.scaleY += SCALE_STEP;
                this.scaleX += SCALE_STEP;
                // drawIndex starts at 0, so the first frame reads entry 1; alpha reaches 0 at
                // entry 99, after 99 frames.
                this.alpha = alphaAt(this.drawIndex + 1);
				this.drawIndex += 1;
            } else {
                // transition finished: move on to the next picture
                this.alpha = 255;
                this.currentIndex += 1;
                this.drawIndex = 0;
				this.scaleY = 1.0f;
                this.scaleX = 1.0f;
                if (currentDrawable != null) {
                    // The outgoing picture is made opaque again, since drawTransition left a
                    // lowered alpha on it.
                    currentDrawable.setAlpha(255);
                }
				// Loads three more pictures each time currentIndex becomes odd, that is on every
				// second advance.
				if (((this.currentIndex + 1) % 2) == 0) {
                    loadNextBatch(3);
                }
			}
            // Past the end, looping playback returns to the first picture; non-looping playback
            // keeps the index for the check below.
            if (isAtOrPast(size)) {
                this.currentIndex = 0;
            }
            // Within range, the next frame is scheduled in 10 ms. Past the end, the index is held
            // on the last picture and no frame is scheduled, so the animation stops.
            if (this.currentIndex < size) {
                invalidateDelayed(10L);
            } else {
                this.currentIndex = size - 1;
            }
        }
		
        return true;
    }
}
