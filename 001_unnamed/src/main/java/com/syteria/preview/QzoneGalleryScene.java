/*
 * Runs a photo-browsing gallery screen on top of the gallery base class. The constructor casts the
 * hosting activity to BasePictureViewer and the list model to BasePicureViewController, then gives
 * the controller a max-scale listener tied to this scene. Selection, click, long-click, page and
 * back events are passed on to the viewer, and clicks and page changes are also reported through
 * ClickReport. Each selection preloads the full-size pictures of the neighbouring photos through
 * ImageLoader, following the viewer's browse direction. refreshGallery brings the gallery, the
 * viewer and the adapter back in line with the controller's current index.
 */
package com.syteria.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.business.BasePicureViewController;
import com.tencent.common.galleryactivity.AbstractGalleryPageView;
import com.tencent.common.galleryactivity.AbstractGalleryScene;
import com.tencent.common.galleryactivity.AbstractImageAdapter;
import com.tencent.common.galleryactivity.AbstractImageListModel;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.widget.AdapterView;
import com.tencent.widget.Gallery;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

import unnamed.BigPictureLoadCallback;
import unnamed.GalleryMaxScaleListener;
import unnamed.GalleryUpdateTask;
import unnamed.PictureAdapter;

public class QzoneGalleryScene extends AbstractGalleryScene {
	/**
	 * Viewer and controller are cast references to the activity and model given to the
	 * constructor; most callbacks below use them without a null check.
	 */
	private BasePictureViewer pictureViewer;
	private BasePicureViewController pictureController;
	private BasePicureViewController.ISetMaxScale maxScaleSetter;
	private PictureAdapter imageAdapter;
	/**
	 * Last page index seen by onPageSelected; it starts at 0, so a first selection of page 0 is
	 * not reported.
	 */
	private int curPosition;
	

	/**
	 * Static accessors give code holding a scene reference its private viewer, controller and
	 * gallery; getGallery and getGalleryView return the same field.
	 */
	public static BasePictureViewer getPictureViewer(QzoneGalleryScene g) {
		return g.pictureViewer;
	}
	
	public static BasePicureViewController getPictureController(QzoneGalleryScene g) {
		return g.pictureController;
	}

	public static Gallery getGallery(QzoneGalleryScene g) {
		return g.gallery;
	}
	
	public static Gallery getGalleryView(QzoneGalleryScene g) {
		return g.gallery;
	}
	
	
	public QzoneGalleryScene(Activity activity,AbstractImageListModel listModel) {
		super(activity, listModel);
		
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
	    {
	      MobileQQ.class.getName();
	    }
		
		maxScaleSetter = new GalleryMaxScaleListener(this);
		// The casts require an activity that is a BasePictureViewer and a model that is a
		// BasePicureViewController; any other type throws ClassCastException here.
		pictureViewer=(BasePictureViewer)activity;
		pictureController=(BasePicureViewController)listModel;
		pictureController.setMaxScaleSetter(maxScaleSetter);
	}

	@Override
	public void setRootView(ViewGroup rootView) {
		super.setRootView(rootView);
		// The gallery field belongs to the base class, so the call is skipped when it has not been
		// set.
		if(gallery != null){
			gallery.setInterceptTouchEventReturn(false);
		}
	}


	protected RelativeLayout createRootLayout() {
		LayoutInflater inflater=LayoutInflater.from(activity);
		return (RelativeLayout) inflater.inflate(2130904995, null);
	}
	
	public void initImageSpacing() {
		this.imageSpacing = (int) (pictureViewer.getResources().getDimension(2131232291));
	}

	@Override
	public void onShow() {
		super.onShow();
		// The update task is posted to the shared handler thread named RealTime_HandlerThread, so
		// it does not run on the UI thread.
		QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new GalleryUpdateTask(this));
	}
	@Override
	public void onHide() {
		super.onHide();
		// Either view may be missing from the content layout, so each lookup is null-checked;
		// INVISIBLE keeps the space they take in the layout.
		View loadingProgress = getContentView().findViewById(2131362235);
		if(null != loadingProgress){
			loadingProgress.setVisibility(View.INVISIBLE);
		}
		View noDataTip = getContentView().findViewById(2131362236);
		if(null != noDataTip){
			noDataTip.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		super.onItemSelected(parent, view, position, id);
		// Preloading starts before the viewer refreshes its views for the new position.
		preloadAdjacentPhotos(position);
		pictureViewer.updateViews();
	}
	
	public boolean onGalleryLongClick(AdapterView<?> parent, View view, int position, long id) {
		pictureViewer.onLongClickPhoto();
		// Returning true consumes the long click, so no click event follows it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ClickReport.report(BasePicureViewController.isReportAsAlbum()?"583":"582", "6", "");
		// The click is reported in both modes; in single-tap mode the viewer handles the tap and
		// the base click handling is skipped.
		if(BasePicureViewController.isSingleTapMode()){
			pictureViewer.onPhotoClick();
		}else{
			super.onItemClick(parent, view, position, id);
		}
	}
	
	protected AbstractImageAdapter createImageAdapter(Context activity) {
		imageAdapter=new PictureAdapter(pictureViewer,pictureController);
		return imageAdapter;
	}
	
	@Override
	protected AbstractGalleryPageView createPageView(Context activity) {
		// Returning null gives the scene no page view in single-tap mode or when the controller
		// hides it.
		return (BasePicureViewController.isSingleTapMode()|| BasePicureViewController.isPageViewHidden()) ? null : super.createPageView(activity);
	}
	
	
	public void refreshGallery() {
		// The gallery moves to the controller's index first, so updateViews and the adapter
		// refresh work on the selected position.
		gallery.setSelection(pictureController.getCurrentIndex());
		if (pictureViewer!=null) {
			pictureViewer.updateViews();
		}
		imageAdapter.notifyDataSetChanged();
		
		// The selection is replayed to the click listener only when the controller's startIndex is
		// 0 and more photos can still be fetched.
		if(pictureController.startIndex == 0 && clickListener != null){
			if(hasMorePhotos()){
				clickListener.onPhotoSelected(gallery, pictureController.getCurrentIndex());
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		// The viewer decides whether back closes the whole activity or falls through to the base
		// scene's back handling.
		if(pictureViewer.shouldFinishOnBack()){
			pictureViewer.finish();
		}else{
			super.onBackPressed();
		}

	}
	
	public boolean hasMorePhotos() {
		return pictureController.hasMore();
	}
	
	/**
	 * Overlay and transition effects of the base scene are both turned off for this gallery.
	 */
	protected boolean isOverlayEnabled() {
		return false;
	}
	
	protected boolean isTransitionEnabled() {
		return false;
	}

	// Preloads the neighbouring pictures allowed by the viewer's browse direction.
	private void preloadAdjacentPhotos(int current) {
		BasePictureViewer viewer = pictureViewer;
		// For example, at position 5, direction 0 loads 4 and 6, direction 1 loads only 6, and
		// direction 2 loads only 4; any other value loads nothing.
		switch (viewer.browseDirection) {
		case 0:
			loadBigPicture(current - 1);
			loadBigPicture(current + 1);
			break;
		case 1:
			loadBigPicture(current + 1);
			break;
		case 2:
			loadBigPicture(current - 1);
			break;
		}
	}

	private void loadBigPicture(int position) {
		// The range check drops neighbours outside the list, such as -1 at the first photo or
		// getCount() at the last.
		if (position < pictureController.getCount() && position >= 0) {
			PhotoInfo info = pictureController.getPhoto(position);
			// Photos with no URL are skipped, and so are photos already marked as having their big
			// picture loaded, so repeated selections do not reload them.
			if (info != null && !TextUtils.isEmpty(info.url) && !info.bigPictureLoaded) {
				ImageLoader.Options op = ImageLoader.Options.obtain();
				// Options ask for the full, unscaled image at high priority in ARGB_8888, which
				// uses four bytes per pixel; the callback receives the PhotoInfo so it can update
				// that photo when loading ends.
				op.scaleToView = false;
				op.preferQuality = true;
				op.highPriority = true;
				op.preferredConfig = Bitmap.Config.ARGB_8888;
				op.mtype = "qzBigPicd";
				BigPictureLoadCallback loadCallback= new BigPictureLoadCallback(this, info);
				ImageLoader.getInstance().loadImage(info.url,loadCallback, op);
			}
		}
	}
	@Override
	public void onPageSelected(int index){
		super.onPageSelected(index);
		// Only a real page change is reported; for example, selecting index 3 twice reports once,
		// and curPosition becomes 3.
		if(index != curPosition){
			ClickReport.report(BasePicureViewController.isReportAsAlbum() ?"583":"582", "5", "");
			curPosition = index;
		}
	}
}
