/*
 * Builds feed list rows and fills them from a BusinessFeedData. The create methods make a row view
 * and wrap the screen's listener so that clicks inside the row reach it. setFeedViewData resets
 * the row and fills each section through the private setters. It calls updateVisibility only at
 * the end, once every section has its data. convertPics is a separate helper. It turns a feed's
 * picture, video, music or gift cell into the PictureInfo array the picture views draw, choosing a
 * URL size per item and a list of fallback URLs.
 */
package com.syteria.feed.ui.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.config.BaseConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.util.ArrayUtil;
import com.syteria.util.ViewPool;
import com.syteria.util.html.NetUtil;
import com.syteria.widget.util.DateUtil;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FeedViewBuilder {
    public static final int DEFAULT_MAX_LIKE_USER_NUM = 3;
    private static final int SMALL_IMAGE_SPEED = 40;

    /**
     * Display modes for feed pictures. Only the numbers 1 and 2 appear below: checkShowBigPhoto
     * returns them, and setFeedViewData hard-codes 2.
     */
    public static class PhotoMode {
        public static final int ALWAYS_BIG = 1;
        public static final int ALWAYS_SMALL = 2;
        public static final int AUTO = 0;
        public static final int NO_PHOTO = 3;
    }

    /**
     * The listener is set on the row as it is, with no name mapping. The createFeedView variants
     * instead go through bridgeListener.
     */
    public static FriendFeedView generateFeedView(Activity activity, OnFeedElementClickListener categoryChangeListener) {
        FriendFeedView feedView = new FriendFeedView(activity);
        feedView.setOnFeedElementClickListener(categoryChangeListener);
        return feedView;
    }

    /** A row of the "today in history" list; showDate gives it the date header above the feed. */
    public static com.syteria.thoseyears.ui.TodayInHistoryFeedView createFeedView(Activity activity, com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener listener, boolean showDate) {
        // The row gets the default area layout figures no matter which screen builds it.
        com.syteria.thoseyears.ui.TodayInHistoryFeedView feedView = new com.syteria.thoseyears.ui.TodayInHistoryFeedView(
                com.syteria.feed.ui.comment.AreaLayoutParams.getDefaultParams(), activity, showDate);
        // The wrapper, not the caller's listener, goes on the row, so element clicks are
        // translated before they reach the screen.
        feedView.setOnFeedElementClickListener(bridgeListener(feedView, listener));
        return feedView;
    }

    /** A row of a feed list (a friend feed view laid out with the default areas). */
    public static FriendFeedView createFeedView(com.syteria.feed.ui.comment.AreaLayoutParamsBase params, Activity activity, com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener listener) {
        // The row is built as in generateFeedView. The difference is that the caller's listener is
        // bridged, so it receives the row's feed position with each click.
        FriendFeedView feedView = new FriendFeedView(activity);
        feedView.setOnFeedElementClickListener(bridgeListener(feedView, listener));
        return feedView;
    }

    /**
     * The feed screens listen with the feed component's listener: a click on an element of this
     * row reaches it as the element of the same name, with the row's feed position.
     */
    private static OnFeedElementClickListener bridgeListener(final FriendFeedView feedView, final com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener listener) {
        // With no listener to call, the row gets a null listener rather than a wrapper that would
        // have nothing to forward to.
        if (listener == null) {
            return null;
        }
        return new OnFeedElementClickListener() {
            @Override
            public void onElementClick(FeedElement element, Object data, View view, Object... args) {
                com.syteria.proxy.feedcomponent.ui.FeedElement target;
                try {
                    // Elements are matched between the two enums by constant name only. A row
                    // element with no same-named constant in the component's enum makes valueOf
                    // throw, and that click is dropped without reaching the listener.
                    target = com.syteria.proxy.feedcomponent.ui.FeedElement.valueOf(element.name());
                } catch (IllegalArgumentException e) {
                    return;
                }
                // A tapped comment hands on, after its position, the ReplyData its comment view built.
                listener.onClick(view, target, feedView.getFeedPosition(),
                        element == FeedElement.COMMENT_ITEM && args.length > 0 ? args[0] : data);
            }

            @Override
            public boolean onElementTextOperate(FeedElement element, Object data, View view, com.syteria.widget.textwidget.CellTextView.OnTextOperater operater) {
                // Long presses use the same name mapping. An element that cannot be mapped returns
                // false instead of calling the listener.
                try {
                    return listener.onLongClick(com.syteria.proxy.feedcomponent.ui.FeedElement.valueOf(element.name()), data, view, operater);
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
        };
    }

    /** Binds a feed list row: the feed's sections laid out for the given width. */
    public static void bindFeedView(Context context, int position, FriendFeedView feedView, BusinessFeedData feed, int screenWidth, boolean showUser) {
        // No view pool is passed; the row is filled through the same path the other binder uses.
        setFeedViewData(context, position, null, feedView, feed, screenWidth, showUser);
    }

    /**
     * Binds a "today in history" row; with showDate its date header shows the feed's day (the
     * first feed of each day has it).
     */
    public static void bindFeedView(Context context, int position, com.syteria.thoseyears.ui.TodayInHistoryFeedView feedView, BusinessFeedData feed, int screenWidth, boolean showUser, boolean showDate) {
        setFeedViewData(context, position, null, feedView, feed, screenWidth, showUser);
        FeedDate dateView = feedView.getDateView();
        if (dateView != null) {
            // setUsed runs before the date is set, so the header's flag follows showDate even when
            // the feed has no common info.
            dateView.setUsed(showDate);
            if (showDate && feed.getFeedCommInfo() != null) {
                // Values below 100,000,000,000 are multiplied by 1000. For example, 1,500,000,000
                // becomes 1,500,000,000,000, while 1,500,000,000,000 is already above the bound
                // and is passed on unchanged.
                long time = feed.getFeedCommInfo().getTime();
                // Feed times come in seconds; the date view takes milliseconds.
                dateView.setData(time < 100000000000L ? time * 1000L : time);
            }
        }
        // setFeedViewData has already run a visibility pass. This second pass runs after the date
        // header's flag changed, so that flag is applied too.
        feedView.updateVisibility();
    }

    /**
     * Picks one kind of media in priority order: pictures first, then video, then music, then a
     * gift. It returns null when none applies. For pictures there is one entry per item; the other
     * kinds give a single entry.
     */
    public static PictureInfo[] convertPics(CellPictureInfo pictureInfo, VideoInfo videoInfo, MusicInfo musicInfo, CellGiftInfo giftInfo, boolean isForwarded, boolean showLarge) {
        PictureInfo[] cellMediaInfos = null;
        if (pictureInfo != null && pictureInfo.pictures != null && pictureInfo.pictures.size() > 0) {
            cellMediaInfos = new PictureInfo[pictureInfo.pictures.size()];
            int count = cellMediaInfos.length;
            for (int idx = 0; idx < count; idx++) {
                PictureUrl usePictureUrl;
                String[] backPictureUrls;
                PictureItem pictureItem = PictureItem.from((com.syteria.proxy.feedcomponent.model.PictureItem) pictureInfo.pictures.get(idx));
                // For a forwarded feed, the URL size grows with the picture count: one picture
                // uses small, two use middle, three or more use large. The fallback list always
                // starts with the original URL and then adds the smaller sizes. For example, with
                // three pictures each entry shows large and falls back to original, small, then
                // middle.
                if (isForwarded) {
                    if (count == 1) {
                        usePictureUrl = pictureItem.getSmallUrl(true);
                        backPictureUrls = ArrayUtil.toArray(new String[]{pictureItem.originalUrl != null ? pictureItem.originalUrl.url : null});
                    } else if (count == 2) {
                        usePictureUrl = pictureItem.getMiddleUrl(true);
                        backPictureUrls = ArrayUtil.toArray(new String[]{pictureItem.originalUrl != null ? pictureItem.originalUrl.url : null, pictureItem.getSmallUrl(true).url});
                    } else {
                        usePictureUrl = pictureItem.getLargeUrl(true);
                        backPictureUrls = ArrayUtil.toArray(new String[]{pictureItem.originalUrl != null ? pictureItem.originalUrl.url : null, pictureItem.getSmallUrl(true).url, pictureItem.getMiddleUrl(true).url});
                    }
                } else {
                    PictureUrl smallUrl = pictureItem.getSmallUrl(true);
                    // A small URL with no size, or one more than twice as tall as it is wide (for
                    // example 100x250), takes this branch.
                    if (smallUrl.width == 0 || smallUrl.height == 0 || smallUrl.width * 2 < smallUrl.height) {
                        // A lone picture on a screen wider than 480 px uses the middle URL.
                        // Several pictures, or a screen 480 px or narrower, use the large one.
                        if (count != 1 || BaseConfig.getScreenWidth() <= 480) {
                            usePictureUrl = pictureItem.getLargeUrl(true);
                        } else {
                            usePictureUrl = pictureItem.getMiddleUrl(true);
                        }
                        backPictureUrls = ArrayUtil.toArray(new String[]{pictureItem.originalUrl != null ? pictureItem.originalUrl.url : null, smallUrl.url, pictureItem.getMiddleUrl(true).url, pictureItem.getLargeUrl(true).url});
                    } else {
                        // Same size choice as the branch above, with the same fallback order:
                        // original, small, middle, large.
                        if (count != 1 || BaseConfig.getScreenWidth() <= 480) {
                            usePictureUrl = pictureItem.getLargeUrl(true);
                        } else {
                            usePictureUrl = pictureItem.getMiddleUrl(true);
                        }
                        backPictureUrls = ArrayUtil.toArray(new String[]{pictureItem.originalUrl != null ? pictureItem.originalUrl.url : null, smallUrl.url, pictureItem.getMiddleUrl(true).url, pictureItem.getLargeUrl(true).url});
                    }
                }
                // The type starts at 0 and becomes 2 for an animated item. A picType of 2 then
                // overrides either value to 1, so an animated item with picType 2 ends as type 1.
                int type = 0;
                if (pictureItem.isAnimated()) {
                    type = 2;
                }
                switch (pictureItem.picType) {
                    case 2:
                        type = 1;
                        break;
                }
                cellMediaInfos[idx] = new PictureInfo(type, usePictureUrl, backPictureUrls);
            }
        } else if (videoInfo != null) {
            cellMediaInfos = new PictureInfo[1];
            // The cover URL gives the default thumbnail and size. For a forwarded feed, the big
            // URL replaces both when it exists.
            PictureUrl smallPictureUrl = videoInfo.coverUrl;
            PictureUrl largePictureUrl = videoInfo.bigUrl;
            String thumbUrl = null;
            if (smallPictureUrl != null || largePictureUrl != null) {
                int width = 0;
                int height = 0;
                if (smallPictureUrl != null) {
                    width = smallPictureUrl.width;
                    height = smallPictureUrl.height;
                    thumbUrl = smallPictureUrl.url;
                }
                if (isForwarded && largePictureUrl != null) {
                    width = largePictureUrl.width;
                    height = largePictureUrl.height;
                    thumbUrl = largePictureUrl.url;
                }
                // Non-positive sizes are clamped to 0, so a negative width from the server never
                // reaches PictureUrl.
                if (width <= 0) {
                    width = 0;
                }
                if (height <= 0) {
                    height = 0;
                }
                PictureUrl usePictureUrl = new PictureUrl(thumbUrl, width, height);
                // The fallback is the big URL when there is one, otherwise the thumbnail itself.
                // Video entries use type 3.
                if (largePictureUrl != null) {
                    cellMediaInfos[0] = new PictureInfo(3, usePictureUrl, ArrayUtil.toArray(new String[]{largePictureUrl.url}));
                } else {
                    cellMediaInfos[0] = new PictureInfo(3, usePictureUrl, ArrayUtil.toArray(new String[]{thumbUrl}));
                }
                // Only a forwarded feed's video entry is enabled.
                cellMediaInfos[0].enabled = isForwarded;
            } else {
                // Neither a cover nor a big URL exists, so the one-slot array made above is
                // dropped and the method returns null.
                cellMediaInfos = null;
            }
        } else if (musicInfo != null) {
            cellMediaInfos = new PictureInfo[1];
            int width = musicInfo.width;
            int height = musicInfo.height;
            // Music entries use type 4. The cover URL serves as both the shown URL and its only
            // fallback, and its size comes from musicInfo itself, clamped at 0.
            String thumbUrl = musicInfo.coverUrl.url;
            if (width <= 0) {
                width = 0;
            }
            if (height <= 0) {
                height = 0;
            }
            PictureUrl usePictureUrl = new PictureUrl(thumbUrl, width, height);
            cellMediaInfos[0] = new PictureInfo(4, usePictureUrl, thumbUrl);
        } else if (!(giftInfo == null || TextUtils.isEmpty(giftInfo.giftUrl1))) {
            // A gift shows only when giftUrl1 is non-empty. It is drawn from giftUrl1 with no
            // known size and falls back to giftUrl2.
            cellMediaInfos = new PictureInfo[]{new PictureInfo(0, new PictureUrl(giftInfo.giftUrl1, 0, 0), giftInfo.giftUrl2)};
        }
        return cellMediaInfos;
    }

    /**
     * With isForFriendFeedOrHome the group text is a clock time; otherwise formatTime gives it.
     * setFeedViewData passes false here and sends its friend-feed/home check into isForMoodList,
     * so along that path the text always comes from formatTime.
     */
    private static void setTitleData(FeedTitle friendFeedTitle, BusinessFeedData feed, boolean isForWidget, boolean isFirstFeed, boolean isForPiazza, boolean isForFriendFeedOrHome, boolean isForMoodList) {
        String groupText = null;
        if (isForFriendFeedOrHome) {
            groupText = DateUtil.formatClockTime(feed.getFeedCommInfo().time);
        } else {
            groupText = DateUtil.formatTime(feed.getFeedCommInfo().time, true);
        }
        // The last argument is true when the feed has a recommendation header with a non-empty
        // left title.
        friendFeedTitle.setData(feed.getUser(), groupText, feed.getFeedCommInfo().time, true, isForMoodList, feed.getFeedCommInfo().isOwnerFeed(), feed.getFeedCommInfo().isHidden(), feed.getRecommHeader() != null && !TextUtils.isEmpty(feed.getRecommHeader().leftTitle));
    }

    private static void setRecommHeader(int position, RecommFeedHeader CellRecommHeaderView, BusinessFeedData feed) {
        // The third argument tells the header whether the feed's common info carries a non-empty
        // source key.
        CellRecommHeaderView.setData(position, feed.getRecommHeader(), !TextUtils.isEmpty(feed.getFeedCommInfo().getSourceKey()));
    }

    private static void setRecommActionFollow(int position, FeedActionFollow actionFollow, BusinessFeedData feed) {
        actionFollow.setData(position, feed.getRecommAction(), feed.getFeedCommInfo());
    }

    private static void setRecommActionAppDownload(int position, FeedActionAppDownload appDownload, BusinessFeedData feed) {
        // The app download action also needs the schema info from the feed's operation info, so
        // getOperationInfo must not return null here.
        appDownload.setData(position, feed.getRecommAction(), feed.getFeedCommInfo(), feed.getOperationInfo().schemaInfo);
    }

    private static void setContentData(FeedContent feedContent, BusinessFeedData feed, int bigmode, boolean showLarge, boolean isOrigin) {
        // The pictures come from the feed's own getPictures for the given display mode, not from
        // convertPics.
        PictureInfo[] pics = feed.getPictures(bigmode);
        feedContent.setDisplayType(bigmode);
        feedContent.setAudioInfos(feed.getAudioInfo());
        feedContent.setPictures(pics);
        feedContent.setFeatured(false);
        // The caller passes leftThumb.isDefaultState as isOrigin, so audio is forced when the row
        // shows a non-default left thumb.
        feedContent.setForceAudio(!isOrigin);
        feedContent.setFeedKey(feed.getFeedCommInfo().feedKey);
        feedContent.setFeedData(feed);
        // refresh comes after every setter, so the section binds or updates with the values just
        // set.
        feedContent.refresh();
    }

    private static void setForwardData(FeedForward feedForward, BusinessFeedData feed, int bigMode, boolean showLarge) {
        // The pictures and audio come from the original (forwarded) feed, so getOriginalFeed must
        // be non-null. The key prefix comes from the forwarding feed.
        PictureInfo[] pics = feed.getOriginalFeed().getPictures(bigMode);
        feedForward.setPicType(bigMode);
        feedForward.setAudioInfos(feed.getOriginalFeed().getAudioInfo());
        feedForward.setPictures(pics);
        feedForward.setFirst(showLarge);
        feedForward.setKeyPrefix(feed.getFeedCommInfo().feedKey);
        feedForward.setFeedData(feed);
        feedForward.refresh();
    }

    public static void setLeftThumbDatas(FeedLeftThumb feedLeftThumnb, CellLeftThumb leftThumb, boolean isFeedSeen) {
        // A missing or default thumb clears the title, summary, user and picture and refreshes at
        // once. setMediaType and setHasPic are not called on this path.
        if (leftThumb == null || leftThumb.isDefaultState) {
            feedLeftThumnb.setThumbData((CellLeftThumb) null);
            feedLeftThumnb.setTitle((String) null);
            feedLeftThumnb.setSummary((String) null);
            feedLeftThumnb.setUser((User) null);
            feedLeftThumnb.setPictureInfo((PictureInfo) null);
            feedLeftThumnb.setPassive(isFeedSeen);
            feedLeftThumnb.refresh();
            return;
        }
        String title = leftThumb.getDisplayTitle();
        String summary = leftThumb.getDisplaySubtitle();
        feedLeftThumnb.setThumbData(leftThumb);
        feedLeftThumnb.setTitle(title);
        feedLeftThumnb.setSummary(summary);
        feedLeftThumnb.setUser(leftThumb.getUser());
        // The picture shown is built from the picture item's current URL. hasPic below is decided
        // by a different getter, getPictureInfo.
        feedLeftThumnb.setPictureInfo(leftThumb.getPictureItem() == null ? null : new PictureInfo(leftThumb.getPictureItem().currentUrl));
        feedLeftThumnb.setMediaType(leftThumb.mediaType);
        if (leftThumb.getPictureInfo() != null) {
            feedLeftThumnb.setHasPic(true);
        } else {
            feedLeftThumnb.setHasPic(false);
        }
        feedLeftThumnb.setPassive(isFeedSeen);
        feedLeftThumnb.refresh();
    }

    private static int checkShowBigPhoto(Context context, int bigMode) {
        // Returns 1 only in automatic mode (0) on fast Wi-Fi; any other mode or network gives 2.
        // For example, mode 0 on a slow network gives 2.
        if (bigMode != 0 || !NetUtil.isFastWifi(context)) {
            return 2;
        }
        return 1;
    }

    private static void setCommentData(ViewPool viewPool, int position, FeedComment feedComment, BusinessFeedData feed, Context context) {
        // Like users become (uin, nickname) pairs in list order. A null like list leaves the list
        // empty, while the like count is still passed on.
        List<Pair<Long, String>> likeUsers = new ArrayList();
        if (feed.getLikeInfo().likeUsers != null) {
            for (int idx = 0; idx < feed.getLikeInfo().likeUsers.size(); idx++) {
                likeUsers.add(new Pair(Long.valueOf(((User) feed.getLikeInfo().likeUsers.get(idx)).uin), ((User) feed.getLikeInfo().likeUsers.get(idx)).nickName));
            }
        }
        // hasMore is an int flag, so any non-zero value means more comments can be loaded. The
        // total count goes alongside the comments actually carried.
        feedComment.setComments(com.syteria.common.business.model.Comment.from(feed.getCommentInfo().comments), feed.getCommentInfo().num, position, feed.getAllCommentData().state, feed.getAllCommentData().hasMore != 0, false);
        feedComment.setLikers(likeUsers, feed.getLikeInfo().likeCount);
        feedComment.refresh();
    }

    private static void setReferData(FeedRefer referView, BusinessFeedData feed) {
        // The source text is cleared when the feed, its common info or its source is missing, or
        // when a permission text is set. The permission text takes precedence over the source.
        if (feed == null || feed.getFeedCommInfo() == null || feed.getFeedCommInfo().feedSource == null || !TextUtils.isEmpty(feed.getPermissionInfo().permission_info)) {
            referView.setData("");
            return;
        }
        referView.setData(feed.getFeedCommInfo().feedSource);
    }

    private static void setOperationData(FeedOperation operationView, BusinessFeedData feed, boolean isForPiazza) {
        boolean deleteable = true;
        // Deletion follows bit 0 of the permission mask. A mask of 5 (binary 101) allows it; a
        // mask of 4 does not.
        if ((feed.getPermissionInfo().permission_mask & 1) != 1) {
            deleteable = false;
        }
        operationView.setData(feed.getFeedCommInfo().feedKey, feed.getReferInfo(), feed.getFeedCommInfo().feedsType, feed.getLocalInfo().isFake(), feed.getLocalInfo().canLike(), feed.getLocalInfo().canComment(), deleteable, feed.getPermissionInfo(), feed.getLikeInfo().liked, isForPiazza);
        // updateFeedInfo runs after setData and overrides the delete flag, the permission, and the
        // source, refer and description fields that setData received.
        updateFeedInfo(operationView, feed, isForPiazza);
    }

    private static void updateFeedInfo(FeedOperation operationView, BusinessFeedData feed, boolean isForPiazza) {
        if (operationView != null && feed != null) {
            boolean bPermission = feed.getPermissionInfo() != null && !TextUtils.isEmpty(feed.getPermissionInfo().permission_info);
            boolean bRefer = feed.getReferInfo() != null && !TextUtils.isEmpty(feed.getReferInfo().appName);
            boolean bDelete = true;
            if ((feed.getPermissionInfo().permission_mask & 1) != 1) {
                bDelete = false;
            }
            // In piazza mode the delete action is hidden even when the mask allows deletion.
            operationView.setDelete(bDelete && !isForPiazza);
            // When the feed names a refer app, the permission is passed as null, so the refer info
            // takes that place.
            operationView.setPermission(bRefer ? null : feed.getPermissionInfo());
            // the feed source is only hidden when both a location and a permission text are present
            boolean showFeedTypeFirst = TextUtils.isEmpty(feed.getLbsInfo().location) || !bPermission;
            CellReferInfo referInfo = feed.getReferInfo();
            // With a location and a permission text both present, the source is skipped and the
            // refer info shows instead, if it names an app. If there is neither, both are cleared.
            if (showFeedTypeFirst && !TextUtils.isEmpty(feed.getFeedCommInfo().feedSource)) {
                operationView.setFeedSource(feed.getFeedCommInfo().feedSource);
                operationView.setFeedRefer((CellReferInfo) null);
            } else if (bRefer) {
                operationView.setFeedRefer(referInfo);
                operationView.setFeedSource((String) null);
            } else {
                operationView.setFeedRefer((CellReferInfo) null);
                operationView.setFeedSource((String) null);
            }
            // The location text wins when present; otherwise the feed's action description fills
            // that place.
            if (!TextUtils.isEmpty(feed.getLbsInfo().location)) {
                operationView.setLBSDesc(feed.getLbsInfo().location);
            } else {
                operationView.setQZoneDesc(feed.getActionDesc());
            }
        }
    }

    public static void setFeedViewData(Context context, int position, ViewPool viewPool, FriendFeedView feedView, BusinessFeedData feed, int screenWidth, boolean showUser) {
        CellLeftThumb leftThumb;
        // Rows are reused across feeds, so the previous feed's state is cleared before any section
        // is filled.
        feedView.reset();
        if (feed.getUser() != null) {
            feedView.bindAvatar(feed.getUser(), showUser);
        }
        // The feed's own left thumb is used unless it is missing or in its default state. In that
        // case the original feed's thumb is taken, so getOriginalFeed must be non-null here.
        if (feed.getLeftThumb() == null || feed.getLeftThumb().isDefaultState) {
            leftThumb = feed.getOriginalFeed().getLeftThumb();
        } else {
            leftThumb = feed.getLeftThumb();
        }
        if (leftThumb == null) {
            // A null thumb is replaced by a fresh one so that the isDefaultState read when setting
            // content data and the left thumb section never hits null.
            leftThumb = new CellLeftThumb();
        }
        // Content and forward sections always get mode 2 here; checkShowBigPhoto is not consulted.
        int showBigPhoto = 2;
        setContentData(feedView.getContentView(), feed, showBigPhoto, false, leftThumb.isDefaultState);
        setForwardData(feedView.getForwardView(), feed, showBigPhoto, true);
        setLeftThumbDatas(feedView.getLeftThumbView(), leftThumb, false);
        // The context must be the activity itself for these checks. Any other context matches
        // neither and counts as an ordinary screen.
        boolean isFriendFeedOrHome = context instanceof QZoneFriendFeedActivity || context instanceof QZoneUserHomeActivity;
        setRecommHeader(position, feedView.getRecommHeaderView(), feed);
        setTitleData(feedView.getTitleView(), feed, showUser, false, false, false, isFriendFeedOrHome);
        setCommentData(viewPool, position, feedView.getCommentView(), feed, context);
        // The mood list screen binds operations in piazza mode, so the delete action is hidden
        // there.
        if (context instanceof QzoneMoodListActivity) {
            setOperationData(feedView.getOperationView(), feed, true);
        } else {
            setOperationData(feedView.getOperationView(), feed, false);
        }
        setRecommActionFollow(position, feedView.getFollowView(), feed);
        setRecommActionAppDownload(position, feedView.getAppDownloadView(), feed);
        // Visibility is decided last, after each section has recorded whether this feed uses it.
        feedView.updateVisibility();
    }
}
