/*
 * Fills a FeedView from one BusinessFeedData. bindFeedView resets the view and works out a feed
 * key. It then binds the forwarded (original) content, the main content, the comments, the title,
 * the operation bar and the goods part, and finally refreshes visibility. Both content parts get
 * their picture lists from buildPictureInfos, which prefers the cell's pictures and falls back to
 * a video, a music cover, then a gift image. Two results pass between steps: whether the forwarded
 * part has a picture sets the title's photo flag, and the comment check sets the operation bar's
 * bottom flag. The photo mode is read once from FeedEnv and handed to each content step.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public class MyFeedViewBuilder {
    public MyFeedViewBuilder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** A row container for a feed's parts: a vertical layout as wide as its parent. */
    public static android.view.View build(Context context) {
        android.widget.LinearLayout container = new android.widget.LinearLayout(context);
        container.setOrientation(android.widget.LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the height follows whatever children are
        // added.
        container.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
        return container;
    }

    /**
     * Creates the cell with false as its second argument and attaches the element click listener;
     * bindFeedView fills the cell later.
     */
    public static FeedView createFeedView(Context context, OnFeedElementClickListener listener) {
        FeedView cell = new FeedView(context, false);
        cell.setOnFeedElementClickListener(listener);
        return cell;
    }

    /**
     * Turns one cell's pictures, video, music or gift into the array a FeedContent displays; the
     * result may be null.
     */
    private static FeedPictureInfo[] buildPictureInfos(CellPictureInfo cellPictureInfo, VideoInfo cellVideoInfo, MusicInfo mInfo, CellGiftInfo giftInfo) {
        FeedPictureInfo[] pics = null;
        // A non-empty picture list wins. Only without one are video, music and gift tried, in that
        // order, and each of those yields a single entry; with none of them the method returns
        // null.
        if (cellPictureInfo == null || cellPictureInfo.pictures == null || cellPictureInfo.pictures.size() <= 0) {
            if (cellVideoInfo != null && cellVideoInfo.currentUrl != null) {
                pics = new FeedPictureInfo[]{new FeedPictureInfo(FeedPictureInfo.ImageType.VIDEO, cellVideoInfo.currentUrl)};
            } else if (mInfo != null && mInfo.coverUrl != null) {
                pics = new FeedPictureInfo[]{new FeedPictureInfo(FeedPictureInfo.ImageType.MUSIC, mInfo.coverUrl)};
            } else if (!(giftInfo == null || TextUtils.isEmpty(giftInfo.giftUrl1))) {
                // The gift entry takes giftUrl1 with zero width and height, plus giftUrl2.
                pics = new FeedPictureInfo[]{new FeedPictureInfo(new PictureUrl(giftInfo.giftUrl1, 0, 0), giftInfo.giftUrl2)};
            }
        } else {
            pics = new FeedPictureInfo[cellPictureInfo.pictures.size()];
            for (int i = 0; i < pics.length; i++) {
                FeedPictureInfo.ImageType imageType;
                PictureItem item = (PictureItem) cellPictureInfo.pictures.get(i);
                PictureUrl url = item.currentUrl;
                // A picture that is golden-cudgel or that FeedViewBuilder.isLongPicture accepts
                // becomes IMAGE_GOLDEN_CUDGEL; any other picture is NORMAL.
                if (item.isGoldenCudgel() || FeedViewBuilder.isLongPicture(item.currentUrl)) {
                    imageType = FeedPictureInfo.ImageType.IMAGE_GOLDEN_CUDGEL;
                } else {
                    imageType = FeedPictureInfo.ImageType.NORMAL;
                }
                // This check runs last, so it overrides the one above: a long picture whose url
                // pictureType is 2 still ends up as IMAGE_GIF.
                if (url.pictureType == 2 || item.type == 2) {
                    imageType = FeedPictureInfo.ImageType.IMAGE_GIF;
                }
                // Each item, its currentUrl and its bigUrl must be non-null, since all three are
                // dereferenced here. The url array holds current, current, big.
                pics[i] = new FeedPictureInfo(imageType, url, item.pivotXRate, item.pivotYRate, item.actiontype, item.actionurl, new String[]{item.currentUrl.url, item.currentUrl.url, item.bigUrl.url});
                if (item.photoTag != null && pics[i] != null) {
                    pics[i].setPhotoTags(item.photoTag);
                }
            }
        }
        return pics;
    }

    /**
     * Binds the forwarded part from the original feed. It returns whether that part shows a
     * picture or a left-thumb picture.
     */
    private static boolean bindOriginalContent(BusinessFeedData feedData, FeedView feedView, int photoMode) {
        FeedContent originalContent = feedView.getForward();
        BusinessFeedData originalInfo = feedData.getOriginalInfo();
        // When bit 1 of showMask is set or there is no original, binding is skipped. The part is
        // still updated and the method returns false.
        if ((feedData.getFeedCommInfo().showMask & 1) > 0 || originalInfo == null) {
            originalContent.update();
            return false;
        }
        CellLeftThumb leftThumb = originalInfo.getLeftThumb();
        FeedViewBuilder.bindLeftThumb(originalContent, leftThumb, true);
        boolean hasLeftThumb = hasLeftThumbPicture(leftThumb);
        boolean z = hasLeftThumb;
        FeedPictureInfo[] pictures = buildPictureInfos(originalInfo.getPictureInfo(), originalInfo.getVideoInfo(), originalInfo.getMusicInfo(), originalInfo.getGiftInfo());
        // Unlike bindContent, a picture counts here only if the first entry has a non-empty url.
        // For example, a video whose currentUrl.url is empty gives false.
        boolean hasPicture = pictures != null && pictures.length > 0 && pictures[0] != null && pictures[0].getUrl() != null && !TextUtils.isEmpty(pictures[0].getUrl().url);
        originalContent.setPhotoMode(photoMode);
        originalContent.setPictureInfos(pictures);
        originalContent.setAudioInfos(originalInfo.getAudioInfo());
        originalContent.setForward(true);
        originalContent.setPassive(true);
        // The key is the outer feed's cellId, not the original's.
        originalContent.setFeedKey(feedData.getIdInfo().cellId);
        originalContent.setFeedData(feedData);
        boolean z2 = hasPicture;
        originalContent.update();
        // bindFeedView passes this result to bindTitle as isShowCircleAtOnce.
        if (z2 || z) {
            return true;
        }
        return false;
    }

    /**
     * Binds the feed's own content. A gift feed is shown through the left thumb rather than the
     * picture grid.
     */
    private static boolean bindContent(BusinessFeedData feedData, FeedView feedView, int photoMode, String feedKey) {
        boolean z = false;
        FeedContent originalContent = feedView.getContent();
        CellLeftThumb leftThumb = feedData.getLeftThumb();
        FeedPictureInfo[] pictures = buildPictureInfos(feedData.getPictureInfo(), feedData.getVideoInfo(), feedData.getMusicInfo(), feedData.getGiftInfo());
        FeedPictureInfo giftPicture = null;
        originalContent.setPhotoMode(photoMode);
        originalContent.setPictureInfos(pictures);
        originalContent.setAudioInfos(feedData.getAudioInfo());
        boolean hasPicture = pictures != null && pictures.length > 0;
        originalContent.setForward(false);
        originalContent.setFeedKey(feedKey);
        originalContent.setFeedData(feedData);
        originalContent.setPassive(true);
        boolean hasPicture2;
        // The gift branch runs only when giftUrl1 is non-empty. The summary uses giftDesc, or
        // giftName when giftDesc is empty, and the thumb's action type becomes 12.
        if (feedData.getGiftInfo() == null || TextUtils.isEmpty(feedData.getGiftInfo().giftUrl1)) {
            hasPicture2 = hasPicture;
        } else {
            if (leftThumb == null) {
                leftThumb = new CellLeftThumb();
            }
            leftThumb.setSummary(feedData.getGiftInfo().giftDesc);
            if (TextUtils.isEmpty(leftThumb.getSummary())) {
                leftThumb.setSummary(feedData.getGiftInfo().giftName);
            }
            // In photo mode 3 the thumb keeps its own picture item; in any other mode the first
            // picture of the list becomes its item.
            if (!(photoMode == 3 || feedData.getPictureInfo() == null || feedData.getPictureInfo().pictures == null || feedData.getPictureInfo().pictures.size() <= 0)) {
                leftThumb.setPictureItem((PictureItem) feedData.getPictureInfo().pictures.get(0));
            }
            leftThumb.setActionType(12);
            // The thumb is written back into feedData, so the change stays on the model after this
            // bind.
            feedData.setLeftThumb(leftThumb);
            // The first built entry moves to the left thumb and the grid is cleared. In both gift
            // branches the grid counts as having no picture.
            if (hasPicture) {
                hasPicture2 = false;
                giftPicture = pictures[0];
                originalContent.setPictureInfos((FeedPictureInfo[]) null);
            } else {
                hasPicture2 = false;
            }
        }
        // giftPicture is non-null only in the gift case with pictures. Because it is set after the
        // thumb's own picture, it replaces that picture.
        bindLeftThumb(originalContent, leftThumb, giftPicture);
        boolean hasLeftThumb = hasLeftThumbPicture(leftThumb);
        originalContent.update();
        // bindFeedView discards this result.
        if (hasPicture2 || hasLeftThumb) {
            z = true;
        }
        return z;
    }

    /**
     * The comment flag comes from canComment or canReferComment, and the reply flag from canReply
     * or canReferReply.
     */
    private static void bindTitle(BusinessFeedData feedData, FeedView feedView, int photoMode, boolean isShowCircleAtOnce) {
        boolean canReturnGift;
        FeedTitle title = feedView.getTitle();
        boolean canComment = feedData.getLocalInfo().canComment() || feedData.getLocalInfo().canReferComment();
        if (feedData.getLocalInfo().canReply() || feedData.getLocalInfo().canReferReply()) {
            canReturnGift = true;
        } else {
            canReturnGift = false;
        }
        boolean z = feedData.getLocalInfo().canReturnGift();
        // hasPhoto is true only in photo mode 3 when bindOriginalContent reported a picture or a
        // thumb picture. For example, mode 3 with a forwarded video that has a non-empty url gives
        // true.
        boolean canReturnGift2 = photoMode == 3 && isShowCircleAtOnce;
        title.setCanComment(canComment);
        title.setCanReply(canReturnGift);
        title.setCanReturnGift(z);
        title.setHasPhoto(canReturnGift2);
        title.setFeedData(feedData, true, false);
        title.update();
    }

    /**
     * Shows the feed's own comments. When that list is null or empty, it shows the original feed's
     * comments instead, or none if there is no original.
     */
    private static boolean bindComment(BusinessFeedData feedData, FeedView feedView) {
        boolean hasComment = false;
        CellCommentInfo commentInfo = feedData.getCommentInfoV2();
        if (commentInfo == null || commentInfo.comments == null || commentInfo.comments.size() == 0) {
            if (feedData.getOriginalInfo() == null) {
                commentInfo = null;
            } else {
                commentInfo = feedData.getOriginalInfo().getCommentInfoV2();
            }
        }
        FeedComment comment = feedView.getComment();
        int commentPhotoMode = FeedEnv.getPhotoMode();
        comment.setPassive(true);
        // the comment area has no forward mode (only FeedContent does), so nothing to reset here
        comment.setPhotoMode(commentPhotoMode);
        comment.bindFeedData(feedData);
        comment.setCommentInfo(commentInfo, true);
        comment.update();
        // The result is true when the chosen comment info is null or has no comments. bindFeedView
        // passes it to bindOperation as hasMainMsg.
        if (commentInfo == null || commentInfo.comments == null || commentInfo.comments.size() == 0) {
            hasComment = true;
        }
        return hasComment;
    }

    /**
     * absFeedView must be a FeedView, because of the cast. The view is reset before any part is
     * bound.
     */
    public static void bindFeedView(AbsFeedView absFeedView, BusinessFeedData feedData, boolean needSpacing) {
        FeedView feedView = (FeedView) absFeedView;
        feedView.reset();
        String feedKey = "";
        int photoMode = FeedEnv.getPhotoMode();
        // actionType 0 keys by the feed's own cellId, and actionType 1 by the original's cellId
        // (null without an original). Any other actionType leaves the key as "".
        switch (feedData.getFeedCommInfo().actionType) {
            case 0:
                feedKey = String.valueOf(feedData.getIdInfo().cellId);
                break;
            case 1:
                if (feedData.getOriginalInfo() == null) {
                    feedKey = null;
                    break;
                } else {
                    feedKey = feedData.getOriginalInfo().getIdInfo().cellId;
                    break;
                }
        }
        // This step must run before bindTitle, which uses its result. bindComment must likewise
        // run before bindOperation.
        boolean isShowCircleAtOnce = bindOriginalContent(feedData, feedView, photoMode);
        bindContent(feedData, feedView, photoMode, feedKey);
        boolean hasMainMsg = bindComment(feedData, feedView);
        bindTitle(feedData, feedView, photoMode, isShowCircleAtOnce);
        bindOperation(feedView.getOperation(), feedData, hasMainMsg);
        bindGoods(feedView.getGoods(), feedData, photoMode);
        // Runs only after every part has been updated.
        feedView.refreshVisibility();
    }

    /**
     * Copies the thumb into the content and uses the thumb's picture, unless pictureInfo is given.
     */
    public static void bindLeftThumb(FeedContent originalContent, CellLeftThumb leftThumb, FeedPictureInfo pictureInfo) {
        if (leftThumb != null) {
            leftThumb.getDisplayTitle();
            leftThumb.getDisplaySubtitle();
            originalContent.setLeftThumb(leftThumb);
            originalContent.setLeftThumbPicture(leftThumb.getPictureInfo());
        }
        // This runs after the thumb's own picture is set, so a non-null pictureInfo replaces it.
        if (pictureInfo != null) {
            originalContent.setLeftThumbPicture(pictureInfo);
        }
    }

    /**
     * Permission, refer and remark info come from the original feed when it has them, and from the
     * outer feed otherwise.
     */
    private static void bindOperation(FeedOperation operation, BusinessFeedData feedData, boolean hasMainMsg) {
        operation.bindData(feedData);
        if (feedData.getOriginalInfo() == null || feedData.getOriginalInfo().getPermissionInfoV2() == null) {
            operation.setPermissionInfo(feedData.getPermissionInfoV2());
        } else {
            operation.setPermissionInfo(feedData.getOriginalInfo().getPermissionInfoV2());
        }
        if (feedData.getOriginalInfo() == null || feedData.getOriginalInfo().getReferInfoV2() == null) {
            operation.setReferInfo(feedData.getReferInfoV2());
        } else {
            operation.setReferInfo(feedData.getOriginalInfo().getReferInfoV2());
        }
        if (feedData.getOriginalInfo() == null || feedData.getOriginalInfo().getRemarkInfoV2() == null) {
            operation.setRemarkInfo(feedData.getRemarkInfoV2());
        } else {
            operation.setRemarkInfo(feedData.getOriginalInfo().getRemarkInfoV2());
        }
        // The title info always comes from the outer feed.
        operation.setTitleInfo(feedData.getTitleInfoV2());
        operation.setBottomFlag(hasMainMsg);
        operation.update();
    }

    private static void bindGoods(FeedGoods feedGoods, BusinessFeedData feedData, int photoMode) {
        // Goods are filled only when feedsAttr bit 2048 is set; activate() then binds the goods
        // view whenever it holds picture, goods or ad data.
        if ((feedData.getFeedCommInfo().feedsAttr & 2048) != 0) {
            // Only the first picture becomes the goods picture, and the whole cell picture info is
            // passed along with it.
            FeedPictureInfo[] pictures = feedData.getFeedPics(photoMode);
            if (pictures != null && pictures.length > 0) {
                feedGoods.setGoodsPicture(pictures[0]);
                feedGoods.setCellPictureInfo(feedData.getPictureInfo());
            }
        }
        feedGoods.activate();
    }

    /**
     * True only when the thumb, its picture item and that item's currentUrl are all non-null and
     * the url text is non-empty.
     */
    private static boolean hasLeftThumbPicture(CellLeftThumb leftThumb) {
        return (leftThumb == null || leftThumb.getPictureItem() == null || leftThumb.getPictureItem().currentUrl == null || TextUtils.isEmpty(leftThumb.getPictureItem().currentUrl.url)) ? false : true;
    }
}
