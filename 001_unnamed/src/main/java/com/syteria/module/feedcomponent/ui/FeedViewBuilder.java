/*
 * Turns one BusinessFeedData model into the state of a feed list view. dispatchFeedView picks a
 * binder by the view's runtime type. For a FeedView, bindFeedViewFull calls recycle2, binds each
 * sub-element in a fixed order and finally sets highlight, drawing, padding and visibility. The
 * order matters because some binders return flags that later steps read: the content and forward
 * results decide the title's photo flag, and the comment result feeds the operation bar's bottom
 * flag. The picture helpers turn PictureItem lists into FeedPictureInfo arrays with URL fallbacks
 * and an image type. All methods are static and keep no state of their own; everything they touch
 * lives in the views and the model.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.AudioInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellAdvContainerAttach;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPicTextInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class FeedViewBuilder {

    /**
     * Holds no state; when NotDoVerifyClasses.sForceLoadMobileQQ is set it only references the
     * imported class literal and discards the name. No static method here needs an instance.
     */
    public FeedViewBuilder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Passes flag straight to the FeedView constructor and installs the click listener before
     * returning. When isPlay is true, getPlayBarView is called only for its effect on the view,
     * and the returned bar is dropped.
     */
    public static FeedView createFeedView(Context context, OnFeedElementClickListener listener, boolean flag, boolean isPlay) {
        FeedView feedView = new FeedView(context, flag);
        feedView.setOnFeedElementClickListener(listener);
        if (isPlay) {
            feedView.getPlayBarView();
        }
        return feedView;
    }

    /**
     * Writes the feed's time into the date element only when flag is true and feedData is
     * non-null; otherwise the element keeps whatever it showed before. Both branches pass the same
     * getTime() value, so the history check does not change what is shown.
     */
    private static void bindFeedDate(FeedDate date, BusinessFeedData feedData, boolean flag) {
        if (flag && feedData != null) {
            if (feedData.getFeedCommInfo().isTodayInHistoryFeed()) {
                date.setData(feedData.getFeedCommInfo().getTime());
                return;
            }

            date.setData(feedData.getFeedCommInfo().getTime());
        }
    }

    /**
     * Returns the same varargs array it was given, or null when it is null or has zero length.
     * Elements are not filtered, so emptyToNull(a, null) still yields a two-element array with a
     * null slot.
     */
    public static <T> T[] emptyToNull(T... Args) {
        return ((Args == null) || (Args.length == 0)) ? null : Args;
    }

    /**
     * With no attach, the result is the music cover array, or null when musicInfo is null too.
     * Otherwise attach.picinfo is wrapped in a one-element list, so buildPictureInfoList always
     * takes its size == 1 paths for it.
     */
    public static FeedPictureInfo[] buildPictureInfos(CellAdvContainerAttach attach, VideoInfo videoInfo,
                                                      MusicInfo musicInfo, boolean flag) {
        FeedPictureInfo[] infos;
        if (attach == null) {
            infos = FeedViewBuilder.buildMusicPictureInfo(musicInfo);
        } else {

            ArrayList items = new ArrayList();
            items.add(attach.picinfo);
            infos = FeedViewBuilder.buildPictureInfoList(((List) items), videoInfo, musicInfo, flag);
        }

        return infos;
    }

    /**
     * A null cell falls back to the music cover the same way; otherwise the cell's own pictures
     * list goes through buildPictureInfoList, which returns null for a null or empty list.
     */
    public static FeedPictureInfo[] buildPictureInfosFromCell(CellPictureInfo pictureInfo, VideoInfo videoInfo,
                                                              MusicInfo musicInfo, boolean flag) {
        return pictureInfo == null ? FeedViewBuilder.buildMusicPictureInfo(musicInfo) : FeedViewBuilder
                .buildPictureInfoList(pictureInfo.pictures, videoInfo, musicInfo, flag);
    }

    /**
     * Yields null when musicInfo is null. Otherwise it yields a one-slot array whose slot stays
     * null when coverUrl is null, so callers can get a non-empty array holding a null element.
     */
    @SuppressWarnings({"WeakerAccess", "ConstantConditions"})
    private static FeedPictureInfo[] buildMusicPictureInfo(MusicInfo musicInfo) {
        FeedPictureInfo[] infos = null;
        if (musicInfo != null) {
            infos = new FeedPictureInfo[1];
            if (musicInfo.coverUrl != null) {
                infos[0] = new FeedPictureInfo(FeedPictureInfo.ImageType.MUSIC, musicInfo.coverUrl);
            }
        }

        return infos;
    }

    /**
     * Produces one FeedPictureInfo per list item at the same index, or null for a null or empty
     * list. A null item leaves its slot null. When a URL is chosen, picUrl is always the item's
     * currentUrl, and urls is a fallback list ordered local file, big URL, current URL. In
     * non-placeholder mode an item with a null bigUrl keeps both picUrl and urls null but still
     * gets an entry built from them.
     */
    @SuppressWarnings("ConstantConditions")
    private static FeedPictureInfo[] buildPictureInfoList(List<PictureItem> items, VideoInfo videoInfo,
                                                          MusicInfo musicInfo, boolean isPlaceholder) {
        FeedPictureInfo[] infos = null;
        if ((items != null) && (items.size() > 0)) {
            infos = new FeedPictureInfo[items.size()];
            int size = infos.length;
            int index = 0;
            while (index < size) {
                PictureUrl picUrl = null;
                String[] urls = null;
                PictureItem pictureItem = items.get(index);
                if (pictureItem != null) {
                    // In placeholder mode a lone picture gets only its local file as fallback,
                    // while each picture of a multi-picture list also gets the big and current
                    // URLs.
                    if (isPlaceholder) {
                        if (size == 1) {
                            picUrl = pictureItem.currentUrl;
                            urls = FeedViewBuilder.emptyToNull(pictureItem.localFileUrl);
                        } else {
                            picUrl = pictureItem.currentUrl;
                            urls = FeedViewBuilder.emptyToNull(pictureItem.localFileUrl, pictureItem.bigUrl.url,
                                    pictureItem.currentUrl.url);
                        }
                    } else {
                        PictureUrl bigUrl = pictureItem.bigUrl;
                        if (bigUrl != null) {
                            // The big picture counts as not too tall when both sides are non-zero
                            // and twice its width reaches its height. For example, 100x150 passes
                            // (200 >= 150) and 100x250 fails. The only difference between the
                            // results is that a lone passing picture lists currentUrl.url twice at
                            // the end.
                            if (bigUrl.width != 0 && bigUrl.height != 0 && (bigUrl.width * 2) >= bigUrl.height) {
                                if (size > 1) {
                                    picUrl = pictureItem.currentUrl;
                                    urls = FeedViewBuilder.emptyToNull(pictureItem.localFileUrl, bigUrl.url,
                                            pictureItem.currentUrl.url);
                                } else {
                                    picUrl = pictureItem.currentUrl;
                                    urls = FeedViewBuilder.emptyToNull(pictureItem.localFileUrl, bigUrl.url,
                                            pictureItem.currentUrl.url, pictureItem.currentUrl.url);
                                }
                            } else {
                                picUrl = pictureItem.currentUrl;
                                urls = FeedViewBuilder.emptyToNull(pictureItem.localFileUrl, bigUrl.url,
                                        pictureItem.currentUrl.url);
                            }
                        }
                    }

                    // The starting type is IMAGE_GOLDEN_CUDGEL when the item reports
                    // isGoldenCudgel or its current URL is long by isLongPicture, and NORMAL
                    // otherwise. The overrides below are applied only when a picUrl was chosen.
                    FeedPictureInfo.ImageType imageType = pictureItem.isGoldenCudgel() ||
                            isLongPicture(pictureItem.currentUrl) ? FeedPictureInfo.ImageType.IMAGE_GOLDEN_CUDGEL
                            : FeedPictureInfo.ImageType.NORMAL;
                    // A picUrl with pictureType 2 becomes IMAGE_GIF. After that, an item of type 2
                    // forces IMAGE_GIF, and for any other item a music cover replaces the type
                    // with MUSIC, even a GIF set by pictureType. Trace: pictureType 2, item type
                    // 0, cover present gives MUSIC.
                    if (picUrl != null) {
                        switch (picUrl.pictureType) {
                            case 2:
                                imageType = FeedPictureInfo.ImageType.IMAGE_GIF;
                                break;
                            default:
                                break;
                        }

                        if (pictureItem.type == 2) {
                            imageType = FeedPictureInfo.ImageType.IMAGE_GIF;
                        } else if ((musicInfo != null) && (musicInfo.coverUrl != null)) {
                            imageType = FeedPictureInfo.ImageType.MUSIC;
                        }
                    }

                    // Only items of type 2 use the constructor that also takes the big URL and the
                    // auto-play flag; every other type uses the shorter constructor.
                    if (pictureItem.type == 2) {
                        infos[index] = new FeedPictureInfo(imageType, picUrl, pictureItem.bigUrl,
                                pictureItem.isAutoPlayGif, pictureItem.pivotXRate, pictureItem.pivotYRate,
                                pictureItem.actiontype, pictureItem.actionurl, urls);
                    } else {
                        infos[index] = new FeedPictureInfo(imageType, picUrl, pictureItem.pivotXRate,
                                pictureItem.pivotYRate, pictureItem.actiontype, pictureItem.actionurl, urls);
                    }

                    // Records the index so each entry knows its slot in the array.
                    infos[index].position = index;
                    // A single-item list whose item is of type 3 is marked muted; the same type
                    // inside a longer list is not.
                    if ((size == 1) && (pictureItem.type == 3)) {
                        infos[0].muted = true;
                    }

                    if (pictureItem.photoTag != null && infos[index] != null) {
                        infos[index].setPhotoTags(pictureItem.photoTag);
                    }

                    // The selected flag mirrors isGoldenCudgel on every built entry, whatever
                    // image type was picked.
                    infos[index].setSelected(pictureItem.isGoldenCudgel());
                    if (pictureItem.busi_param != null && infos[index] != null) {
                        infos[index].photoLabels = pictureItem.busi_param;
                    }
                }

                ++index;
            }
        }

        return infos;
    }

    /**
     * A picture counts as long when its height exceeds 1.78 times its width. For example, 100x200
     * is long (178 < 200) and 100x150 is not. A null URL or a zero width always gives false.
     */
    public static boolean isLongPicture(PictureUrl url) {
        return url != null && url.width != 0 && url.width * 1.78 < url.height;
    }

    /**
     * In pic-up layout the title itself shows the pictures for the current photo mode, which is
     * why bindContent skips them in that layout. Every setter runs before update, so the single
     * update call sees all flags; calling update earlier would render stale state.
     */
    public static void bindTitle(FeedTitle titleElement, BusinessFeedData feedData, boolean canComment, boolean
            canReply, boolean hasPhoto, boolean hasVideo, boolean refresh) {
        if (feedData.getFeedCommInfo().isPicUpLayout()) {
            int photoMode = FeedEnv.getPhotoMode();
            FeedPictureInfo[] pictureInfos = feedData.getFeedPics(photoMode);
            titleElement.setPhotoMode(photoMode);
            titleElement.setPictureInfos(pictureInfos);
        }

        titleElement.setFeedData(feedData, false, refresh);
        titleElement.setCanComment(canComment);
        titleElement.setCanReply(canReply);
        titleElement.setHasPhoto(hasPhoto);
        titleElement.setHasVideo(hasVideo);
        titleElement.update();
    }

    /**
     * The interest flag is set before delegating, so the update at the end of bindTitle already
     * sees it.
     */
    public static void bindTitleWithFlag(FeedTitle title, BusinessFeedData feedData, boolean canComment,
                                         boolean canReply, boolean hasPhoto, boolean hasVideo, boolean refresh,
                                         boolean isFriend) {
        title.setHasInterest(isFriend);
        FeedViewBuilder.bindTitle(title, feedData, canComment, canReply, hasPhoto, hasVideo, refresh);
    }

    /**
     * Allows commenting only when the local info permits it and realState equals 2. Replying is
     * allowed when either reply or refer-reply is permitted, and refresh is always true.
     */
    private static void bindTitleDefault(FeedTitle title, BusinessFeedData feedData, boolean hasPhoto, boolean hasVideo) {
        FeedViewBuilder.bindTitle(title, feedData, feedData.getLocalInfo().canComment() &&
                (feedData.getLocalInfo().realState == 2), feedData.getLocalInfo().canReply() ||
                feedData.getLocalInfo().canReferReply(), hasPhoto, hasVideo, true);
    }

    /**
     * The goods element is activated even when the feed has no active-adv data, so this runs for
     * every feed in bindFeedViewFull.
     */
    private static void bindGoodsActiveAdv(FeedGoods goods, BusinessFeedData feedData) {
        if (feedData.getActiveAdv() != null) {
            goods.setFeedActiveAdvData(feedData.getActiveAdv());
        }

        goods.activate();
    }

    /**
     * A null thumb leaves the content untouched, including its previous passive flag. The
     * getDisplayTitle and getSummary results are not used here.
     */
    public static void bindLeftThumb(FeedContent content, CellLeftThumb cellLeftThumb, boolean passive) {
        if (cellLeftThumb != null) {
            cellLeftThumb.getDisplayTitle();
            cellLeftThumb.getSummary();
            content.setLeftThumb(cellLeftThumb);
            content.setLeftThumbPicture(cellLeftThumb.getPictureInfo());
            content.setPassive(passive);
        }
    }

    /**
     * Returns true when the feed has at least one picture for this photo mode or its left thumb
     * has a non-empty URL. bindFeedViewFull feeds that into the title's photo flag. In pic-up
     * layout the pictures are left to bindTitle. The forward flag is cleared because this element
     * shows the feed's own content.
     */
    public static boolean bindContent(FeedContent feedContent, BusinessFeedData feedData, int photoMode) {
        CellLeftThumb leftThumb = feedData.getLeftThumb();
        FeedViewBuilder.bindLeftThumb(feedContent, leftThumb, false);
        boolean hasThumbUrl = FeedViewBuilder.hasThumbUrl(leftThumb);
        FeedPictureInfo[] pictureInfos = feedData.getFeedPics(photoMode);
        ArrayList<AudioInfo> arrayList = feedData.getAudioInfo();
        VideoInfo videoInfo = feedData.getVideoInfo();
        feedContent.setPhotoMode(photoMode);
        if (!feedData.getFeedCommInfo().isPicUpLayout()) {
            feedContent.setPictureInfos(pictureInfos);
        }

        feedContent.setAudioInfos(arrayList);
        String vidClientKey = feedData.getFeedCommInfo().clientKey;
        feedContent.setVideoInfoAndKey(vidClientKey, videoInfo);
        boolean hasPictures = (pictureInfos != null) && (pictureInfos.length > 0);
        feedContent.setForward(false);
        feedContent.setFeedKey(feedData.getIdInfo().cellId);
        feedContent.setFeedData(feedData);
        feedContent.setSummaryHidden(false);
        feedContent.update();
        return hasPictures || hasThumbUrl;
    }

    /**
     * A feed without an interest cell has its interest element recycled and returns false. The
     * returned value becomes the title's interest flag.
     */
    private static boolean bindInterest(FeedInterest interest, BusinessFeedData feedData) {
        boolean result;
        if (feedData.getCellInterest() == null) {
            interest.recycle();
            result = false;
        } else {
            interest.bindFeedData(feedData);
            interest.update();
            result = true;
        }

        return result;
    }

    /**
     * Fills the forward element from the forwarded original feed. It only updates and returns
     * false when showMask bit 1 is set or there is no original. Pictures, thumb, audio and video
     * come from the original, while the feed key and feed data stay those of the outer feed. The
     * return value follows the same picture-or-thumb rule as bindContent.
     */
    public static boolean bindOriginalContent(FeedContent feedContent, BusinessFeedData feedData, int photoMode) {
        boolean result = false;
        BusinessFeedData originalData = feedData.getOriginalInfo();
        if (((feedData.getFeedCommInfo().showMask & 1) > 0) || (originalData == null)) {
            feedContent.update();
        } else {
            CellLeftThumb leftThumb = originalData.getLeftThumb();
            FeedViewBuilder.bindLeftThumb(feedContent, leftThumb, false);
            boolean hasThumbUrl = FeedViewBuilder.hasThumbUrl(leftThumb);
            FeedPictureInfo[] pictureInfos = originalData.getFeedPics(photoMode);
            feedContent.setPhotoMode(photoMode);
            feedContent.setPictureInfos(pictureInfos);
            feedContent.setAudioInfos(feedData.getOriginalInfo().getAudioInfo());
            boolean hasPictures = (pictureInfos != null) && (pictureInfos.length > 0) ? true : false;
            feedContent.setForward(true);
            feedContent.setFeedKey(feedData.getIdInfo().cellId);
            feedContent.setFeedData(feedData);
            feedContent.setVideoInfoAndKey(feedData.getOriginalInfo().getFeedCommInfo().clientKey, feedData
                    .getOriginalInfo().getVideoInfo());
            feedContent.update();
            if (hasPictures || hasThumbUrl) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Uses a line limit of 15 (0x0F) for the comment area.
     */
    private static boolean bindComment(Context context, FeedComment comment, BusinessFeedData feedData) {
        return FeedViewBuilder.bindCommentWithLimit(context, comment, feedData, 0x0000000F);
    }

    /**
     * Returns true only when the feed has neither comment info nor like info, meaning the comment
     * area has nothing to show. A null or LOADING comment state is rewritten to FOLDED in the
     * model itself, so later binds of the same data also see FOLDED.
     */
    private static boolean bindCommentWithLimit(Context context, FeedComment comment, BusinessFeedData feedData, int lastMaxLines) {
        boolean result = true;
        comment.setPhotoMode(FeedViewBuilder.resolveSlot(context, FeedEnv.getPhotoMode()));
        CellCommentInfo commentInfo = feedData.getCommentInfoV2();
        if (commentInfo != null) {
            if (commentInfo.commentState == null) {
                commentInfo.commentState = CellCommentInfo.CommentState.FOLDED;
                FLog.info("CommentState", "commentState is null !!");
            } else if (commentInfo.commentState == CellCommentInfo.CommentState.LOADING) {
                commentInfo.commentState = CellCommentInfo.CommentState.FOLDED;
            }
        }

        comment.setFolded();
        comment.bindFeedData(feedData);
        comment.setLikeInfo(feedData.getLikeInfoV2());
        comment.setRedBonusInfo(feedData.getCellRedBonus());
        comment.setVisitorInfo(feedData.getVisitorInfo());
        comment.setGuideVisible(feedData.getLocalInfo().canComment() && !feedData.isSubFeed);
        comment.setCommentInfo(feedData.getCommentInfoV2(), false);
        comment.update();
        if ((commentInfo != null) || (feedData.getLikeInfoV2() != null)) {
            result = false;
        }

        return result;
    }

    /**
     * For each of permission, refer, LBS and remark info, uses the original feed's value when an
     * original exists and holds one, and the feed's own value otherwise. The bottom flag and
     * update come last so the redraw sees every field.
     */
    private static void bindOperation(FeedOperation operation, BusinessFeedData feedData, boolean isRecomm) {
        operation.bindData(feedData);
        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getPermissionInfoV2()
                != null)) {
            operation.setPermissionInfo(feedData.getOriginalInfo().getPermissionInfoV2());
        } else {
            operation.setPermissionInfo(feedData.getPermissionInfoV2());
        }

        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getReferInfoV2() !=
                null)) {
            operation.setReferInfo(feedData.getOriginalInfo().getReferInfoV2());
        } else {
            operation.setReferInfo(feedData.getReferInfoV2());
        }

        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getLbsInfoV2() !=
                null)) {
            operation.setLbsInfo(feedData.getOriginalInfo().getLbsInfoV2());
        } else {
            operation.setLbsInfo(feedData.getLbsInfoV2());
        }

        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getRemarkInfoV2() !=
                null)) {
            operation.setRemarkInfo(feedData.getOriginalInfo().getRemarkInfoV2());
        } else {
            operation.setRemarkInfo(feedData.getRemarkInfoV2());
        }

        operation.setBottomFlag(isRecomm);
        operation.update();
    }

    /**
     * Handles the hide flags first. For the listed special feed kinds all three hide flags are
     * cleared. Any other feed passes canLike to setHideActions, canComment to setHideLikes and
     * needsActionBar to setForceHide. The praise button is selected only when like info exists and
     * reports liked. The same original-first choice as bindOperation follows, and update runs
     * last.
     */
    private static void bindOperationFull(FeedOperation operation, BusinessFeedData feedData, boolean isRecomm) {
        boolean likeFlag = false;
        operation.setMode(feedData.getLocalInfo().realState);
        if (feedData.getFeedCommInfo().isBizRecomFamousFeeds() || feedData.getFeedCommInfo().isQbossPurchaseFeeds() ||
                (feedData.getRecommAction() != null && feedData.isNewAdvStyle()) || feedData.isSpecialCareInContainerFeed() ||
                feedData.isCardFriendsRecommendContainerFeed() || feedData.isSubOfFriendBirthdayContainerFeed() ||
                feedData.isSubOfSingleAdvContainerFeed()) {
            operation.setHideActions(false);
            operation.setHideLikes(false);
            operation.setForceHide(false);
        } else {
            operation.setHideActions(feedData.getLocalInfo().canLike());
            operation.setHideLikes(feedData.getLocalInfo().canComment());
            operation.setForceHide(FeedViewBuilder.needsActionBar(feedData));
        }

        if (feedData.getLikeInfoV2() != null) {
            likeFlag = feedData.getLikeInfoV2().liked;
        }

        operation.setPraiseSelected(likeFlag);
        operation.setBottomFlag(isRecomm);
        operation.bindData(feedData);
        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getPermissionInfoV2() !=
                null)) {
            operation.setPermissionInfo(feedData.getOriginalInfo().getPermissionInfoV2());
        } else {
            operation.setPermissionInfo(feedData.getPermissionInfoV2());
        }

        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getReferInfoV2() !=
                null)) {
            operation.setReferInfo(feedData.getOriginalInfo().getReferInfoV2());
        } else {
            operation.setReferInfo(feedData.getReferInfoV2());
        }

        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getLbsInfoV2() !=
                null)) {
            operation.setLbsInfo(feedData.getOriginalInfo().getLbsInfoV2());
        } else {
            operation.setLbsInfo(feedData.getLbsInfoV2());
        }

        if ((feedData.getOriginalInfo() != null) && (feedData.getOriginalInfo().getRemarkInfoV2() !=
                null)) {
            operation.setRemarkInfo(feedData.getOriginalInfo().getRemarkInfoV2());
        } else {
            operation.setRemarkInfo(feedData.getRemarkInfoV2());
        }

        operation.update();
    }

    /**
     * Sub-feeds are skipped entirely, so their header is neither filled nor activated. The report
     * flag is true when the recommend action has a non-zero isReport, or failing that when the
     * active adv has one. For example, no action and an active adv with isReport 1 gives true.
     */
    private static void bindRecommHeader(FeedRecommHeader recommHeader, BusinessFeedData feedData) {
        boolean hotFlag = false;
        if (!feedData.isSubFeed) {
            boolean reportFlag = (feedData.getRecommAction() == null) || (feedData.getRecommAction().isReport ==
                    0) ? (feedData.getActiveAdv() == null) || (feedData.getActiveAdv().isReport == 0) ?
                    false : true : true;

            recommHeader.setHeaderData(feedData.getRecommHeader(), reportFlag);
            recommHeader.setFeedAttr(feedData.getFeedCommInfo().feedsAttr, feedData.isSubFeed);
            if (feedData
                    .getFeedCommInfo().isHotRecommFeed() || feedData.getFeedCommInfo().isQbossPurchaseFeeds()) {
                hotFlag = true;
            }

            recommHeader.setIsHotRecommFeed(hotFlag);
            recommHeader.activate();
        }
    }

    /**
     * Does nothing when bit 0x8000 of feedsAttr is set; `<= 0` works as a bit-clear test because
     * the masked value is either 0 or 0x8000. Feed data is attached only when a recommend action
     * exists and isHideActionArea is not 1, but the element is activated in both cases.
     */
    public static void bindRecommActionB(FeedRecommActionB actionB, BusinessFeedData feedData) {
        if ((feedData.getFeedCommInfo().feedsAttr & 0x8000) <= 0) {
            if ((feedData.getRecommAction() == null) || (feedData.getRecommAction().isHideActionArea == 1)) {
                actionB.activate();
            } else {
                actionB.setFeedData(feedData);
                actionB.activate();
            }
        }
    }

    /**
     * Uses the same 0x8000 gate and also returns without activating for single-adv container
     * sub-feeds that are not new style. For container sub-type 1, the data comes from the sub-feed
     * at currShowIndex, but only when that index is within 0..size-1 and the sub-feed is non-null
     * with a recommend action. Otherwise it falls back to the feed itself. The package name is the
     * operation info's appId, or null without operation info.
     */
    public static void bindRecommAction(FeedRecommAction action, BusinessFeedData feedData) {
        if ((feedData.getFeedCommInfo().feedsAttr & 0x8000) <= 0) {
            if (feedData.isSubOfSingleAdvContainerFeed() && !feedData.isSubOfSingleAdvContainerNewStyle()) {
                return;
            }

            if (((feedData.getRecommAction() != null) && (feedData.getRecommAction().isHideActionArea != 1))
                    || feedData.isAttach()) {
                boolean bindExtend = false;
                if (feedData.containerSubType == 1) {
                    ArrayList<BusinessFeedData> cellBusinessData = feedData.getRecBusinessFeedDatas();
                    if ((cellBusinessData != null) && (feedData.currShowIndex >= 0) && (cellBusinessData.size() >
                            feedData.currShowIndex) && (cellBusinessData.get(feedData.currShowIndex) != null) &&
                            (cellBusinessData.get(feedData.currShowIndex).getRecommAction() != null)) {
                        action.setRecommActionData(cellBusinessData.get(feedData.currShowIndex).getRecommAction());
                        action.setCellOperationData(cellBusinessData.get(feedData.currShowIndex)
                                .getOperationInfoV2());
                        action.setPackageNameStr(cellBusinessData.get(feedData.currShowIndex).getOperationInfoV2()
                                == null ? null : cellBusinessData.get(feedData.currShowIndex).getOperationInfoV2().appId);
                        action.setFeedData(cellBusinessData.get(feedData.currShowIndex));
                        bindExtend = true;
                    }
                }

                if (!bindExtend) {
                    action.setRecommActionData(feedData.getRecommAction());
                    action.setCellOperationData(feedData.getOperationInfoV2());
                    String packageName = null;
                    if (feedData.getOperationInfoV2() != null) {
                        packageName = feedData.getOperationInfoV2().appId;
                    }

                    action.setPackageNameStr(packageName);
                    action.setFeedData(feedData);
                }

                action.activate();
            } else {
                action.activate();
            }
        }

    }

    /**
     * Fills the panel from the whole feed and activates it; callers decide whether the feed needs
     * one.
     */
    protected static void bindBirthdayGiftPanel(FeedFriendBirthdayGiftPanel birthdayGiftPanel, BusinessFeedData data) {
        birthdayGiftPanel.setFeedData(data);
        birthdayGiftPanel.activate();
    }

    /**
     * Only container sub-type 1 is handled; such a feed is activated even when it has no
     * recommended sub-feed list.
     */
    private static void bindScrollArea(FeedScrollContainerArea scrollArea, BusinessFeedData data) {
        if (data.containerSubType == 1) {
            if (data.getRecBusinessFeedDatas() != null) {
                scrollArea.setScrollContent(data, data.getRecBusinessFeedDatas());
            }

            scrollArea.activate();
        }
    }

    /**
     * The 0x400 bit is checked again here, so a feed without it only gets activate. The first
     * picture for the photo mode, if any, becomes the goods picture.
     */
    private static void bindGoods(FeedGoods goods, BusinessFeedData feedData, int photoMode) {
        if ((feedData.getFeedCommInfo().feedsAttr & 0x400) != 0) {
            FeedPictureInfo[] pictureInfos = feedData.getFeedPics(photoMode);
            if ((pictureInfos != null) && (pictureInfos.length > 0)) {
                goods.setGoodsPicture(pictureInfos[0]);
            }

            goods.setGoodsData(feedData.getGoods());
            goods.setPhotoMode(photoMode);
        }

        goods.activate();
    }

    /**
     * The element is activated even when the feed has no special-care cell, leaving its data as it
     * was.
     */
    private static void bindSpecialCare(FeedSpecialCare specialCareElement, BusinessFeedData data, FeedView feedView) {
        if (data.getCellSpecialCare() != null) {
            specialCareElement.setCellSpecialCareData(data);
        }

        specialCareElement.activate();
    }

    /**
     * Card data is set only for a non-null feed with a recommend item, but the card is activated
     * in every case.
     */
    private static void bindRecommFriendsCard(FeedRecommendFriendsHorizontalCardView cardView, BusinessFeedData data,
                                              FeedView feedView) {
        if ((data != null) && (data.getRecommItem() != null)) {
            cardView.setCellRecommItemData(data);
        }

        cardView.activate();
    }

    /**
     * Activates the event element even for null data, in which case no data is set.
     */
    private static void bindLbsEvent(FeedLBSEvent lbsEvent, BusinessFeedData data, FeedView feedView) {
        if (data != null) {
            lbsEvent.setCellLBSEventData(data);
        }

        lbsEvent.activate();
    }

    /**
     * A null separator is skipped entirely. Otherwise the separator is activated even when the
     * feed or its separator info is missing.
     */
    private static void bindSeparator(FeedSeparator separator, BusinessFeedData feedData) {
        if (separator != null) {
            if ((feedData != null) && (feedData.getSeparatorInfo() != null)) {
                separator.setData(feedData.getSeparatorInfo());
            }

            separator.activate();
        }
    }

    /**
     * The view is shown only when showMask bit 2 is clear and hidden is false; either condition
     * alone makes it GONE.
     */
    private static void bindVisibility(View view, BusinessFeedData feedData, boolean hidden) {
        if (((feedData.getFeedCommInfo().showMask & 2) <= 0) && !hidden) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The feed data must be set before bindShells so the shells are built from the current feed.
     */
    private static void bindPlayBar(FeedPlayBarView playBarViewElement, BusinessFeedData data) {
        playBarViewElement.setFeedData(data);
        playBarViewElement.bindShells();
    }

    private static void bindFamousRecomm(FeedFamousRecommView view, BusinessFeedData data) {
        view.setFeedData(data);
        view.activate();
    }

    /**
     * Returns the photo mode unchanged; the context is ignored.
     */
    public static int resolveSlot(@SuppressWarnings("UnusedParameters") Context context, int photoMode) {
        return photoMode;
    }

    /**
     * True in two cases. The first is a non-YunYing top-level feed without audio whose appId is an
     * interactive, visible or recommend app in FeedEnv. The second is a feed that can be forwarded
     * or quoted, or has bit 14 of operateMask set. A null feed gives false.
     */
    private static boolean needsActionBar(BusinessFeedData feedData) {
        boolean ret = false;
        if (feedData != null) {
            int appid = feedData.getFeedCommInfo().appId;
            if (!feedData.getFeedCommInfo().isYunYingFeeds() && !feedData.isSubFeed && (FeedEnv.isInteractiveApp
                    (appid) || FeedEnv.isVisibleApp(appid) || FeedEnv.isRecommendApp(appid)) && (feedData
                    .getAudioInfo() == null)) {
                ret = true;
            } else if (feedData.getLocalInfo().canForward() || feedData.getLocalInfo().canQuote()
                    || (feedData.getFeedCommInfo() != null && com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper
                            .isBitSet(feedData.getFeedCommInfo().operateMask, 14))) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * True only when the thumb, its picture item and that item's currentUrl are all non-null and
     * the URL string is non-empty.
     */
    private static boolean hasThumbUrl(CellLeftThumb thumb) {
        boolean result;
        if (thumb != null) {
            PictureItem pictureItem = thumb.getPictureItem();
            if ((pictureItem == null) || (pictureItem.currentUrl == null) || TextUtils.isEmpty(pictureItem.currentUrl.url)) {
                result = false;
                return result;
            }

            result = true;
            return result;
        }

        result = false;
        return result;
    }

    /**
     * Binds a FeedView with refresh and custom flags both false, so the date is not written and
     * the famous-recommend view is hidden.
     */
    public static void bindFeedView(Context context, AbsFeedView feedView, BusinessFeedData data) {
        dispatchFeedView(context, feedView, data, false, false);
    }

    /**
     * Same as bindFeedView but lets the caller decide refreshFlag, which controls whether the date
     * element is written.
     */
    public static void bindFeedViewWithFlag(Context context, AbsFeedView feedView, BusinessFeedData cellBusinessData,
                                            boolean refreshFlag) {
        dispatchFeedView(context, feedView, cellBusinessData, refreshFlag, false);
    }

    /**
     * Assumes a FeedView; any other AbsFeedView fails at the cast. Famous-recommend feeds whose
     * content has a video view refresh that video's title; all other feeds refresh the main title.
     */
    public static void refreshFeedTitles(@SuppressWarnings("UnusedParameters") Context context, AbsFeedView feedView,
                                         BusinessFeedData data) {
        FeedView feedViewCompCell = (FeedView) feedView;
        FeedTitleView feedTitleView = (data
                .getFeedCommInfo().isBizRecomFamousFeeds() && feedViewCompCell.getContent().videoView != null) ?
                feedViewCompCell.getContent().videoView.getTitleView() : feedViewCompCell.getTitle().titleView;
        if (feedTitleView != null) {
            feedTitleView.refresh();
            feedTitleView.requestLayout();
            if (data.getFeedCommInfo().isFollowed) {
                feedTitleView.showFollowTip();
            }
        }

        // The forward title is refreshed only when the original feed asks for a follow button,
        // matching the case where bindFeedViewFull bound that title.
        if (FeedViewBuilder.needsFollowButton(data)) {
            feedTitleView = feedViewCompCell.getTitleForward().titleView;
            if (feedTitleView != null) {
                feedTitleView.refresh();
                feedTitleView.requestLayout();
            }
        }

        // The recommend action element is re-activated only when both the feed and the view have
        // one; no new data is bound to it.
        if ((data.getRecommAction() != null) && (feedViewCompCell.getRecommAction() != null)) {
            feedViewCompCell.getRecommAction().activate();
        }
    }

    /**
     * Biz-recom feeds get a full rebind. Every other feed only gets its comment, new-style action
     * area and operation flags refreshed, and the rest of the view is left as last bound. The cast
     * runs first, so a non-FeedView fails even on the full-rebind path. Detail views keep their
     * own comment area untouched.
     */
    public static void bindFeedViewByType(Context context, AbsFeedView feedView, BusinessFeedData feedData) {
        FeedView feedViewElement = (FeedView) feedView;
        if (feedData.getFeedCommInfo().isBizRecomFeeds()) {
            FeedViewBuilder.bindFeedView(context, feedView, feedData);
        } else {
            if (!(feedView instanceof FeedDetailView)) {
                FeedViewBuilder.bindComment(context, feedViewElement.getComment(), feedData);
                feedViewElement.getComment().bindFeedData(feedData);
            }

            // Uses the 0x8000 gate again and excludes sub-feeds whose parent container is of
            // sub-type 1.
            if (((feedData.getFeedCommInfo().feedsAttr & 0x8000) <= 0) && (!feedData.isSubFeed ||
                    (feedData.parentContainerSubType != 1))) {
                if ((feedData.getRecommAction() != null) && feedData.isNewAdvStyle()) {
                    FeedViewBuilder.bindRecommActionB(feedViewElement.getRecommActionB(), feedData);
                }
            }

            // The hide-flag rule matches bindOperationFull, with a shorter list of exempt feed
            // kinds: purchase feeds and new-style feeds with a recommend action.
            FeedOperation op = feedViewElement.getOperation();
            op.setMode(feedData.getLocalInfo().realState);
            if (!feedData.getFeedCommInfo().isQbossPurchaseFeeds() && ((feedData.getRecommAction() == null) ||
                    !feedData.isNewAdvStyle())) {
                op.setHideActions(feedData.getLocalInfo().canLike());
                op.setHideLikes(feedData.getLocalInfo().canComment());
                op.setForceHide(FeedViewBuilder.needsActionBar(feedData));
            } else {
                op.setHideActions(false);
                op.setHideLikes(false);
                op.setForceHide(false);
            }

            boolean val = false;
            if (feedData.getLikeInfoV2() != null) {
                val = feedData.getLikeInfoV2().liked;
            }

            op.setPraiseSelected(val);
            // updateActions is used instead of update, then visibility is recomputed and a layout
            // pass requested so the changed flags take effect.
            op.updateActions(feedData);
            ((FeedView) feedView).refreshVisibility();
            feedView.requestLayout();
        }
    }

    /**
     * Checks types in this order and sends any view that is none of the first four to
     * bindAdvContainer. A view that is not a FeedAdvContainer either fails at that cast.
     */
    public static void dispatchFeedView(Context context, AbsFeedView feedView, BusinessFeedData cellBusinessData,
                                        boolean refreshFlag, boolean customFlag) {
        if (feedView instanceof FeedView) {
            FeedViewBuilder.bindFeedViewFull(context, feedView, cellBusinessData, refreshFlag, customFlag);
        } else if (feedView instanceof FeedContainer) {
            FeedViewBuilder.bindContainer(((FeedContainer) feedView), cellBusinessData);
        } else if (feedView instanceof VerticalRecommendFriendsFeedView) {
            FeedViewBuilder.bindRecommendFriendsView(((VerticalRecommendFriendsFeedView) feedView), cellBusinessData);
        } else if (feedView instanceof FunctionGuideFeedView) {
            ((FunctionGuideFeedView) feedView).setData(cellBusinessData);
        } else {
            FeedViewBuilder.bindAdvContainer((FeedAdvContainer) feedView, cellBusinessData);
        }
    }

    private static void bindContainer(FeedContainer container, BusinessFeedData feedData) {
        container.setFeedData(feedData);
    }

    public static void bindRecommendFriendsView(VerticalRecommendFriendsFeedView view, BusinessFeedData feedData) {
        if ((view != null) && (feedData != null)) {
            view.setRecommendData(feedData);
        }
    }

    private static void bindAdvContainer(FeedAdvContainer container, BusinessFeedData feedData) {
        container.setFeedData(feedData);
    }

    /**
     * recycle2 runs before any element is bound. Pre-calculation on the model happens only when
     * FeedEnv asks for it. slot is the photo mode unchanged and is passed to every picture binder.
     */
    public static void bindFeedViewFull(Context context, AbsFeedView feedView, BusinessFeedData cellBusinessData,
                                        boolean refreshFlag, boolean finalFlag) {
        boolean commentFlag = false, recommActionFlag;
        FeedView feedViewElement = (FeedView) feedView;
        feedViewElement.recycle2();
        int photoMode = FeedEnv.getPhotoMode();
        if (FeedEnv.needsPreCalculate()) {
            cellBusinessData.preCalculate();
        }

        int slot = FeedViewBuilder.resolveSlot(context, photoMode);
        FeedViewBuilder.bindSeparator(feedViewElement.getSeparator(), cellBusinessData);
        FeedViewBuilder.bindFeedDate(feedViewElement.getDate(), cellBusinessData, refreshFlag);
        FeedForward feedForward = feedViewElement.getForward();
        // The interest, forward and content results are kept because the title binding below
        // depends on them.
        boolean interestFlag = FeedViewBuilder.bindInterest(feedViewElement.getInterest(), cellBusinessData);
        boolean forwardFlag = FeedViewBuilder.bindOriginalContent(feedForward, cellBusinessData, slot);
        boolean contentFlag = FeedViewBuilder.bindContent(feedViewElement.getContent(), cellBusinessData, slot);

        if (FeedEnv.isTopHeaderEnabled(context)) {
            FeedViewBuilder.bindTopHeader(feedViewElement.getTopHeader(), cellBusinessData.getFeedCommInfo());
        }

        // The forward title is bound from the original feed with every flag false. The follow tip
        // is also turned off explicitly otherwise, so a reused view does not keep an earlier tip.
        if (FeedViewBuilder.needsFollowButton(cellBusinessData)) {
            FeedViewBuilder.bindTitleWithFlag(feedViewElement.getTitleForward(), cellBusinessData.getOriginalInfo(),
                    false, false, false, false, false, false);
            feedViewElement.getTitleForward().setShowFollowTip(true);
        } else {
            feedViewElement.getTitleForward().setShowFollowTip(false);
        }

        // hasPhoto and hasVideo are true only in slot 3. For example, slot 3 with a forwarded
        // picture gives hasPhoto true, while any other slot gives both false whatever the content.
        FeedViewBuilder.bindTitleWithFlag(feedViewElement.getTitle(), cellBusinessData, false, false, slot == 3 &&
                (contentFlag || forwardFlag), slot == 3 && cellBusinessData.getVideoInfo() != null, false,
                interestFlag);
        // For biz-recom feeds the comment area is not bound here and commentFlag stays false,
        // which also turns off the operation bar's bottom flag below.
        if (!cellBusinessData.getFeedCommInfo().isBizRecomFeeds()) {
            commentFlag = FeedViewBuilder.bindComment(context, feedViewElement.getComment(), cellBusinessData);
        }

        // Because && binds tighter than ||, the flag is false when bit 0x8000 is set, or when the
        // feed is not an attach and has no visible recommend action. Trace: no action, isAttach
        // true and the bit clear gives true. bindRecommAction still applies its own gates.
        if (((cellBusinessData.getRecommAction() == null) || (cellBusinessData.getRecommAction()
                .isHideActionArea == 1)) && !cellBusinessData.isAttach() || ((cellBusinessData.getFeedCommInfo()
                .feedsAttr & 0x8000) > 0)) {
            recommActionFlag = false;
        } else {
            recommActionFlag = true;
        }

        if (recommActionFlag) {
            FeedViewBuilder.bindRecommAction(feedViewElement.getRecommAction(), cellBusinessData);
            FeedViewBuilder.bindRecommActionB(feedViewElement.getRecommActionB(), cellBusinessData);
        }

        if (cellBusinessData.isSingleAdvContainerFeed()) {
            FeedViewBuilder.bindScrollArea(feedViewElement.getScrollContainerArea(), cellBusinessData);
        }

        // A header is bound for any top-level feed that has one, and for sub-feeds only when they
        // are not biz-recom.
        if ((cellBusinessData.getRecommHeader() != null) && (!cellBusinessData.getFeedCommInfo().isBizRecomFeeds()
                || !cellBusinessData.isSubFeed)) {
            FeedViewBuilder.bindRecommHeader(feedViewElement.getRecommHeader(), cellBusinessData);
        }

        if ((cellBusinessData.getFeedCommInfo().feedsAttr & 0x400) != 0) {
            FeedViewBuilder.bindGoods(feedViewElement.getGoods(), cellBusinessData, slot);
        }

        if (cellBusinessData.isSpecialCareInContainerFeed()) {
            FeedViewBuilder.bindSpecialCare(feedViewElement.getSpecialCare(), cellBusinessData, feedViewElement);
        }

        if (cellBusinessData.isSubOfFriendBirthdayContainerFeed()) {
            FeedViewBuilder.bindBirthdayGiftPanel(feedViewElement.getBirthdayGiftPanel(), cellBusinessData);
        }

        if (cellBusinessData.isCardFriendsRecommendContainerFeed()) {
            FeedViewBuilder.bindRecommFriendsCard(feedViewElement.getRecommendFriendsCard(), cellBusinessData,
                    feedViewElement);
        }

        if (cellBusinessData.isLBSEventFeed()) {
            FeedViewBuilder.bindLbsEvent(feedViewElement.getLbsEvent(), cellBusinessData, feedViewElement);
        }

        // The bottom flag holds only when there is no recommend action or it uses the new style,
        // and the comment area was empty.
        boolean btnFlag = cellBusinessData.getRecommAction() == null ||
                cellBusinessData.isNewAdvStyle();
        FeedViewBuilder.bindOperationFull(feedViewElement.getOperation(), cellBusinessData, btnFlag &&
                commentFlag);
        // The play bar is bound only when the pic-text info reports a non-zero dataNum and its
        // list is non-empty.
        if (cellBusinessData.getPicTextInfo() != null) {
            CellPicTextInfo picTextInfo = cellBusinessData.getPicTextInfo();
            if ((picTextInfo != null) && (picTextInfo.dataNum != 0)) {
                if (picTextInfo.dataList.size() != 0) {
                    FeedViewBuilder.bindPlayBar(feedViewElement.getPlayBarView(), cellBusinessData);
                }
            }
        }

        // The goods element is activated here for every feed, after bindGoods may already have
        // activated it when bit 0x400 is set.
        FeedViewBuilder.bindGoodsActiveAdv(feedViewElement.getGoods(), cellBusinessData);
        // The values 0 and 8 are the View.VISIBLE and View.GONE constants, so the famous-recommend
        // view shows only when finalFlag is true.
        if (finalFlag) {
            FeedViewBuilder.bindFamousRecomm(feedViewElement.getFamousRecommView(), cellBusinessData);
            feedViewElement.setmFamousRecommViewVisibility(0);
        } else {
            feedViewElement.setmFamousRecommViewVisibility(8);
        }

        // Highlighting applies to multi-adv sub-feeds, new-style single-adv sub-feeds, pic-up
        // layouts and friend-birthday sub-feeds.
        feedViewElement.setHighlighted(cellBusinessData.isSubOfMultiAdvContainerFeed() || cellBusinessData
                .isSubOfSingleAdvContainerNewStyle() || cellBusinessData.getFeedCommInfo()
                .isPicUpLayout() || cellBusinessData.isSubOfFriendBirthdayContainerFeed());
        // Drawing stays enabled only when the feed is none of the listed container or famous kinds
        // and is not a biz-recom feed in pic-up layout.
        feedViewElement.setDrawEnabled(
                !cellBusinessData.isSubOfMultiAdvContainerFeed() &&
                        !cellBusinessData.isSubOfSingleAdvContainerFeed() &&
                        !cellBusinessData.isSpecialCareInContainerFeed() &&
                        !cellBusinessData.isSubOfFriendBirthdayContainerFeed() &&
                        !cellBusinessData.isCardFriendsRecommendContainerFeed() &&
                        !cellBusinessData.getFeedCommInfo().isBizRecomFamousFeeds() &&
                        !(cellBusinessData.getFeedCommInfo().isBizRecomFeeds() && cellBusinessData
                                .getFeedCommInfo().isPicUpLayout()));
        // Ad feeds that have V2 common info and are not video ads, and special-care container
        // feeds, get no padding. Every other feed gets AreaManager.refDp10 of bottom padding.
        if ((cellBusinessData.isAdFeeds() && (cellBusinessData.getFeedCommInfoV2() != null) && !cellBusinessData
                .getFeedCommInfoV2().isVideoAdv()) || cellBusinessData.isSpecialCareInContainerFeed()) {
            feedViewElement.setPadding(0, 0, 0, 0);
        } else {
            feedViewElement.setPadding(0, 0, 0, AreaManager.refDp10);
        }

        // Visibility is recomputed last, after every element has been bound and flagged.
        feedViewElement.refreshVisibility();
    }

    /**
     * The header is filled from the common info alone and then activated; bindFeedViewFull calls
     * this only when FeedEnv enables top headers for the context.
     */
    private static void bindTopHeader(FeedTopHeader header, CellFeedCommInfo feedData) {
        header.setData(feedData);
        header.activate();
    }

    /**
     * A feed without an original always gives false; otherwise the original's common info decides.
     */
    public static boolean needsFollowButton(BusinessFeedData feedData) {
        return feedData.getOriginalInfo() == null ? false : feedData.getOriginalInfo().getFeedCommInfo()
                .isNeedFollowBtn();
    }
}
