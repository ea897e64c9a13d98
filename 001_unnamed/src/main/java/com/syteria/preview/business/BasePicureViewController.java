package com.syteria.preview.business;

import NS_MOBILE_PHOTO.Album;
import NS_MOBILE_PHOTO.Photo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.network.NetworkState;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.preview.service.PictureManager;
import com.syteria.util.JumpDetailUtil;
import com.tencent.common.galleryactivity.AbstractImageListModel;

import cooperation.qzone.model.PhotoInfo;
import cooperation.qzone.model.PhotoParam;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The photo list of the picture viewer: the photos shown (a window of an album or a feed), which
 * one is current, how far the server's list reaches on each side, and the likes, comments, faces
 * and favourites of the photos. One subclass per viewer mode fetches more of the list and sends
 * the like/comment/delete requests of its kind; this base keeps the list and the shared state.
 *
 * The viewer's look (full screen, minimal, editable, ...) is one for the viewer shown, so it is
 * kept statically and read by the views through the static is...Mode() calls.
 */
public abstract class BasePicureViewController extends AbstractImageListModel {

    /** Extras of the viewer's intent. */
    public static final String KEY_PICTURE_LIST = "picturelist";
    public static final String KEY_CURRENT_INDEX = "curindex";
    public static final String KEY_MODE = "mode";
    public static final String KEY_PHOTO_PARAM = "photo_param";
    public static final String KEY_PREVIEW_LOCAL = "preview_local";
    public static final String KEY_FULL_SCREEN = "full_screen";
    public static final String KEY_CLICK_TO_EXIT = "click_to_exit";
    public static final String KEY_HIDE_PAGE_VIEW = "hide_page_view";
    private static final String KEY_START_INDEX = "start_index";
    private static final String KEY_TOTAL_COUNT = "total_count";
    private static final String KEY_LEFT_FINISHED = "left_finished";
    private static final String KEY_RIGHT_FINISHED = "right_finished";

    /** Viewer modes (the "mode" extra). */
    public static final int MODE_LOCAL = 0;
    public static final int MODE_RECENT_ALBUM = 1;
    public static final int MODE_FEED = 2;
    public static final int MODE_PHOTO_LIST = PictureManager.MODE_PHOTO_LIST;
    public static final int MODE_QUN_ALBUM = PictureManager.MODE_QUN_ALBUM;
    public static final int MODE_QUN_FEED = PictureManager.MODE_QUN_FEED;
    public static final int MODE_PHOTO_WALL = PictureManager.MODE_PHOTO_WALL;
    public static final int MODE_LOCAL_RECENT = 7;

    /** Load types of a list fetch: the photos before the current one, after it, or both. */
    public static final int LOAD_LEFT = 1;
    public static final int LOAD_RIGHT = 2;

    /** Business parameter keys of a photo that a like or comment carries without a server key. */
    public static final int BUSI_PHOTO_ID = 2;
    public static final int BUSI_FEED_KEY = 12;

    /** Tells the gallery the largest zoom of a picture. */
    public interface ISetMaxScale {
        void setMaxScale(float maxScale);
    }

    /** Told when the faces marked on the current photo are known or change. */
    public interface IMarkFaceCallBack {
        void onMarkFaceReady();

        void onMarkFaceChanged();
    }

    /** Clicks on a face label (uin, whether to open that person) or on the face list. */
    public interface IFaceLabelClickListener {
        void onLabelClick(long uin, boolean openDetail);

        void onFaceListClick(ArrayList faceList);
    }

    /** The viewer's parameters: those the caller handed and the counts the viewer keeps. */
    public static class Params extends PhotoParam {
        private static final long serialVersionUID = 1L;
        public String albumKey;
        public int commentCount;
        public int likeCount;
        public boolean liked;
        public boolean hidden;
        public int privacy;
        public int mode;
        public long loginUin;
        public Map<Integer, String> extendInfo = new HashMap<Integer, String>();

        /** A copy of the caller's parameters with the viewer's counts taken from them. */
        @SuppressWarnings("unchecked")
        public static Params from(PhotoParam in, int mode) {
            Params p = new Params();
            if (in != null) {
                for (Field f : PhotoParam.class.getFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                        continue;
                    }
                    try {
                        f.set(p, f.get(in));
                    } catch (IllegalAccessException e) {
                        // public fields of the same class: not reached
                    }
                }
                if (in instanceof Params) {
                    Params q = (Params) in;
                    p.albumKey = q.albumKey;
                    p.commentCount = q.commentCount;
                    p.likeCount = q.likeCount;
                    p.liked = q.liked;
                    p.hidden = q.hidden;
                    p.privacy = q.privacy;
                    p.extendInfo = q.extendInfo;
                } else {
                    p.albumKey = !TextUtils.isEmpty(in.curKey) ? in.curKey : in.unikey;
                    p.commentCount = in.commentNum;
                    p.likeCount = in.likeNum;
                    p.liked = in.isLiked;
                    p.privacy = in.albumPriv;
                    if (in.busiParam != null) {
                        p.extendInfo = new HashMap<Integer, String>(in.busiParam);
                    }
                }
            }
            p.mode = mode;
            p.loginUin = LoginData.getInstance().getUin();
            return p;
        }
    }

    /** The group of a group-album viewer. */
    public static class QunInfo {
        public String qunId;
    }

    /** The feed the photos were opened from (its owner, app, counts and like state). */
    public static class FeedInfo {
        public long ownerUin;
        public int appId;
        public String cellId;
        public String feedKey;
        public boolean fromFeed;
        public boolean isLiked;
        public int likeCount;
        public int commentCount;
    }

    /** The album the photos belong to. */
    public static class PictureData {
        public String albumId;
        public long albumOwner;
        /** The owner of the photos (the album's owner, or the space's). */
        public long ownerUin;
    }

    // ---- the viewer's look, one for the viewer shown ----
    private static int sMode;
    private static boolean sPreviewLocal;
    private static boolean sFullScreen;
    private static boolean sClickToExit;
    private static boolean sHidePageView;

    /** Favourite (collected) state of photos by their key, shared by the viewer's callbacks. */
    private final Map<String, Boolean> favoriteMap = new ConcurrentHashMap<String, Boolean>();
    /** Faces marked on each photo, by photo key (or id). */
    private final Map<String, ArrayList> faceMap = new ConcurrentHashMap<String, ArrayList>();

    public Params params;
    public PhotoInfo[] photos;
    public QunInfo qunInfo;
    public PictureData pictureData = new PictureData();
    public FeedInfo feedInfo = new FeedInfo();
    public int mode;
    /** The position of the current photo in photos. */
    public int currentIndex;
    /** The server's index of the current photo when the list was last answered. */
    public int startIndex;
    /** The number of photos of the whole list (album or feed), not only those held. */
    public int totalCount;
    /** The server's list has nothing more before / after the photos held. */
    public boolean leftFinished;
    public boolean rightFinished;
    /** The arguments were read. */
    public boolean prepared;
    /** An answer to a list fetch arrived. */
    public boolean resultReceived;
    /** The photos can be shown. */
    public boolean isReady;
    /** The viewer showed its one-time hint. */
    public boolean toastShown;
    /** Set once the viewer's first layout ran. */
    public boolean controllerFlag;
    /** The load type of the answer being applied (LOAD_LEFT, LOAD_RIGHT, other: both). */
    protected int loadType;
    private int tagState;
    private Handler handler;
    private ISetMaxScale maxScaleSetter;
    private IMarkFaceCallBack markFaceCallBack;

    // ---- static look and mode helpers ----

    public static boolean isQunMode(int mode) {
        return mode == MODE_QUN_ALBUM || mode == MODE_QUN_FEED;
    }

    public static boolean isFeedsMode(int mode) {
        return mode == MODE_FEED || mode == MODE_QUN_FEED;
    }

    /** The viewer shows photos of an album (reported as the album viewer). */
    public static boolean isFromAlbum() {
        return sMode == MODE_RECENT_ALBUM || sMode == MODE_PHOTO_LIST || sMode == MODE_QUN_ALBUM;
    }

    public static boolean isReportAsAlbum() {
        return isFromAlbum();
    }

    /** The photos of an album list, which its owner may edit. */
    public static boolean isEditableMode() {
        return sMode == MODE_PHOTO_LIST || sMode == MODE_QUN_ALBUM;
    }

    /** A preview of local pictures: only the picture and a minimal bar. */
    public static boolean isMinimalMode() {
        return sPreviewLocal;
    }

    public static boolean isFullScreenMode() {
        return sFullScreen;
    }

    /** A tap goes to the viewer (to show or hide its bars) instead of the gallery. */
    public static boolean isSingleTapMode() {
        return sFullScreen;
    }

    public static boolean isPageViewHidden() {
        return sHidePageView;
    }

    /** A tap on the picture closes the viewer. */
    public static boolean isClickToExit() {
        return sClickToExit;
    }

    public static boolean isWifi() {
        return NetworkState.getInstance().isWifiConnected();
    }

    /** A photo of the network (not a local preview) with a picture to share. */
    public static boolean canShare(PhotoInfo photo) {
        return photo != null && !sPreviewLocal && (!TextUtils.isEmpty(photo.bigUrl) || !TextUtils.isEmpty(photo.url));
    }

    /** A photo of the network that can be added to the favourites. */
    public static boolean canCollect(PhotoInfo photo) {
        return photo != null && !sPreviewLocal && (!TextUtils.isEmpty(photo.photoId) || !TextUtils.isEmpty(photo.bigUrl));
    }

    public static Map<String, Boolean> getFavoriteMap(BasePicureViewController controller) {
        return controller.favoriteMap;
    }

    public static Map<String, Boolean> getFavoriteStateMap(BasePicureViewController controller) {
        return controller.favoriteMap;
    }

    // ---- arguments and state ----

    /** Reads the photos, the current one and the parameters the viewer was started with. */
    public void readArguments(Bundle extras) {
        this.mode = extras.getInt(KEY_MODE);
        this.photos = toArray(extras.get(KEY_PICTURE_LIST));
        this.currentIndex = clamp(extras.getInt(KEY_CURRENT_INDEX, 0));
        this.startIndex = this.currentIndex;
        Object param = extras.get(KEY_PHOTO_PARAM);
        this.params = Params.from(param instanceof PhotoParam ? (PhotoParam) param : null, this.mode);
        this.totalCount = Math.max(this.photos.length, this.params.totalCount);
        this.leftFinished = this.currentIndex == 0 && this.totalCount <= this.photos.length;
        this.rightFinished = this.totalCount <= this.photos.length;
        if (isQunMode(this.mode)) {
            this.qunInfo = new QunInfo();
            this.qunInfo.qunId = this.params.qunId;
        }
        this.pictureData.albumId = this.params.albumId;
        this.feedInfo.ownerUin = this.params.ownerUin;
        this.feedInfo.appId = this.params.appId;
        this.feedInfo.cellId = this.params.cellId;
        this.feedInfo.feedKey = !TextUtils.isEmpty(this.params.feedKey) ? this.params.feedKey : this.params.feedsKey;
        this.feedInfo.fromFeed = isFeedsMode(this.mode) || !TextUtils.isEmpty(this.feedInfo.feedKey);
        this.feedInfo.isLiked = this.params.liked;
        this.feedInfo.likeCount = this.params.likeCount;
        this.feedInfo.commentCount = this.params.commentCount;
        this.pictureData.albumOwner = this.params.albumOwnerUin != 0 ? this.params.albumOwnerUin : this.params.ownerUin;
        this.pictureData.ownerUin = this.params.ownerUin;
        sMode = this.mode;
        sPreviewLocal = extras.getBoolean(KEY_PREVIEW_LOCAL, this.mode == MODE_LOCAL_RECENT);
        sFullScreen = extras.getBoolean(KEY_FULL_SCREEN, isFeedsMode(this.mode));
        sClickToExit = extras.getBoolean(KEY_CLICK_TO_EXIT, sPreviewLocal);
        sHidePageView = extras.getBoolean(KEY_HIDE_PAGE_VIEW, this.photos.length <= 1);
        this.prepared = true;
        this.isReady = this.photos.length > 0;
    }

    public void saveState(Bundle out) {
        ArrayList<Parcelable> list = new ArrayList<Parcelable>();
        if (this.photos != null) {
            for (PhotoInfo p : this.photos) {
                list.add(p);
            }
        }
        out.putParcelableArrayList(KEY_PICTURE_LIST, list);
        out.putInt(KEY_CURRENT_INDEX, this.currentIndex);
        out.putInt(KEY_MODE, this.mode);
        out.putSerializable(KEY_PHOTO_PARAM, this.params);
        out.putBoolean(KEY_PREVIEW_LOCAL, sPreviewLocal);
        out.putBoolean(KEY_FULL_SCREEN, sFullScreen);
        out.putBoolean(KEY_CLICK_TO_EXIT, sClickToExit);
        out.putBoolean(KEY_HIDE_PAGE_VIEW, sHidePageView);
        out.putInt(KEY_START_INDEX, this.startIndex);
        out.putInt(KEY_TOTAL_COUNT, this.totalCount);
        out.putBoolean(KEY_LEFT_FINISHED, this.leftFinished);
        out.putBoolean(KEY_RIGHT_FINISHED, this.rightFinished);
    }

    public void restoreState(Bundle in) {
        readArguments(in);
        this.startIndex = in.getInt(KEY_START_INDEX, this.startIndex);
        this.totalCount = in.getInt(KEY_TOTAL_COUNT, this.totalCount);
        this.leftFinished = in.getBoolean(KEY_LEFT_FINISHED, this.leftFinished);
        this.rightFinished = in.getBoolean(KEY_RIGHT_FINISHED, this.rightFinished);
    }

    public boolean isDataReady() {
        return this.prepared && this.photos != null && this.photos.length > 0;
    }

    public boolean isReady() {
        return this.isReady;
    }

    /**
     * The viewer's handler: answers of list fetches go to it; the list around the photo (with the
     * photos' likes and comments, which a photo list viewer offers once it is answered) is asked for.
     */
    public void attachHandler(Handler handler) {
        this.handler = handler;
        fetchPhotos(0, 0, handler);
    }

    public Handler getHandler() {
        return this.handler;
    }

    // ---- list fetching (subclasses of modes with a server list) ----

    /** Asks for more of the list (listinfo: LOAD_LEFT, LOAD_RIGHT, else both); false when this mode has none. */
    public boolean fetchPhotos(int listinfo, int loadmore, Handler callback) {
        return false;
    }

    /** Applies an answer of a list fetch; position is its load type. */
    public void handleResult(QZoneResult result, int position) {
        this.resultReceived = true;
    }

    /** Near the end of the photos held: asks for those after them. */
    public void loadNextPage(Handler handler) {
        if (!this.rightFinished && this.photos != null && this.currentIndex >= this.photos.length - 1) {
            fetchPhotos(LOAD_RIGHT, 1, handler);
        }
    }

    /** An answer to a list fetch arrived. */
    public boolean isLoadFinished() {
        return this.resultReceived;
    }

    public boolean hasMore() {
        return !this.leftFinished || !this.rightFinished;
    }

    /** Records the load type of the answer about to be applied. */
    public void refreshAt(int loadType) {
        this.loadType = loadType;
    }

    /** Replaces the photos held by an answered list, the current photo kept in range. */
    public void appendPhotos(ArrayList<PhotoInfo> list, int start, boolean totalChanged, int opt) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.photos = list.toArray(new PhotoInfo[list.size()]);
        if (this.totalCount < this.photos.length) {
            this.totalCount = this.photos.length;
        }
        this.currentIndex = clamp(this.currentIndex);
        this.isReady = true;
    }

    /** As appendPhotos, for the server's photos of an album. */
    public void appendPhotosWithAlbum(ArrayList<Photo> list, int start, boolean totalChanged, int opt, Album album) {
        if (list == null) {
            return;
        }
        ArrayList<PhotoInfo> infos = new ArrayList<PhotoInfo>();
        for (Photo photo : list) {
            PhotoInfo info = new PhotoInfo();
            PictureViewerFactory.toPhotoInfo(info, photo);
            info.albumId = album != null ? album.albumid : null;
            infos.add(info);
        }
        if (album != null && !TextUtils.isEmpty(album.albumid)) {
            this.pictureData.albumId = album.albumid;
        }
        appendPhotos(infos, start, totalChanged, opt);
    }

    // ---- the photos ----

    public int getCount() {
        return this.photos != null ? this.photos.length : 0;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /** The photos marked selected, in list order; an empty array when none is. */
    public PhotoInfo[] getSelectedPhotos() {
        ArrayList<PhotoInfo> selected = new ArrayList<PhotoInfo>();
        if (this.photos != null) {
            for (PhotoInfo info : this.photos) {
                if (info != null && info.isSelected) {
                    selected.add(info);
                }
            }
        }
        return selected.toArray(new PhotoInfo[selected.size()]);
    }

    public int getSelectedCount() {
        return getSelectedPhotos().length;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = clamp(index);
    }

    public int getSelectedIndex() {
        return this.currentIndex;
    }

    public void setSelectedIndex(int index) {
        setCurrentIndex(index);
    }

    public PhotoInfo photoAt(int index) {
        if (this.photos == null || index < 0 || index >= this.photos.length) {
            return null;
        }
        return this.photos[index];
    }

    public PhotoInfo getPhoto(int index) {
        return photoAt(index);
    }

    public PhotoInfo getPhotoInfo(int index) {
        return photoAt(index);
    }

    public Object getItem(int index) {
        return photoAt(index);
    }

    public PhotoInfo firstPhoto() {
        return photoAt(0);
    }

    public PhotoInfo currentPhoto() {
        return photoAt(this.currentIndex);
    }

    public PhotoInfo getCurrentPhoto() {
        return currentPhoto();
    }

    public PhotoInfo getCurrentPhotoInfo() {
        return currentPhoto();
    }

    public PhotoInfo getCurrentPicture() {
        return currentPhoto();
    }

    // ---- likes and comments ----

    /** Likes or unlikes the current photo (its state as it is now). */
    public void praisePhoto(Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo == null || this.params == null) {
            return;
        }
        if (!canPraiseLocally(photo) && TextUtils.isEmpty(photo.curKey)) {
            return;
        }
        prepareComment(photo);
        PictureManager.getInstance().getSender().praisePhoto(handler, this.params.ugcKey, photo.feedKey, photo.curKey,
                photo.uniKey, photo.liked, this.params.appId, photo.businessParams, 1, this.currentIndex);
    }

    /** Comments on the current photo (hidden: a private comment; imageKeys: pictures of the comment). */
    public void commentPhoto(String logContext, ArrayList<String> imageKeys, String comment, boolean hidden, Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo == null || this.params == null) {
            return;
        }
        prepareComment(photo);
        PictureManager.getInstance().getSender().commentPhoto(handler, this.params.ugcKey, photo.feedKey, logContext,
                this.params.appId, this.params.ownerUin, this.params.albumId, comment, 0, photo.photoId,
                photo.businessParams, 1, null, hidden, imageKeys);
    }

    /** Deletes the current photo; only modes whose photos can be deleted do it. */
    public void deletePhoto(Handler handler) {
    }

    /** A photo without server keys can still be liked by its feed and photo id. */
    public boolean canPraiseLocally(PhotoInfo photo) {
        return photo != null && !TextUtils.isEmpty(photo.feedKey) && !TextUtils.isEmpty(photo.photoId);
    }

    /** Puts the photo's feed and photo ids into the parameters a like or comment carries. */
    public void prepareComment(PhotoInfo photo) {
        if (photo == null) {
            return;
        }
        if (photo.businessParams == null) {
            photo.businessParams = new HashMap<Integer, String>();
        }
        if (!TextUtils.isEmpty(photo.feedKey)) {
            photo.businessParams.put(BUSI_FEED_KEY, photo.feedKey);
        }
        if (!TextUtils.isEmpty(photo.photoId)) {
            photo.businessParams.put(BUSI_PHOTO_ID, photo.photoId);
        }
    }

    public void fillComment(PhotoInfo photo) {
        prepareComment(photo);
    }

    /** Liking and commenting are offered for the current photo. */
    public boolean isOperationEnabled() {
        PhotoInfo photo = currentPhoto();
        return photo != null && (!TextUtils.isEmpty(photo.praiseKey) || canPraiseLocally(photo));
    }

    public int getCommentCount() {
        PhotoInfo photo = currentPhoto();
        return photo != null ? photo.commentNum : 0;
    }

    public int getLikeCount() {
        PhotoInfo photo = currentPhoto();
        return photo != null ? Math.max(photo.likeCount, photo.likeNum) : 0;
    }

    public boolean isLiked() {
        PhotoInfo photo = currentPhoto();
        return photo != null && photo.liked;
    }

    /** A like of this photo counts for the whole group of photos. */
    public boolean isPraiseAllowed(PhotoInfo photo) {
        return false;
    }

    /** Turns the like of the current photo (or of all, when isPraiseAllowed) and keeps the counts. */
    public void toggleLike() {
        toggleLike(currentPhoto());
    }

    /** Turns the like of that photo (or of all, when isPraiseAllowed) and keeps the counts. */
    public void toggleLike(PhotoInfo photo) {
        if (photo == null) {
            return;
        }
        if (isPraiseAllowed(photo)) {
            togglePraiseAll();
        } else {
            if (photo.liked) {
                photo.likeCount--;
            } else {
                photo.likeCount++;
            }
            photo.liked = !photo.liked;
        }
        updateLikeCount(photo);
    }

    /** Keeps the viewer's own like count in step with a photo's new like state. */
    protected void updateLikeCount(PhotoInfo photo) {
        if (photo != null && this.params != null && photo.liked != this.params.liked) {
            this.params.likeCount += photo.liked ? 1 : -1;
            this.params.liked = photo.liked;
        }
    }

    /** Turns the like of every photo held. */
    protected void togglePraiseAll() {
        if (this.photos == null) {
            return;
        }
        for (PhotoInfo photo : this.photos) {
            if (photo != null) {
                photo.likeCount += photo.liked ? -1 : 1;
                photo.liked = !photo.liked;
            }
        }
    }

    public void onCommentAdded(PhotoInfo photo) {
        if (photo != null) {
            photo.commentNum++;
        }
    }

    // ---- gallery, tags and faces ----

    public void setMaxScaleSetter(ISetMaxScale setter) {
        this.maxScaleSetter = setter;
    }

    /** Tells the gallery the largest zoom of the picture shown. */
    public void setMaxScale(float maxScale) {
        if (this.maxScaleSetter != null) {
            this.maxScaleSetter.setMaxScale(maxScale);
        }
    }

    /** Whether the tags of the pictures are shown (0 shown, 1 hidden). */
    public int getTagState() {
        return this.tagState;
    }

    public void setTagState(int tagState) {
        this.tagState = tagState;
    }

    public void setMarkFaceCallBack(IMarkFaceCallBack callBack) {
        this.markFaceCallBack = callBack;
        if (callBack != null && !this.faceMap.isEmpty()) {
            callBack.onMarkFaceReady();
        }
    }

    public ArrayList getFaceList(String photoKey) {
        return photoKey != null ? this.faceMap.get(photoKey) : null;
    }

    public void setFaceList(String photoKey, ArrayList faces) {
        if (photoKey == null) {
            return;
        }
        if (faces == null) {
            this.faceMap.remove(photoKey);
        } else {
            this.faceMap.put(photoKey, faces);
        }
    }

    /** The faces changed: the picture redraws them. */
    public void refreshFaces() {
        if (this.markFaceCallBack != null) {
            this.markFaceCallBack.onMarkFaceChanged();
        }
    }

    /** Sends the faces marked on the current photo of an album. */
    public int requestUpdateFaces(Handler handler, String albumId, ArrayList faces, long albumOwner, Object extData) {
        PhotoInfo photo = currentPhoto();
        Bundle bundle = new Bundle();
        bundle.putString("param.albumId", albumId);
        bundle.putLong("param.albumOwner", albumOwner);
        bundle.putString("param.photoId", photo != null ? photo.photoId : null);
        if (faces != null) {
            bundle.putSerializable("param.faces", faces);
        }
        if (extData instanceof Serializable) {
            bundle.putSerializable("param.extData", (Serializable) extData);
        } else if (extData != null) {
            bundle.putString("param.extData", String.valueOf(extData));
        }
        return PictureManager.getInstance().sendData("cmd.updateFaces", bundle, handler);
    }

    // ---- the viewer's menu, panels, favourites and downloads ----

    private boolean detailPanelShown = true;
    private boolean likeToggled;
    private boolean loading;

    /** The photo belongs to the feed the viewer was opened from. */
    public boolean belongsToFeed(PhotoInfo photo) {
        if (photo == null || !this.feedInfo.fromFeed) {
            return false;
        }
        return TextUtils.isEmpty(photo.feedKey) || TextUtils.equals(photo.feedKey, this.feedInfo.feedKey);
    }

    /** A photo of the network can be reported. */
    public boolean canReport() {
        PhotoInfo photo = currentPhoto();
        return photo != null && !isMinimalMode() && !TextUtils.isEmpty(photo.bigUrl != null ? photo.bigUrl : photo.url);
    }

    /** A loaded photo can be saved. */
    public boolean canSave() {
        PhotoInfo photo = currentPhoto();
        return photo != null && (!TextUtils.isEmpty(photo.url) || !TextUtils.isEmpty(photo.localUrl));
    }

    /** The key the current photo is collected (added to the favourites) under. */
    public String getCurrentPhotoKey() {
        PhotoInfo photo = currentPhoto();
        if (photo == null) {
            return null;
        }
        if (!TextUtils.isEmpty(photo.photoKey)) {
            return photo.photoKey;
        }
        return !TextUtils.isEmpty(photo.photoId) ? photo.photoId : photo.url;
    }

    /** The photo whose picture is being downloaded (the current one). */
    public PhotoInfo getLoadingPhoto() {
        return currentPhoto();
    }

    public PhotoInfo[] getPhotos() {
        return this.photos;
    }

    /** The address shared for the current photo: its big picture. */
    public String getShareUrl() {
        PhotoInfo photo = currentPhoto();
        if (photo == null) {
            return null;
        }
        return !TextUtils.isEmpty(photo.bigUrl) ? photo.bigUrl : photo.url;
    }

    /** More of the list can be discovered beyond the photos held. */
    public boolean hasDiscoverMore() {
        return hasMore();
    }

    /** The like and comment counts are not shown for local previews. */
    public boolean isCountHidden() {
        return isMinimalMode();
    }

    public boolean isDetailPanelShown() {
        return this.detailPanelShown;
    }

    public void setDetailPanelShown(boolean shown) {
        this.detailPanelShown = shown;
    }

    /** Local previews have no menu. */
    public boolean isMenuDisabled() {
        return isMinimalMode();
    }

    public boolean isBottomBarEnabled() {
        return !isMinimalMode();
    }

    public void setLikeToggled(boolean toggled) {
        this.likeToggled = toggled;
    }

    public boolean isLikeToggled() {
        return this.likeToggled;
    }

    /** Collecting is offered for network photos (source: where the viewer was opened from; 0 any). */
    public boolean isCollectEnabled(int source) {
        return !isMinimalMode() && canCollect(currentPhoto());
    }

    /** Tells handler whether the photo of key is collected: from what is known unless force. */
    public void queryCollectState(Handler handler, String key, boolean force) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Boolean known = this.favoriteMap.get(key);
        if (known != null && !force) {
            if (handler != null) {
                QZoneResult result = new QZoneResult(1000028);
                result.setSucceed(true);
                result.setData(known);
                result.sendToHandler(handler);
            }
            return;
        }
        PictureManager.getInstance().getSender().getFavorState(handler, key);
    }

    /** The photo of key was collected. */
    public void onCollectFinished(String key) {
        if (key != null) {
            this.favoriteMap.put(key, Boolean.TRUE);
        }
    }

    /** Collecting the photo of key failed: it counts as not collected. */
    public void revertCollect(String key) {
        if (key != null) {
            this.favoriteMap.put(key, Boolean.FALSE);
        }
    }

    /** The photo collected under key is one of those held and a photo of the network. */
    public boolean canFavorite(String key) {
        return !TextUtils.isEmpty(key) && canCollect(photoForKey(key));
    }

    /**
     * Adds the current photo to the favourites (favor) or takes it out; the state is kept at once
     * and the answer of the request goes to handler.
     */
    public void setFavorite(boolean favor, Handler handler) {
        PhotoInfo photo = currentPhoto();
        String key = getCurrentPhotoKey();
        if (photo == null || key == null || this.params == null) {
            return;
        }
        this.favoriteMap.put(key, favor);
        long owner = this.pictureData.ownerUin != 0 ? this.pictureData.ownerUin : this.feedInfo.ownerUin;
        if (favor) {
            HashMap<String, String> busiParam = new HashMap<String, String>();
            for (Map.Entry<Integer, String> e : this.params.extendInfo.entrySet()) {
                busiParam.put(String.valueOf(e.getKey()), e.getValue());
            }
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(!TextUtils.isEmpty(photo.bigUrl) ? photo.bigUrl : photo.url);
            PictureManager.getInstance().getSender().addFavor(handler, owner, this.params.appId, this.params.subId,
                    this.feedInfo.cellId, this.feedInfo.feedKey, key, busiParam, urls);
        } else {
            PictureManager.getInstance().getSender().delFavor(handler, owner, key, this.params.appId, this.params.subId);
        }
    }

    /** The photo held whose favourite key (as getCurrentPhotoKey gives it) is key, or null. */
    private PhotoInfo photoForKey(String key) {
        if (this.photos == null || key == null) {
            return null;
        }
        for (PhotoInfo photo : this.photos) {
            if (photo != null && (key.equals(photo.photoKey) || key.equals(photo.photoId) || key.equals(photo.url))) {
                return photo;
            }
        }
        return null;
    }

    /**
     * The photos may have changed (e.g. one was deleted elsewhere): the current photo is kept in
     * range and the list around it is asked for again through the viewer's handler.
     */
    public void refreshData() {
        this.resultReceived = false;
        this.currentIndex = clamp(this.currentIndex);
        this.isReady = this.photos != null && this.photos.length > 0;
        if (this.handler != null) {
            fetchPhotos(0, 0, this.handler);
        }
    }

    /**
     * Opens the detail of the current photo, with its likes and comments: the feed's (its app,
     * cell and owner) or, for a photo of an album (app 4), the photo's in its album.
     */
    public void openDetail(android.app.Activity viewer) {
        PhotoInfo photo = currentPhoto();
        if (viewer == null || photo == null) {
            return;
        }
        HashMap busiParam = this.params.busiParam != null ? new HashMap(this.params.busiParam) : null;
        JumpDetailUtil.startDetailActivity(viewer, this.params.ugcKey, this.pictureData.albumId, this.pictureData.albumOwner,
                this.pictureData.albumId, photo.photoId, null, null, null, this.feedInfo.cellId, this.params.subCellId,
                this.currentIndex, isFromAlbum() ? 4 : this.feedInfo.appId, this.feedInfo.ownerUin, 0L, busiParam, this.params.isTodayInHistory);
    }

    /** Edits the description of photos of an album. */
    public int editPhotos(Handler handler, String albumId, ArrayList<String> llocList, NS_MOBILE_PHOTO.EditPhoto editPhoto,
            int operaType, Map<Integer, String> busiParam, String cacheKey) {
        return PictureManager.getInstance().getSender().editPhotoDesc(handler, albumId, llocList, editPhoto, operaType,
                busiParam, cacheKey);
    }

    /** Loads the big picture of the current photo; successCode is told to handler when it is there. */
    public void downloadPicture(Handler handler,
            com.tencent.component.media.image.ImageLoader.ImageLoadListener listener,
            com.tencent.component.media.image.ImageLoader.Options options, int successCode) {
        PhotoInfo photo = currentPhoto();
        String url = photo == null ? null : (!TextUtils.isEmpty(photo.originUrl) ? photo.originUrl
                : (!TextUtils.isEmpty(photo.bigUrl) ? photo.bigUrl : photo.url));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.loading = true;
        android.graphics.drawable.Drawable done = com.tencent.component.media.image.ImageLoader.getInstance()
                .loadImage(url, listener, options);
        if (done != null) {
            this.loading = false;
            if (handler != null) {
                handler.sendEmptyMessage(successCode);
            }
        }
    }

    /** Stops following the picture download. */
    public void stopLoading() {
        this.loading = false;
    }

    public boolean isLoading() {
        return this.loading;
    }

    /** Drops the current photo from those held (after it was deleted). */
    public void removeCurrentPhoto() {
        if (this.photos == null || this.photos.length == 0) {
            return;
        }
        int index = clamp(this.currentIndex);
        PhotoInfo[] left = new PhotoInfo[this.photos.length - 1];
        System.arraycopy(this.photos, 0, left, 0, index);
        System.arraycopy(this.photos, index + 1, left, index, this.photos.length - index - 1);
        this.photos = left;
        if (this.totalCount > 0) {
            this.totalCount--;
        }
        this.currentIndex = clamp(index);
        this.isReady = this.photos.length > 0;
    }

    /** The viewer closes: listeners and state go. */
    public void release() {
        this.loading = false;
        this.handler = null;
        this.maxScaleSetter = null;
        this.markFaceCallBack = null;
        this.faceMap.clear();
    }

    // ---- helpers ----

    private int clamp(int index) {
        int n = this.photos != null ? this.photos.length : 0;
        if (n == 0 || index < 0) {
            return 0;
        }
        return index >= n ? n - 1 : index;
    }

    private static PhotoInfo[] toArray(Object list) {
        ArrayList<PhotoInfo> out = new ArrayList<PhotoInfo>();
        if (list instanceof List) {
            for (Object o : (List) list) {
                if (o instanceof PhotoInfo) {
                    out.add((PhotoInfo) o);
                }
            }
        } else if (list instanceof Object[]) {
            for (Object o : (Object[]) list) {
                if (o instanceof PhotoInfo) {
                    out.add((PhotoInfo) o);
                }
            }
        }
        return out.toArray(new PhotoInfo[out.size()]);
    }
}
