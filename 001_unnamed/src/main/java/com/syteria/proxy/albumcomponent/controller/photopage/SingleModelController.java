/*
 * Runs the album photo page in single-pick mode, where tapping one photo or video picks it as the
 * album cover and ends the page. A photo cover goes through selectCover. downloadPhoto returns the
 * image loader's cached file when one exists, and setCoverResult puts it into the activity result
 * with the album id before finishing. Otherwise a download starts, null is returned, and
 * ImageLoadCallback carries on when the load ends. During a download a non-cancelable loading
 * dialog shows; a failed or cancelled load puts a failure text in it and posts DismissLoadingTask
 * a second later. Video covers are handed to AlbumEnv, and the page finishes only when that call
 * returns true.
 */
package com.syteria.proxy.albumcomponent.controller.photopage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumHandlerThread;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;
import com.tencent.component.media.image.ImageLoader;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.DialogKeyListener;
import unnamed.DismissLoadingTask;
import unnamed.ImageLoadTask;
import unnamed.SingleCacheLoadTask;
import unnamed.SingleImageClickListener;

public class SingleModelController extends BasePhotoModelController {
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;
    /**
     * Made in the constructor and given to whichever adapter type initAdapter creates.
     */
    private PhotoListAdapter.OnClickImageViewListener imageClickListener;

    // Accessors for the helper classes outside this package
    public static void callSelectCover(SingleModelController controller, PhotoCacheData cacheData) {
        controller.selectCover(cacheData);
    }

    public static void callSelectVideoCover(SingleModelController controller, VideoCacheData videoData) {
        controller.selectVideoCover(videoData);
    }

    public static void callSetCoverResult(SingleModelController controller, File imgfile) {
        controller.setCoverResult(imgfile);
    }

    public static void callUpdateLoadingText(SingleModelController controller, String text) {
        controller.updateLoadingText(text);
    }

    public SingleModelController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        imageClickListener = new SingleImageClickListener(this);
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
    }

    @Override
    public void setupLayout() {
        // Unlike in multiple selection, no selected bar is set up here.
        this.mActivity.setContentView(2130904980);
        this.initSortingBar();
        this.initAdapter();
    }

    @Override
    public void reload() {
        loadData(true);
        refreshUi();
    }

    @Override
    public void loadData(boolean isLoadDb) {
        AlbumHandlerThread.getInstance().postToRealTime(new SingleCacheLoadTask(this, isLoadDb));
    }

    @Override
    protected void initSelectedBar() {
        super.initSelectedBar();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        // A video adapter gets only the image click listener, a photo list adapter also gets edit
        // mode, and any other adapter gets neither.
        this.setListAdapter(QZoneAlbumUtil.createPhotoListAdapter(this.mPageType, this, this.isGridMode()));
        BaseAdapter baseAdapter = this.getPhotoAdapter();
        if (baseAdapter != null) {
            if(baseAdapter instanceof QzoneVideoListAdapter) {
                ((QzoneVideoListAdapter)this.getPhotoAdapter()).setOnImageClickListener(this.imageClickListener);
            }
            else if(baseAdapter instanceof PhotoListAdapter){
                ((PhotoListAdapter) this.getPhotoAdapter()).setOnClickImageViewListener(this.imageClickListener);
                ((PhotoListAdapter)this.getPhotoAdapter()).setEditMode(true);
            }
        }

        // The footer is set as after a successful load before the list view receives the adapter.
        this.onLoadFinished(true);
        this.getPullListView().getListView().setAdapter(this.getPhotoAdapter());
        this.getPullListView().setSupportPullUp(true);
        this.refreshFooter();
    }

    @Override
    protected void initSortingBar() {
        super.initSortingBar();
        // The same sorting-bar view as in multiple mode is hidden; no exit handler or sorting view
        // change is made here.
        this.mActivity.findViewById(2131369715).setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        this.finishSelection(false);
        return false;
    }

    @Override
    public boolean onLoadFinished(boolean isSuccess) {
        // Updates the footer first, then the base, and always returns true.
        updateFooter(isSuccess);
        super.onLoadFinished(isSuccess);
        return true;
    }

    /**
     * 相册详情是异步分页加载列表数据
     */
    @Override
    public void loadPrevious() {
        if (albumLoader != null) {
            // loadType 0 loads from the start and passes requestParams only in multiple mode;
            // other values reload the photo list. No shared-album parameters are added here.
            if (loadType == 0) {
                if (multipleMode && extraParams != null) {
                    extraParams.put(2, "1");
                    requestParams = extraParams;
                }

                if(!isLocalAlbum()) {
                    albumLoader.loadPhotoList(albumKey.longValue(), albumId, pageSize, null, mExtras,
                            multipleMode ? requestParams : null, mPageType, getSortType(), forceReload);
                } else {
                    albumLoader.loadVideoList(albumKey.longValue(), getSortType());
                }
            } else {
                albumLoader.reloadPhotoList(albumKey.longValue(), getSortType());
            }
        }
    }

    private void selectCover(PhotoCacheData cacheData) {
        // A null entry is ignored. When there is no cached file, the cover is set later from the
        // download callback.
        if (cacheData != null) {
            File file = downloadPhoto(cacheData);
            if (file != null) {
                setCoverResult(file);
            }
        }
    }

    private void setCoverResult(File imgfile) {
        // A missing or deleted file shows a toast with duration 1 and leaves the page open.
        if (imgfile != null && imgfile.exists()) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_selected_img_path", imgfile.getPath());
            intent.putExtra("UploadPhoto.key_album_id", albumId);
            // The caller receives the image path and album id.
            this.mActivity.setResult(Activity.RESULT_OK, intent);
            this.finishPage();
        } else {
            this.showToast(this.getString(2131564376), 1);
        }
    }

    public void showLoadingDialog(String message) {
        // Does nothing while the dialog is showing, so its message is not changed then.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // The dialog and its three views are built once and reused. It cannot be cancelled by
            // back or an outside touch, and key events go to DialogKeyListener.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(mActivity, 2131493401);
                loadingDialog.setContentView(2130905011);
                messageView = (TextView) loadingDialog.findViewById(2131362493);
                iconView = (ImageView) loadingDialog.findViewById(2131370452);
                progressBar = (ProgressBar) loadingDialog.findViewById(2131362492);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnKeyListener(new DialogKeyListener(this));
                iconView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            messageView.setText(message);
            if (loadingDialog != null) {
                // An exception from show is printed and otherwise ignored.
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateLoadingText(String text) {
        // Before the dialog exists this does nothing. Afterwards, both the progress bar and the
        // icon are hidden, leaving only the text.
        if (loadingDialog != null) {
            messageView.setText(text);
            iconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private File downloadPhoto(PhotoCacheData cacheData) {
        String url = null;
        // The URL comes from the picture item for photos and from the video data for videos; a
        // photo without picItem gives a null URL.
        if(!cacheData.isVideo()) {
            if(cacheData.picItem != null) {
                url = cacheData.picItem.getPicUrlDec().url;
            }
        }
        else {
            url = cacheData.videodata.getPicUrlDec().url;
        }
        
        // A cached file that exists is returned at once. A cache entry whose file is gone is
        // cleared from both the file and memory caches before reloading.
        File file = ImageLoader.getInstance().getCachedFile(url);
        if (file != null) {
            if(file.exists()) {
                return file;
            }
            else {
                ImageLoader.getInstance().clearImageFile(url);  
                ImageLoader.getInstance().clearImageCache(url);
            }
        }

        ImageLoadCallback callback = new ImageLoadCallback(url);
        ImageLoader.Options opt = ImageLoader.Options.obtain();
        // skipDecode is set because only the file on disk is needed, not a decoded image.
        opt.skipDecode = true;
        // A non-null result from loadImage shows the same toast as a missing cover file; a null
        // result shows the loading dialog while the callback waits for the download.
        if (ImageLoader.getInstance().loadImage(url, callback, opt) != null) {
            showToast(getString(2131564376), 1);
        } else {
            showLoadingDialog(getString(2131564462));
        }
        // the cover is set from the load callback once the image has been downloaded
        return null;
    }

    private void selectVideoCover(VideoCacheData videoData) {
        // Finishes the page only when AlbumEnv reports the video cover as set.
        if (videoData != null && AlbumEnv.getInstance().setVideoCover(mActivity, videoAlbumInfo, videoData)) {
            this.finishPage();
        }
    }

    /** The downloaded cover image is there: it becomes the album's cover and the page closes. */
    public static void showImageFile(SingleModelController controller, File file) {
        controller.setCoverResult(file);
    }

    public class ImageLoadCallback implements ImageLoader.ImageLoadListener {
        /**
         * The URL this load asked for; onImageLoaded ignores results for any other URL.
         */
        private String url = "";
        /** The controller this load is for; its tasks reach the activity and dialog through it. */
        public final SingleModelController controller = SingleModelController.this;

        /** Loads the image again into this callback, when its cached file is gone. */
        public void loadImage(String path, ImageLoader.Options options) {
            ImageLoader.getInstance().loadImage(path, this, options);
        }

        public static String getUrl(ImageLoadCallback callback) {
            return callback.url;
        }

        public ImageLoadCallback(String url) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.url = url;
        }

        @Override
        public void onImageCanceled(String url, ImageLoader.Options options) {
            // A cancelled load is handled the same way as a failed one.
            onImageFailed(url, options);
        }

        @Override
        public void onImageProgress(String url, float progress, ImageLoader.Options options) {
        }

        @Override
        public void onImageFailed(String url, ImageLoader.Options options) {
            // Skipped once the activity is finishing. Otherwise the failure text replaces the
            // spinner, and a task on mHandler dismisses the dialog 1000 ms later.
            if (!mActivity.isFinishing()) {
                updateLoadingText(getString(2131564463));
                mHandler.postDelayed(new DismissLoadingTask(this), 1000L);
            }
        }

        @Override
        public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
            // Results go to ImageLoadTask on the UI thread, and only for the URL this callback was
            // made for while the activity is still open.
            if (!mActivity.isFinishing() && url != null && url.equals(this.url)) {
                mActivity.runOnUiThread(new ImageLoadTask(this, url, options));
            }
        }

    }

}
