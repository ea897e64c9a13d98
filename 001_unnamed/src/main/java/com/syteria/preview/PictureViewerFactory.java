/*
 * Turns picture models from several sources (feed cells, album and Qun album caches, photo walls,
 * recent local images, protocol photo records) into lists of PhotoInfo and opens
 * QzonePictureViewer or LocalPictureViewer on them. Each show method converts its items with a
 * toPhotoInfo overload and attaches the cut info at the matching index where there is one. Where a
 * PhotoParam is given, it writes the login uin and skey into it, then packs picturelist, curindex,
 * a mode number specific to that method and any extra values into an Intent. setPhotoViewConfig
 * runs before every launch, and getImageUrl chooses between the big and middle URL from a config
 * flag. The class holds no state, and the convert methods build lists for callers outside it.
 */
package com.syteria.preview;

import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import NS_MOBILE_PHOTO.Photo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.PictureItem;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.model.ImageParam;
import com.syteria.widget.util.DateUtil;
import com.tencent.util.Pair;

import cooperation.qzone.model.PhotoInfo;
import cooperation.qzone.model.PhotoParam;
import cooperation.qzone.model.PictureCutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so nothing carries over from one call to the next except the PhotoParam
 * objects that callers pass in and that get changed.
 */
public class PictureViewerFactory {
	public static final int FLAG_PRELOAD_ALL = 0;
	public static final int FLAG_PRELOAD_RIGHT = 1;
	public static final int FLAG_PRELOAD_LEFT = 2;
	public static final int FALG_PRELOAD_NONE = 3;

	/**
	 * Maps list position pos to an entry in a cut-info list that starts at stIndex. For example,
	 * stIndex 2 and pos 3 give index 1, and pos 1 gives -1, which returns null. A null list, a
	 * negative pos or a negative stIndex also returns null.
	 */
	private static PictureCutInfo getPictureCutInfo(int pos,
			ArrayList<PictureCutInfo> largeCutInfos, int stIndex) {
		if (pos < 0 || largeCutInfos == null || stIndex < 0)
			return null;
		if (pos - stIndex < 0 || pos - stIndex >= largeCutInfos.size())
			return null;
		return largeCutInfos.get(pos - stIndex);
	}

	/**
	 * Requires a non-null param, which is changed in place: curPhotoId, albumId (for source type
	 * 4), uin and skey are written into it before it is packed as photo_param.
	 */
	public static void showFeedPictureViewer(Activity activity,
			CellPictureInfo pictureInfo, int position, PhotoParam param,
			int requestCode, ArrayList<PictureCutInfo> largeCutInfos) {
		if ((pictureInfo == null) || (pictureInfo.pictures == null))
			return;
		ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
		int len = pictureInfo.pictures.size();
		PhotoInfo curPhotoInfo = null;
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			PictureItem pic = (PictureItem) pictureInfo.pictures.get(i);
			toPhotoInfo(tmp, pic);

			// Cut info i goes with picture i. A shorter list, or a null entry, leaves that picture
			// without a cut.
			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
					// Writes into the caller's own PictureCutInfo object, not a copy. A wide small
					// picture gets WIDTH, and an equal or taller one gets HEIGHT; for example,
					// 300x200 gives WIDTH.
					if (pic.needsCut())
						tmp.cutInfo.cutValue = (pic.smallPic.width > pic.smallPic.height ? ImageParam.CutValue.WIDTH
								.value()
								: ImageParam.CutValue.HEIGHT.value());
				}
			}
			photos.add(tmp);

			// curPhotoId is set only when useCurIndex is on and position matches a built item. A
			// missing photoId becomes the literal string "null", and an out-of-range position
			// leaves curPhotoId unchanged.
			if ((param.useCurIndex) && (i == position)) {
				curPhotoInfo = tmp;
				if (null != curPhotoInfo) 				
					param.curPhotoId = curPhotoInfo.photoId != null ? curPhotoInfo.photoId : "null";
			}
		}

		if (param.sourceType == 4){
			param.albumId = param.defaultAlbumId;
		}
		param.uin = LoginData.getInstance().getUin();
		param.skey = LoginData.getInstance().getSkey();
		Intent intent = new Intent();
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", position);
		intent.putExtra("mode", 2);
		intent.putExtra("photo_param", param);
		setPhotoViewConfig(intent);
		// A negative requestCode starts the viewer without waiting for a result.
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
		
		// Reports the view after the start call, with the same param, list and position that were
		// sent to the viewer.
		QzoneFeedVistorReportService.getInstance().reportPhotoView(param, photos, position);
	}

	public static void showMultiPictureViewer(Activity activity,
			CellPictureInfo pictureInfo, int curIndex, int requestCode,
			ArrayList<PictureCutInfo> cutInfos) {
		showMultiPictureViewer(activity, pictureInfo, curIndex, requestCode,
				cutInfos, false);
	}

	/**
	 * pictureInfo and its pictures list are used without a null check. No photo_param is sent, so
	 * the viewer gets only the list, index, mode 0 and the optional preview_local flag.
	 */
	public static void showMultiPictureViewer(Activity activity,
			CellPictureInfo pictureInfo, int curIndex, int requestCode,
			ArrayList<PictureCutInfo> cutInfos, boolean isLocalPreview) {
		int len = pictureInfo.pictures.size();
		ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			toPhotoInfo(tmp, (PictureItem) pictureInfo.pictures.get(i));

			if (cutInfos != null) {
				if ((cutInfos.size() > i) && (cutInfos.get(i) != null)) {
					tmp.cutInfo = cutInfos.get(i);
				}
			}
			photos.add(tmp);
		}

		Intent intent = new Intent();
		if (isLocalPreview) {
			intent.putExtra("preview_local", true);
		}
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 0);
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	/**
	 * The list may mix both PictureItem types; each element is converted by its runtime class. An
	 * element of any other class fails the cast.
	 */
	public static void showRecentAlbumPictureViewer(Activity activity,
			ArrayList<?> pictures, int curIndex, PhotoParam param,
			int requestCode, ArrayList<PictureCutInfo> largeCutInfos) {
		int len = pictures.size();
		ArrayList photos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			// The recent tab hands the feed component's pictures; other callers this layer's.
			if (pictures.get(i) instanceof com.syteria.proxy.feedcomponent.model.PictureItem)
				toPhotoInfo(tmp, (com.syteria.proxy.feedcomponent.model.PictureItem) pictures.get(i));
			else
				toPhotoInfo(tmp, (PictureItem) pictures.get(i));

			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
				}
			}
			photos.add(tmp);
		}
		// Always replaces albumId with defaultAlbumId and marks the param as coming from the
		// recent tab before it is packed.
		param.albumId = param.defaultAlbumId;
		param.isFromRecent = true;
		param.uin = LoginData.getInstance().getUin();
		param.skey = LoginData.getInstance().getSkey();

		Intent intent = new Intent();
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 1);
		intent.putExtra("photo_param", param);
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	/**
	 * Each PhotoCacheData without a picItem still adds a PhotoInfo, but one that toPhotoInfo has
	 * left unfilled.
	 */
	public static void showPhotoListPictureViewer(Activity activity,
			ArrayList<PhotoCacheData> photos, int curIndex, PhotoParam param,
			int requestCode, ArrayList<PictureCutInfo> largeCutInfos) {
		int len = photos.size();
		ArrayList photoInfos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			toPhotoInfo(tmp, photos.get(i));

			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
				}
			}
			photoInfos.add(tmp);
		}
		param.albumId = param.defaultAlbumId;
		// A null title is replaced by an empty string before the param is sent to the viewer.
		if (param.title == null) {
			param.title = "";
		}
		param.uin = LoginData.getInstance().getUin();
		param.skey = LoginData.getInstance().getSkey();

		Intent intent = new Intent();
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photoInfos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 3);
		intent.putExtra("photo_param", param);
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	public static void showQunAlbumPictureViewer(Activity activity,
			ArrayList<QunPhotoCacheData> photos, int curIndex,
			PhotoParam param, int requestCode,
			ArrayList<PictureCutInfo> largeCutInfos) {
		// A null or empty list returns without starting any viewer.
		if ((photos == null) || (photos.size() == 0)) {
			return;
		}
		int len = photos.size();
		ArrayList photoInfos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			toPhotoInfo(tmp, photos.get(i));
			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
				}
			}
			photoInfos.add(tmp);
		}
		param.albumId = param.defaultAlbumId;
		param.skey = LoginData.getInstance().getSkey();
		param.uin = LoginData.getInstance().getUin();
		// Editing is always turned off for this viewer, and refer is sent as the string "3".
		param.allowEdit = false;
		Intent intent = new Intent();
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photoInfos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 4);
		intent.putExtra("photo_param", param);

		intent.putExtra("refer", "3");
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	/**
	 * pictureInfo is used without a null check, and every element must be the feed component's
	 * PictureItem.
	 */
	public static void showQunFeedPictureViewer(Activity activity,
			com.syteria.proxy.feedcomponent.model.CellPictureInfo pictureInfo, int position, PhotoParam param,
			int requestCode, ArrayList<PictureCutInfo> largeCutInfos) {
		int len = pictureInfo.pictures.size();
		ArrayList photos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			toPhotoInfo(tmp, (com.syteria.proxy.feedcomponent.model.PictureItem) pictureInfo.pictures.get(i));

			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
				}
			}
			photos.add(tmp);
		}
		param.allowEdit = false;
		param.uin = LoginData.getInstance().getUin();
		param.skey = LoginData.getInstance().getSkey();
		Intent intent = new Intent();
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", position);
		intent.putExtra("mode", 5);
		intent.putExtra("photo_param", param);

		intent.putExtra("refer", "3");
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	public static void showPhotoWallPictureViewer(Activity activity,
			ArrayList<PhotoWall> photos, int curIndex, PhotoParam param,
			int requestCode, ArrayList<PictureCutInfo> largeCutInfos,
			int offset, String attachinfo) {
		// A null or empty wall list returns without starting any viewer.
		if ((photos == null) || (photos.size() == 0)) {
			return;
		}
		int len = photos.size();
		ArrayList photoInfos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			PhotoWall wall = photos.get(i);
			// Walls without URLs are skipped. Cut infos are still looked up by the index in
			// photos, counting the skipped walls, while curIndex refers to the shorter built list.
			if (wall.photoUrls == null) {
				continue;
			}
			tmp = new PhotoInfo();
			// Takes the photoUrls entries under 1 and 3 as the large and small URLs, the same
			// pairing that convertPhotoWallInfo uses.
			tmp.url = wall.photoUrls.get(1);
			tmp.smallUrl = wall.photoUrls.get(3);
			tmp.photoId = wall.photoId;
			tmp.createTime = wall.ctime;
			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
				}
			}
			photoInfos.add(tmp);
		}

		param.skey = LoginData.getInstance().getSkey();
		param.uin = LoginData.getInstance().getUin();
		param.allowEdit = false;
		Intent intent = new Intent();
		intent.setClass(activity, QzonePictureViewer.class);
		intent.putExtra("picturelist", photoInfos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 6);
		intent.putExtra("photo_param", param);
		// offset and attach_info are sent unchanged for the viewer's own use.
		intent.putExtra("offset", offset);
		intent.putExtra("attach_info", attachinfo);
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	/**
	 * Opens LocalPictureViewer on one picture at index 0. It never asks for a result.
	 */
	public static void showSinglePictureViewer(Activity activity,
			PictureItem pic, PictureCutInfo cutInfo) {
		ArrayList photos = new ArrayList();
		PhotoInfo tmp = new PhotoInfo();
		toPhotoInfo(tmp, pic);
		if (cutInfo != null) {
			tmp.cutInfo = cutInfo;
		}
		photos.add(tmp);
		Intent intent = new Intent();
		intent.setClass(activity, LocalPictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", 0);
		intent.putExtra("mode", 0);
		setPhotoViewConfig(intent);
		activity.startActivity(intent);
	}

	/**
	 * Same conversion as the other multi viewer, but it takes a plain list, sends it to
	 * LocalPictureViewer and never asks for a result.
	 */
	public static void showMultiPictureViewer(Activity activity,
			ArrayList<PictureItem> pictures,
			ArrayList<PictureCutInfo> largeCutInfos, int curIndex) {
		int len = pictures.size();
		ArrayList photos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			toPhotoInfo(tmp, pictures.get(i));

			if (largeCutInfos != null) {
				if ((largeCutInfos.size() > i) && (largeCutInfos.get(i) != null)) {
					tmp.cutInfo = largeCutInfos.get(i);
				}
			}
			photos.add(tmp);
		}

		Intent intent = new Intent();
		intent.setClass(activity, LocalPictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 0);
		setPhotoViewConfig(intent);
		activity.startActivity(intent);
	}

	/**
	 * stIndex is the picture position where cutInfos begins, so entry 0 of cutInfos goes with
	 * picture stIndex. Pictures before that position get no cut.
	 */
	public static void showLocalPictureViewer(Activity activity,
			CellPictureInfo pictureInfo, int curIndex, int requestCode,
			ArrayList<PictureCutInfo> cutInfos,int type,int stIndex,int selectPicCount) {
		int len = pictureInfo.pictures.size();
		ArrayList photos = new ArrayList();
		PhotoInfo tmp = null;
		for (int i = 0; i < len; i++) {
			tmp = new PhotoInfo();
			toPhotoInfo(tmp, (PictureItem) pictureInfo.pictures.get(i));

			PictureCutInfo info = getPictureCutInfo(i, cutInfos, stIndex);
			if (cutInfos != null) {
				if (info != null) {
					tmp.cutInfo = info;
				}
			}
			photos.add(tmp);
		}

		Intent intent = new Intent();
		intent.setClass(activity, LocalPictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 0);
		intent.putExtra("type", type);
		// The menu is hidden, the viewer is marked as a local preview, and selectPicCount is
		// passed as the number selected.
		intent.putExtra("show_menu", false);
		intent.putExtra("preview_local", true);
		intent.putExtra("select_picture_num", selectPicCount);
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	public static void showLocalPictureViewerForRecent(Activity activity,
			List<ImageInfo> pictureInfo, int curIndex, int requestCode,int type) {
		ArrayList photos = new ArrayList();
		// Every converted local image comes back marked as selected, so select_picture_num equals
		// the list size.
		photos.addAll(convertLocalRecentPhotoInfo(pictureInfo));

		Intent intent = new Intent();
		intent.setClass(activity, LocalPictureViewer.class);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", 7);
		intent.putExtra("type", type);
		intent.putExtra("show_menu", false);
		intent.putExtra("preview_local", true);
		intent.putExtra("select_picture_num", photos.size());
		setPhotoViewConfig(intent);
		if (requestCode >= 0) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
		// Android applies a pending transition only when it is called right after the start call,
		// so this has to stay after the start.
		activity.overridePendingTransition(2130968593, 2130968594);
	}
	/**
	 * Adds preload_flag only while the current time falls inside the configured begin and end
	 * times. Outside that window the extra is missing altogether.
	 */
	private static void setPhotoViewConfig(Intent intent){
		if(intent != null){
			if (DateUtil.isInTimeNow(QZoneConfigHelper.getPhotoRestrictBeginTime(),
					QZoneConfigHelper.getPhotoRestrictEndTime())){
				intent.putExtra("preload_flag",
						QZoneConfigHelper.getPhotoRestrictFlag());
			}
		}
	}
	
	
	
	/**
	 * A null photo leaves tmp unchanged. URL choice: a type 2 (isGif) photo with a url uses it;
	 * otherwise a non-empty bigurl goes through getImageUrl with midurl; otherwise the url is
	 * empty.
	 */
	public static void toPhotoInfo(PhotoInfo tmp, Photo photo) {
		if (photo != null) {
			int photoBigPhotoFlag = QZoneConfigHelper.getPhotoLevelFlag();
			boolean isGif = photo.type == 2 ? true : false;
			if (isGif && !TextUtils.isEmpty(photo.url)) {
				tmp.url = photo.url;
			} else if (!TextUtils.isEmpty(photo.bigurl)) {
				tmp.url = getImageUrl(photoBigPhotoFlag, photo.bigurl,
						photo.midurl);
			} else {
				tmp.url = "";
			}
			tmp.smallUrl = photo.smallurl;
			tmp.type = photo.type;
			tmp.likeNum = photo.likenum;
			tmp.commentNum = photo.cmtnum;
			// Only mylike equal to 1 counts as liked; convertPhotoInfo writes exactly 1 or 0 here.
			tmp.liked = (photo.mylike == 1) ? true : false;
			tmp.uniKey = photo.unikey;
			tmp.curKey = photo.curkey;
			tmp.photoId = photo.lloc;
			tmp.sloc = photo.sloc;
			tmp.desc = photo.desc;
			// A null busi_param keeps whatever busiParam tmp already holds.
			if (photo.busi_param != null) {
				tmp.busiParam = photo.busi_param;
			}
			tmp.opsynFlag = photo.opsynflag;
			tmp.independentUgc = photo.isIndependentUgc;
		}
			
	}

	/**
	 * Both photocache and its picItem must be non-null, or tmp is left unfilled.
	 */
	public static void toPhotoInfo(PhotoInfo tmp, PhotoCacheData photocache) {
		if ((photocache != null) && (photocache.picItem != null)) {
			com.syteria.proxy.feedcomponent.model.PictureItem pic = photocache.picItem;
			int photoBigPhotoFlag = QZoneConfigHelper.getPhotoLevelFlag();
			boolean isGif = photocache.type == 2 ? true
					: false;
			String bigUrl = pic.bigUrl != null ? pic.bigUrl.url : null;
			String midUrl = pic.currentUrl != null ? pic.currentUrl.url : null;
			// Precedence: a type 2 entry with a local file uses that file; a missing big URL gives
			// ""; a missing middle URL gives the big one; otherwise the config flag chooses
			// between the two.
			if (isGif && (!TextUtils.isEmpty(pic.localFileUrl))) {
				tmp.url = pic.localFileUrl;
			} else if (TextUtils.isEmpty(bigUrl)) {
				tmp.url = "";
			} else if (TextUtils.isEmpty(midUrl)) {
				tmp.url = bigUrl;
			} else {
				tmp.url = getImageUrl(photoBigPhotoFlag, bigUrl, midUrl);
			}

			tmp.smallUrl = pic.smallUrl != null ? pic.smallUrl.url : null;
			tmp.type = photocache.type;
			tmp.likeNum = photocache.likenum;
			tmp.commentNum = photocache.cmtnum;
			// Any non-zero mylike counts as liked here, unlike the Photo overload, which needs
			// exactly 1.
			tmp.liked = photocache.mylike != 0;
			tmp.uniKey = photocache.unikey;
			tmp.curKey = photocache.curkey;
			tmp.photoId = photocache.lloc;
			tmp.sloc = pic.sloc;
			tmp.desc = photocache.desc;
		}
	}

	/**
	 * Same URL precedence as the PhotoCacheData overload, using the picItem's localPic, bigPic and
	 * middleUrl. smallPic is read without a null check.
	 */
	public static void toPhotoInfo(PhotoInfo tmp, QunPhotoCacheData photocache) {
		if ((photocache != null) && (photocache.picItem != null)) {
			int photoBigPhotoFlag = QZoneConfigHelper.getPhotoLevelFlag();
			boolean isGif = photocache.picItem.type == 2 ? true
					: false;
			if (isGif && (photocache.picItem.localPic != null)
					&& (!TextUtils.isEmpty(photocache.picItem.localPic.url))) {
				tmp.url = photocache.picItem.localPic.url;
			} else if ((photocache.picItem.bigPic == null)
					|| (TextUtils.isEmpty(photocache.picItem.bigPic.url))) {
				tmp.url = "";
			} else if ((photocache.picItem.middleUrl == null)
					|| (TextUtils.isEmpty(photocache.picItem.middleUrl.url))) {
				tmp.url = photocache.picItem.bigPic.url;
			} else {
				tmp.url = getImageUrl(photoBigPhotoFlag,
						photocache.picItem.bigPic.url, photocache.picItem.middleUrl.url);
			}
			tmp.localUrl = photocache.picItem.localUrl;
			tmp.smallUrl = photocache.picItem.smallPic.url;
			tmp.type = photocache.picItem.type;
			tmp.likeNum = photocache.picItem.likeNum;
			tmp.commentNum = photocache.picItem.commentNum;
			tmp.liked = photocache.picItem.myLike;
			tmp.uniKey = photocache.unikey;
			tmp.curKey = photocache.curkey;
			tmp.photoId = photocache.lloc;
			tmp.sloc = photocache.picItem.sloc;
			tmp.desc = photocache.desc;

			tmp.opsynFlag = photocache.picItem.opsynFlag;
			tmp.independentUgc = photocache.picItem.independentUgc;

			// busiParam is copied only when present, so an existing value on tmp is kept
			// otherwise.
			if ((photocache.picItem != null)
					&& (photocache.picItem.busiParam != null))
				tmp.busiParam = photocache.picItem.busiParam;
		}
	}

	/**
	 * The feed picture viewer for a picture cell of the feed component's model: its pictures go to
	 * the viewer as the feed model's do, with the same param, position and request code.
	 */
	public static void showFeedPictureViewer(Activity activity,
			com.syteria.proxy.feedcomponent.model.CellPictureInfo pictureInfo, int position, PhotoParam param,
			int requestCode, ArrayList<PictureCutInfo> largeCutInfos) {
		// A null cell or null picture list returns without launching anything or reporting.
		if ((pictureInfo == null) || (pictureInfo.pictures == null))
			return;
		ArrayList<PhotoInfo> photos = toFeedPhotoInfos(pictureInfo.pictures, largeCutInfos);
		// The range check means an out-of-range position leaves curPhotoId unchanged instead of
		// failing.
		if ((param.useCurIndex) && (position >= 0) && (position < photos.size())) {
			PhotoInfo cur = photos.get(position);
			param.curPhotoId = cur.photoId != null ? cur.photoId : "null";
		}
		// Source type 4 takes the default album id, as in the other feed overload.
		if (param.sourceType == 4) {
			param.albumId = param.defaultAlbumId;
		}
		param.uin = LoginData.getInstance().getUin();
		param.skey = LoginData.getInstance().getSkey();
		launchViewer(activity, new Intent(), QzonePictureViewer.class, photos, position, 2, param, requestCode);
		QzoneFeedVistorReportService.getInstance().reportPhotoView(param, photos, position);
	}

	/** The same for a picture cell of the feed component's model (the feed screens' pictures). */
	public static void showMultiPictureViewer(Activity activity,
			com.syteria.proxy.feedcomponent.model.CellPictureInfo pictureInfo, int curIndex, int requestCode,
			ArrayList<PictureCutInfo> cutInfos) {
		showMultiPictureViewer(activity, pictureInfo, curIndex, requestCode, cutInfos, false);
	}

	public static void showMultiPictureViewer(Activity activity,
			com.syteria.proxy.feedcomponent.model.CellPictureInfo pictureInfo, int curIndex, int requestCode,
			ArrayList<PictureCutInfo> cutInfos, boolean isLocalPreview) {
		// Returns without starting the viewer when the cell or its pictures are null.
		if ((pictureInfo == null) || (pictureInfo.pictures == null))
			return;
		ArrayList<PhotoInfo> photos = toFeedPhotoInfos(pictureInfo.pictures, cutInfos);
		Intent intent = new Intent();
		if (isLocalPreview) {
			intent.putExtra("preview_local", true);
		}
		// A null param means no photo_param extra, and preview_local, when set, stays on the
		// intent that launchViewer fills.
		launchViewer(activity, intent, QzonePictureViewer.class, photos, curIndex, 0, null, requestCode);
	}

	/** The same for one picture of the feed component's model. */
	public static void showSinglePictureViewer(Activity activity,
			com.syteria.proxy.feedcomponent.model.PictureItem pic, PictureCutInfo cutInfo) {
		ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
		PhotoInfo tmp = new PhotoInfo();
		toPhotoInfo(tmp, pic);
		if (cutInfo != null) {
			tmp.cutInfo = cutInfo;
		}
		photos.add(tmp);
		// A request code of -1 makes launchViewer start the viewer without waiting for a result.
		launchViewer(activity, new Intent(), LocalPictureViewer.class, photos, 0, 0, null, -1);
	}

	/** The feed component's pictures as viewer photos, cut info i going with picture i. */
	private static ArrayList<PhotoInfo> toFeedPhotoInfos(List<?> pictures, ArrayList<PictureCutInfo> cutInfos) {
		// Elements that are not the feed component's PictureItem fail the cast. A null element
		// still adds an empty PhotoInfo.
		ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
		int len = pictures.size();
		for (int i = 0; i < len; i++) {
			PhotoInfo tmp = new PhotoInfo();
			toPhotoInfo(tmp, (com.syteria.proxy.feedcomponent.model.PictureItem) pictures.get(i));
			if ((cutInfos != null) && (cutInfos.size() > i) && (cutInfos.get(i) != null)) {
				tmp.cutInfo = cutInfos.get(i);
			}
			photos.add(tmp);
		}
		return photos;
	}

	/**
	 * Fills the viewer's extras into intent (photo_param only when param is given) and starts
	 * viewer: for a result when requestCode is 0 or more, plainly otherwise.
	 */
	private static void launchViewer(Activity activity, Intent intent, Class<?> viewer,
			ArrayList<PhotoInfo> photos, int curIndex, int mode, PhotoParam param, int requestCode) {
		// Extras already on the intent, such as preview_local, are kept; only these keys are
		// written over.
		intent.setClass(activity, viewer);
		intent.putExtra("picturelist", photos);
		intent.putExtra("curindex", curIndex);
		intent.putExtra("mode", mode);
		if (param != null)
			intent.putExtra("photo_param", param);
		setPhotoViewConfig(intent);
		if (requestCode >= 0)
			activity.startActivityForResult(intent, requestCode);
		else
			activity.startActivity(intent);
	}

	/** Same URL precedence as the PhotoCacheData overload, for a feed component picture. */
	private static void toPhotoInfo(PhotoInfo tmp, com.syteria.proxy.feedcomponent.model.PictureItem pic) {
		// Unlike the other overloads, this fills only the URLs, type and sloc. Ids, counts and
		// like state stay as they were on tmp.
		if (pic == null)
			return;
		int photoBigPhotoFlag = QZoneConfigHelper.getPhotoLevelFlag();
		String bigUrl = pic.bigUrl != null ? pic.bigUrl.url : null;
		String midUrl = pic.currentUrl != null ? pic.currentUrl.url : null;
		if (pic.isGif() && (!TextUtils.isEmpty(pic.localFileUrl))) {
			tmp.url = pic.localFileUrl;
		} else if (TextUtils.isEmpty(bigUrl)) {
			tmp.url = "";
		} else if (TextUtils.isEmpty(midUrl)) {
			tmp.url = bigUrl;
		} else {
			tmp.url = getImageUrl(photoBigPhotoFlag, bigUrl, midUrl);
		}
		tmp.smallUrl = pic.smallUrl != null ? pic.smallUrl.url : null;
		// midUrl keeps the current URL even when the display url ends up being the big one.
		tmp.midUrl = midUrl;
		tmp.type = pic.type;
		tmp.sloc = pic.sloc;
	}

	/**
	 * Any extras a caller set on tmp before the call are overwritten only for the fields set
	 * below.
	 */
	private static void toPhotoInfo(PhotoInfo tmp, PictureItem pic) {
		if (pic != null) {
			tmp.localUrl = pic.localUrl;
			int photoBigPhotoFlag = QZoneConfigHelper.getPhotoLevelFlag();
			boolean isGif = pic.type == 2 ? true : false;
			if (isGif && (pic.localPic != null)
					&& (!TextUtils.isEmpty(pic.localPic.url))) {
				tmp.url = pic.localPic.url;
			} else if ((pic.bigPic == null) || (TextUtils.isEmpty(pic.bigPic.url))) {
				// Without a big URL the local file path is used for display. It may be null when
				// the item has none.
				tmp.url = tmp.localUrl;
			} else {
				// The middle candidate comes from getPic(false), while midUrl below comes from
				// getPic(true), so the two may differ.
				tmp.url = getImageUrl(photoBigPhotoFlag, pic.bigPic.url,
						pic.getPic(false).url);
			}
			tmp.smallUrl = pic.getThumb(true).url;
			tmp.midUrl = pic.getPic(true).url;
			tmp.photoId = pic.photoId;
			tmp.sloc = pic.sloc;
			tmp.liked = pic.myLike;
			tmp.likeNum = pic.likeNum;
			tmp.commentNum = pic.commentNum;
			tmp.extraFlag = pic.extraFlag;
			tmp.id = pic.id;

			tmp.opsynFlag = pic.opsynFlag;
			tmp.independentUgc = pic.independentUgc;

			// A type of 0 falls back to the local picture's type, so localPic must be non-null in
			// that case.
			if (pic.type != 0)
				tmp.type = pic.type;
			else {
				tmp.type = pic.localPic.type;
			}

			if (pic.busiParam != null) {
				tmp.busiParam = pic.busiParam;
			}
			tmp.selected = pic.selected;
		}
	}

	/**
	 * Returns "" when the big URL is empty and the big URL when the middle one is empty. Otherwise
	 * flags 2 and 3 choose the middle URL and any other flag keeps the big one. For example, flag
	 * 3, big "b" and middle "m" give "m".
	 */
	private static String getImageUrl(int preloadFlag, String bigPicUrl,
			String midPicUrl) {
		if (TextUtils.isEmpty(bigPicUrl)) {
			return "";
		}

		if (TextUtils.isEmpty(midPicUrl)) {
			return bigPicUrl;
		}

		String url = bigPicUrl;

		switch (preloadFlag) {
		case 2:
			url = midPicUrl;
			break;
		case 3:
			url = midPicUrl;
			break;
		case 0:
		case 1:
		}
		return url;
	}

	/**
	 * pair must hold Strings: first becomes the small URL and second the big URL. A non-String
	 * value fails the cast.
	 */
	public static void toPictureItem(com.syteria.proxy.feedcomponent.model.PictureItem picItem, Pair pair) {
		// The feed layer's item starts without urls: they are made here before being filled.
		if (picItem.smallUrl == null)
			picItem.smallUrl = new com.syteria.proxy.feedcomponent.model.PictureUrl();
		if (picItem.bigUrl == null)
			picItem.bigUrl = new com.syteria.proxy.feedcomponent.model.PictureUrl();
		picItem.smallUrl.url = ((String) pair.first);
		picItem.bigUrl.url = ((String) pair.second);
	}

	public static ArrayList<Photo> convertPhotoInfo(
			ArrayList<s_picdata> pictureList) {
		// Returns null, not an empty list, for a null or empty input, so callers must check for
		// null.
		if (pictureList == null || pictureList.size() == 0) {
			return null;
		}
		ArrayList<Photo> photoList = new ArrayList<Photo>();
		for (int i = 0; i < pictureList.size(); i++) {
			s_picdata pic = pictureList.get(i);
			Photo photo = new Photo();
			photo.lloc = pic.lloc;
			photo.sloc = pic.sloc;
			photo.name = pic.picname;
			photo.uploadtime = pic.uUploadTime;
			photo.cmtnum = pic.commentcount;
			photo.likenum = pic.likecount;
			photo.curkey = pic.curlikekey;
			photo.unikey = pic.orglikekey;
			photo.mylike = (pic.ismylike) ? (byte)1 : 0;
			photo.type = pic.type;
			photo.desc = pic.desc;
			photo.opsynflag = pic.opsynflag;
			photo.isIndependentUgc = pic.isIndependentUgc;
			photo.busi_param = pic.busi_param;
			// The photo is added before its URLs are filled. That is fine because the list holds
			// the same object the loop goes on to change.
			photoList.add(photo);

			Map urls = pic.photourl;
			if (urls != null) {
				Iterator iter = urls.keySet().iterator();
				while (iter.hasNext()) {
					Integer type = (Integer) iter.next();
					s_picurl url = (s_picurl) urls.get(type);
					// Entries with a null or empty URL are skipped and leave the matching field
					// unset.
					if ((url.url == null) || ((url.url.length() == 0))) {
						continue;
					}
					// Key 1 fills bigurl, 3 smallurl, 4 thumburl and 0 url. Keys 1 and 0 both
					// write width and height, so whichever the map visits last decides them. Key 2
					// and unknown keys are ignored.
					switch (type.intValue()) {
					case 1:
						photo.bigurl = url.url;
						photo.width = url.width;
						photo.height = url.height;
						break;
					case 3:
						photo.smallurl = url.url;
						break;
					case 4:
						photo.thumburl = url.url;
						break;
					case 0:
						photo.url = url.url;
						photo.width = url.width;
						photo.height = url.height;
						break;
					case 2:
					}
				}
			}
		}
		return photoList;
	}

	public static ArrayList<PhotoInfo> convertPhotoWallInfo(
			ArrayList<PhotoWall> photoWalls) {
		// Returns null for a null or empty list.
		if (photoWalls == null || photoWalls.size() == 0) {
			return null;
		}

		ArrayList photoInfos = new ArrayList();
		int len = photoWalls.size();
		for (int i = 0; i < len; i++) {
			PhotoWall wall = photoWalls.get(i);
			PhotoInfo info = new PhotoInfo();
			info.photoId = wall.photoId;
			info.createTime = wall.ctime;
			// Unlike showPhotoWallPictureViewer, walls without URLs are kept, with only the id and
			// time filled, so positions stay the same as in the input.
			if (wall.photoUrls != null) {
				info.url = wall.photoUrls.get(1);
				info.smallUrl = wall.photoUrls.get(3);
			}
			photoInfos.add(info);
		}
		return photoInfos;
	}

	public static ArrayList<PhotoInfo> convertLocalRecentPhotoInfo(
			List<ImageInfo> pictureList) {
		// Returns null for a null or empty list. A caller that passes the result straight to
		// addAll must not call it with an empty list.
		if ((pictureList == null) || (pictureList.size() == 0)) {
			return null;
		}

		ArrayList photoInfos = new ArrayList();

		for (ImageInfo info : pictureList) {
			PhotoInfo tmp = new PhotoInfo();
			tmp.localUrl = info.path;
			// The file path serves as both the local and the display URL. Every item starts out
			// selected.
			tmp.url = info.path;
			tmp.fileSize = info.size;
			tmp.modifiedTime = info.lastModified;
			tmp.selected = true;
			photoInfos.add(tmp);
		}
		return photoInfos;
	}
}
