/*
 * Gallery adapter that binds each page to a photo from the controller, loading a thumbnail first
 * and then the full or original image, and showing download progress only after a configurable
 * delay. The first showProgress call reads that delay on a background thread through
 * DelayedLoadTask2; later calls go straight to scheduleLoad, which keeps at most one pending
 * LoadTask on the viewer's message handler. When that task finds the photo still unloaded, it
 * shows progress and sets the loading flag. From then on, progress callbacks from
 * ImageLoadListener, forwarded through loadItem, update the shown value until the photo is loaded
 * or fails.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.FaceRelativeLayout;
import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.service.PictureManager;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageable;
import com.tencent.common.galleryactivity.AbstractImageAdapter;

import cooperation.qzone.model.ImageTagInfo;
import cooperation.qzone.model.PhotoInfo;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class PictureAdapter extends AbstractImageAdapter {
    public static final String TAG = "PictureAdapter";
    /**
     * The single LoadTask waiting on the viewer's message handler, or null; scheduleLoad cancels
     * it before queueing a new one.
     */
    Runnable delayedTask;
    /**
     * Set by LoadTask once progress is on screen. loadItem and onItemShown redraw progress only
     * while it is true, and showProgress and finished loads clear it.
     */
    boolean loading;
    private View.OnClickListener clickListener;
    /**
     * Progress delay in milliseconds. -1 means the config has not been read yet, which sends
     * showProgress through DelayedLoadTask2.
     */
    int delayMillis;
    BasePictureViewer viewer;
    BasePicureViewController controller;

    public PictureAdapter(BasePictureViewer viewer,
                          BasePicureViewController controller) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // One listener serves every page's play button, and the button's tag tells it which page
        // was clicked.
        clickListener = new ItemClickListener2(this);
        delayMillis = -1;
        this.viewer = viewer;
        this.controller = controller;
    }

    void loadItemSuper(int index, int progress) {
        super.showProgress(index, progress);
    }

    /**
     * Only the newest request survives. Two calls 50 ms apart with a 300 ms delay leave a single
     * LoadTask, for the second index, which runs 300 ms after the second call.
     */
    void scheduleLoad(int index, int progress, int delayMillis) {
        if (delayedTask != null) {
            this.viewer.getMessageHandler().removeCallbacks(delayedTask);
            delayedTask = null;
        }
        delayedTask = new LoadTask(this, index, progress);
        viewer.getMessageHandler().postDelayed(delayedTask, delayMillis);
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        FaceRelativeLayout layout;
        if (convertView == null) {
            convertView = this.viewer.inflater.inflate(2130904997, null);
            layout = (FaceRelativeLayout) convertView;
        } else {
            layout = (FaceRelativeLayout) convertView;
        }
        layout.setMinimumWidth(10);
        layout.setMinimumHeight(10);
        layout.initViews();

        layout.setController(this.controller);
        layout.playButton.setOnClickListener(this.clickListener);
        layout.playButton.setTag(Integer.valueOf(index));

        // A recycled view already tagged with this index keeps its images; binding runs only for a
        // new view or a different index.
        if ((layout.getTag() == null)
                || (((Integer) layout.getTag()).intValue() != index)) {
            bindThumbnail(layout, index);
            bindFullImage(layout, parent, index);
        }

        layout.setTag(Integer.valueOf(index));
        return convertView;
    }

    private void bindThumbnail(FaceRelativeLayout layout, int index) {
        PhotoInfo pInfo = (PhotoInfo) getImageItem(index);
        // The thumbnail is shown beneath the main image only when the photo has a thumbnail URL
        // and is not yet loaded; otherwise the secondary view is left unchanged.
        if ((pInfo != null) && (!TextUtils.isEmpty(pInfo.thumbUrl))
                && (!pInfo.loaded)) {
            layout.secondaryPictureView.setVisibility(View.VISIBLE);
            layout.secondaryPictureView.setAsyncJustCover(true);
            layout.secondaryPictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            layout.secondaryPictureView.setAsyncImage(pInfo.thumbUrl);
        }
    }

    /**
     * Attaches an ImageLoadListener for this page and chooses the URL the primary view loads. A
     * type-2 photo with an original URL loads that original as a stream only in the stream state,
     * and the regular URL otherwise. Other photos use the original only when it is known to be
     * cached.
     */
    private void bindFullImage(FaceRelativeLayout layout, ViewGroup parent,
                               int index) {
        PhotoInfo pInfo = (PhotoInfo) getImageItem(index);
        if ((pInfo == null) || (TextUtils.isEmpty(pInfo.url))) {
            return;
        }

        layout.primaryPictureView.setTag(pInfo);

        layout.primaryPictureView.setAsyncJustCover(false);
        ImageLoadListener listener = new ImageLoadListener(layout, pInfo,
                index);
        layout.primaryPictureView.setAsyncImageListener(listener);

        layout.primaryPictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if ((pInfo.mediaType == 2) && (!TextUtils.isEmpty(pInfo.originalUrl))) {
            if (pInfo.gifState == PhotoInfo.GIF_STATE_STREAM) {
                layout.primaryPictureView.setNeedGifStream(true);
                layout.primaryPictureView.setAsyncImage(pInfo.originalUrl);
            } else {
                if (pInfo.gifState == PhotoInfo.GIF_STATE_STATIC) {// 尝试读取静态大图
                    layout.playButton.setVisibility(View.INVISIBLE);
                }
                layout.primaryPictureView.setNeedGifStream(false);
                layout.primaryPictureView.setAsyncImage(pInfo.url);
            }
        } else {
            layout.primaryPictureView.setNeedGifStream(pInfo.mediaType == 2);
            if (TextUtils.isEmpty(pInfo.originalUrl)) {
                layout.primaryPictureView.setAsyncImage(pInfo.url);
            } else if (pInfo.originalCached != null) {
                String url = pInfo.originalCached.booleanValue() ? pInfo.originalUrl
                        : pInfo.url;
                layout.primaryPictureView.setAsyncImage(url);
            } else {
                // The cache lookup runs off the UI thread, and ThumbnailLoadTask posts the chosen
                // URL back to the viewer's message handler.
                QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread")
                        .post(new ThumbnailLoadTask(this, pInfo, layout));
            }
        }

        // The exposure report goes out once per photo, because the flag set below stops repeats on
        // later binds. The code sent depends on whether the controller reports an album source.
        if (!pInfo.exposureReported) {
            ClickReport.report(BasePicureViewController.isFromAlbum() ? "583" : "582",
                    "7", "");
        }

        pInfo.exposureReported = true;
        boolean isWifiConnect = true;
        // A failed network check calls viewer.showOnceToast on every bind that reaches this point.
        if (!PictureManager.getInstance().checkNetworkConnect())
            isWifiConnect = false;
        if (isWifiConnect != true)
            this.viewer.showOnceToast();
    }

    @Override
    public void showProgress(int position, int progress) {
        // Clearing loading first keeps progress hidden until the newly scheduled LoadTask fires.
        loading = false;

        // A negative delay means the config has not been read. The read runs on a background
        // thread, and the start time lets DelayedLoadTask2 subtract how long that took.
        if (delayMillis < 0) {
            long start = System.currentTimeMillis();
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(
                    new DelayedLoadTask2(this, start, position, progress));
            return;
        }

        scheduleLoad(position, progress, delayMillis);
    }

    /**
     * Receives progress forwarded from onImageProgress. While the photo is mid-download (0 to 99),
     * unloaded and the network is up, progress is redrawn only if LoadTask already showed it; any
     * other state ends the display through onLoadFinished and clears loading.
     */
    public void loadItem(int index, int progress) {
        PhotoInfo pInfo = this.controller.getPhoto(index);
        if (pInfo == null) {
            return;
        }

        if ((pInfo.progress >= 0) && (pInfo.progress < 100) && (!pInfo.loaded)
                && (PictureManager.getInstance().checkNetworkConnect())) {
            if (this.loading) {
                super.showProgress(index, pInfo.progress);
            }
        } else {
            onLoadFinished(index, pInfo.loaded);
            this.loading = false;
        }
    }

    /**
     * Runs the same check as loadItem when a page is shown, so the page's progress display follows
     * its photo's current state.
     */
    public void onItemShown(View v, int index) {
        PhotoInfo pInfo = this.controller.getPhoto(index);
        if (pInfo == null) {
            return;
        }

        if ((pInfo.progress >= 0) && (pInfo.progress < 100) && (!pInfo.loaded)
                && (PictureManager.getInstance().checkNetworkConnect())) {
            if (this.loading) {
                super.showProgress(index, pInfo.progress);
            }
        } else {
            onLoadFinished(index, pInfo.loaded);
            this.loading = false;
        }
    }

    /**
     * Listener for one page's primary image load. It holds the photo and index strongly but the
     * layout only weakly, so a pending load does not keep a discarded page reachable.
     */
    class ImageLoadListener implements AsyncImageable.AsyncImageListener {
        private PhotoInfo photoInfo;
        private int position;
        private WeakReference<FaceRelativeLayout> layoutRef;

        public ImageLoadListener(FaceRelativeLayout layout,
                                 PhotoInfo photoInfo, int position) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.layoutRef = new WeakReference<FaceRelativeLayout>(layout);
            this.photoInfo = photoInfo;
            this.position = position;
        }

        @Override
        public void onImageStarted(AsyncImageable imageAble) {
            if (this.photoInfo == null) {
                return;
            }
            if (!this.photoInfo.loaded) {
                PictureAdapter.this.showProgress(this.position,
                        this.photoInfo.progress);
            }
            FaceRelativeLayout layout = getLayout();
            if (layout != null)
                layout.playButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onImageLoaded(AsyncImageable imageAble) {
            // The photo is marked loaded at 100 percent, so later binds skip the thumbnail and
            // later progress checks end the display.
            PictureAdapter.this.onLoadFinished(this.position, true);
            if (this.photoInfo != null) {
                this.photoInfo.loaded = true;
                this.photoInfo.progress = 100;
            }
            FaceRelativeLayout layout = getLayout();
            if ((layout == null) || (layout.getVisibility() != View.VISIBLE))
                return;

            layout.secondaryPictureView.setVisibility(View.INVISIBLE);

            // The play button shows only for media type 2 still in the none state; in stream or
            // static state it stays hidden.
            if ((this.photoInfo.mediaType == 2)
                    && (this.photoInfo.gifState == PhotoInfo.GIF_STATE_NONE))
                layout.playButton.setVisibility(View.VISIBLE);
            else {
                layout.playButton.setVisibility(View.INVISIBLE);
            }

            // Tags come from the adapter's current item at this index. They are applied only when
            // that item has a URL and a non-empty tag list, with the controller's tag state
            // applied after the data.
            PhotoInfo currentInfo = (PhotoInfo) PictureAdapter.this
                    .getImageItem(this.position);
            if ((TextUtils.isEmpty(currentInfo.url))
                    || (currentInfo.tagList == null)
                    || (currentInfo.tagList.isEmpty()))
                return;
            layout.primaryPictureView
                    .setTagData(ImageTagInfo.convertToTagData(currentInfo.tagList));
            if (PictureAdapter.this.controller == null)
                return;
            layout.primaryPictureView
                    .applyTagState(PictureAdapter.this.controller.getTagState());
        }

        @Override
        public void onImageProgress(AsyncImageable imageAble, float progress) {
            // Converts the fraction to a percent capped at 99, so only onImageLoaded sets 100: 0.5
            // gives 50 and 1.0 gives 99.
            int percent = (int) (progress * 100.0F);
            percent = percent > 99 ? 99 : percent;
            this.photoInfo.progress = percent;
            PictureAdapter.this.loadItem(this.position, this.photoInfo.progress);
        }

        @Override
        public void onImageFailed(AsyncImageable imageAble) {
            // A failure ends the progress display, but the toast appears only when this page is
            // the controller's current one.
            PictureAdapter.this.onLoadFinished(this.position, false);
            if (this.position == PictureAdapter.this.controller.getCurrentIndex()) {
                ToastUtil.show(2131564141);
            }
        }

        private FaceRelativeLayout getLayout() {
            return this.layoutRef != null ? this.layoutRef.get()
                    : null;
        }
    }
}
