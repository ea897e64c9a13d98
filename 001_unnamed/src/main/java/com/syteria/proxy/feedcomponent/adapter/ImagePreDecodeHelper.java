/*
 * Warms the image loader's cache for one feed before it is shown, and returns a rough byte
 * estimate of the decoded pictures. preDecodeFeed walks the avatar, the comment pictures, the left
 * thumbnail and the feed's own pictures, then the forwarded original's thumbnail and pictures. For
 * each one it builds a fresh Options and hands it to loadImage. pickThumbWidth picks the square
 * clip side for multi-picture grids from the static column widths, and estimateBytes gives each
 * picture's share of the total. Only thumbnails and feed pictures add to the total; avatar and
 * comment images are loaded but not counted.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import cooperation.qzone.util.NetworkState;

import java.util.Iterator;
import java.util.LinkedList;

import mqq.app.MobileQQ;

public class ImagePreDecodeHelper {
    /**
     * Column widths are fixed once, when the class loads, from the screen width and density at
     * that moment, so a later width change is not picked up.
     */
    public static final int dividerWidth = FeedUIHelper.dpToPx(1.0f);
    public static final int itemGap = (int) (GlobalEnv.getDensity() * 10.0f);
    /**
     * Example with a 1080 px screen, itemGap 30 and dividerWidth 3: (1080 - 60 - 6) / 3 = 338 px,
     * with integer division dropping any remainder.
     */
    public static final int threeColumnWidthDoubleGap = (((GlobalEnv.getScreenWidth() - (itemGap * 2)) - (dividerWidth * 2)) / 3);
    /**
     * Only the two dividers are subtracted here, so the same numbers give (1080 - 6) / 3 = 358 px.
     */
    public static final int threeColumnWidthSingleGap = (((GlobalEnv.getScreenWidth() - 0) - (dividerWidth * 2)) / 3);
    /**
     * No item gap is subtracted, so the example gives (1080 - 3) / 2 = 538 px.
     */
    public static final int twoColumnWidthSingleGap = ((GlobalEnv.getScreenWidth() - dividerWidth) / 2);
    /**
     * This uses the same formula as threeColumnWidthDoubleGap, so both hold the same value (338 px
     * in the example).
     */
    public static final int threeColumnWidthAltDoubleGap = (((GlobalEnv.getScreenWidth() - (itemGap * 2)) - (dividerWidth * 2)) / 3);
    /**
     * This also uses the double-gap formula, so a two-column layout with a gap and three pictures
     * gets the narrower 338 px cell.
     */
    public static final int threeColumnWidthAltSingleGap = (((GlobalEnv.getScreenWidth() - (itemGap * 2)) - (dividerWidth * 2)) / 3);
    /**
     * The example gives (1080 - 60 - 3) / 2 = 508 px.
     */
    public static final int twoColumnWidthDoubleGap = (((GlobalEnv.getScreenWidth() - (itemGap * 2)) - dividerWidth) / 2);

    public ImagePreDecodeHelper() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // Starts decoding the feed's images ahead of display and returns an estimate of their decoded size in bytes.
    public static int preDecodeFeed(Context context, BusinessFeedData data, boolean icon) {
        int bytes = 0;
        // Returns 0 and loads nothing when context or data is null, when the feed attributes have
        // any bit of mask 0xc00 set, or when the photo mode is 3. getFeedCommInfo() is
        // dereferenced on non-null data, so it must not return null.
        if (context == null || data == null || (data.getFeedCommInfo().feedsAttr & 0xc00) > 0 || QZoneBaseFeedActivity.getPhotoMode() == 3) {
            return 0;
        }
        PictureItem pictureItem;
        // The avatar is loaded with a fixed square clip but never adds to the returned byte count.
        if (!(data.getUser() == null || data.getUser() == null)) {
            String url = FeedEnv.getAvatarUrl(Long.valueOf(data.getUser().uin));
            if (!TextUtils.isEmpty(url)) {
                Options options = Options.obtain();
                options.processor = AdapterConst.UI.AVATAR_PROCESSOR;
                options.clipWidth = AdapterConst.UI.AVATAR_SIZE;
                options.clipHeight = AdapterConst.UI.AVATAR_SIZE;
                options.preferQuality = false;
                loadImage(context, url, options, icon);
            }
        }
        if (!(data.getCommentInfoV2() == null || data.getCommentInfoV2().comments == null)) {
            // Pictures are gathered one comment at a time. A comment's pictures list wins, and
            // attachPictures is used only when pictures is null or empty. The list is cleared at
            // the end of each pass, so no picture is loaded twice.
            LinkedList<PictureItem> commentPics = new LinkedList<>();
            for (Comment comment : data.getCommentInfoV2().comments) {
                if (comment.pictures == null || comment.pictures.size() <= 0) {
                    if (!(comment.attachPictures == null || comment.attachPictures.size() <= 0)) {
                        commentPics.addAll(comment.attachPictures);
                    }
                } else {
                    commentPics.addAll(comment.pictures);
                }
                // The clip side defaults to COMMENT_PIC_SIZE and is picked from the first gathered
                // picture's piccategory. A category of 1 gives TYPE1, and 2 gives TYPE2_SINGLE for
                // one picture or TYPE2_MULTI for several. The chosen side applies to every picture
                // of that comment.
                int decorationType = AdapterConst.UI.COMMENT_PIC_SIZE;
                if (comment.pictures == null || comment.pictures.size() <= 0) {
                    if (!(comment.attachPictures == null || comment.attachPictures.size() <= 0)) {
                        pictureItem = (PictureItem) comment.attachPictures.get(0);
                        if (pictureItem.piccategory == 1) {
                            decorationType = AdapterConst.UI.COMMENT_PIC_SIZE_TYPE1;
                        } else if (pictureItem.piccategory == 2) {
                            decorationType = comment.attachPictures.size() == 1 ? AdapterConst.UI.COMMENT_PIC_SIZE_TYPE2_SINGLE : AdapterConst.UI.COMMENT_PIC_SIZE_TYPE2_MULTI;
                        }
                    }
                } else {
                    pictureItem = (PictureItem) comment.pictures.get(0);
                    if (pictureItem.piccategory == 1) {
                        decorationType = AdapterConst.UI.COMMENT_PIC_SIZE_TYPE1;
                    } else if (pictureItem.piccategory == 2) {
                        decorationType = comment.pictures.size() == 1 ? AdapterConst.UI.COMMENT_PIC_SIZE_TYPE2_SINGLE : AdapterConst.UI.COMMENT_PIC_SIZE_TYPE2_MULTI;
                    }
                }
                Iterator<PictureItem> iterator = commentPics.iterator();
                while (iterator.hasNext()) {
                    PictureItem picture = iterator.next();
                    Options opts = Options.obtain();
                    // Every gathered item needs a non-null currentUrl, or this line throws.
                    String url2 = picture.currentUrl.url;
                    opts.preferQuality = false;
                    // The processor takes decorationType as both width and height, together with
                    // the picture's own pivot rates.
                    opts.processor = new NormalFeedImageProcessor(decorationType, decorationType, picture.pivotXRate, picture.pivotYRate);
                    loadImage(context, url2, opts, icon);
                }
                commentPics.clear();
            }
        }
        FeedPictureInfo info;
        int size;
        // The left thumbnail is clipped square, and visible selects LEFT_THUMB_SIZE_ALT over
        // LEFT_THUMB_SIZE. It is the first counted image, which is why bytes is assigned here
        // rather than added to.
        if (data.getLeftThumb() != null && (info = data.getLeftThumb().getPictureInfo()) != null && info.getUrl() != null) {
            size = info.visible ? AdapterConst.UI.LEFT_THUMB_SIZE_ALT : AdapterConst.UI.LEFT_THUMB_SIZE;
            bytes = 0 + estimateBytes(info.getUrl());
            Options opts2 = Options.obtain();
            opts2.processor = info.getImageProcessor();
            opts2.secondProcessor = info.getRawImageProcessor();
            opts2.clipHeight = size;
            opts2.clipWidth = size;
            opts2.preferQuality = false;
            loadImage(context, info.getUrl().url, opts2, icon);
        }
        // The same photo mode is reused below when reading the original feed's pictures.
        int photoMode = QZoneBaseFeedActivity.getPhotoMode();
        FeedPictureInfo[] pictures = data.getFeedPics(photoMode);
        FeedPictureInfo pic;
        Options options2;
        if (pictures != null) {
            // Dynamic and theme album feeds load only their first picture that has a URL. The
            // break stops after that one, and null or URL-less entries before it are skipped.
            if (data.isDynamicAlbumFeed()) {
                for (int i = 0; i < pictures.length; i++) {
                    pic = pictures[i];
                    if (!(pic == null || pic.getUrl() == null)) {
                        options2 = Options.obtain();
                        options2.wideImage = false;
                        options2.processor = pic.getImageProcessor();
                        options2.secondProcessor = pic.getRawImageProcessor();
                        options2.clipHeight = pic.height;
                        options2.clipWidth = pic.count;
                        // Pictures marked muted ask for ARGB_8888 decoding.
                        if (pic.muted) {
                            options2.preferredConfig = Bitmap.Config.ARGB_8888;
                        }
                        // wideImage is turned on only when both URL dimensions are positive and
                        // FeedUIHelper.isTooWide accepts them.
                        if (pic.getUrl().width > 0 && pic.getUrl().height > 0 && FeedUIHelper.isTooWide(pic.getUrl().width, pic.getUrl().height)) {
                            options2.wideImage = true;
                        }
                        bytes += estimateBytes(pic.getUrl());
                        loadImage(context, pic.getUrl().url, options2, icon);
                        break;
                    }
                }
            } else if (data.isThemeAlbumFeed()) {
                // Unlike the dynamic branch, this one makes no wideImage, preferQuality or
                // ARGB_8888 choice, so those fields stay as Options.obtain() returns them.
                for (int j = 0; j < pictures.length; j++) {
                    pic = pictures[j];
                    if (!(pic == null || pic.getUrl() == null)) {
                        options2 = Options.obtain();
                        options2.clipWidth = pic.count;
                        options2.clipHeight = pic.height;
                        options2.secondProcessor = pic.getRawImageProcessor();
                        options2.processor = pic.getImageProcessor();
                        bytes += estimateBytes(pic.getUrl());
                        loadImage(context, pic.getUrl().url, options2, icon);
                        break;
                    }
                }
            } else if (pictures.length == 1) {
                pic = pictures[0];
                if (!(pic == null || pic.getUrl() == null)) {
                    options2 = Options.obtain();
                    options2.processor = pic.getImageProcessor();
                    options2.secondProcessor = pic.getRawImageProcessor();
                    options2.clipHeight = pic.height;
                    options2.clipWidth = pic.count;
                    options2.wideImage = false;
                    options2.preferQuality = false;
                    if (pic.muted) {
                        options2.preferredConfig = Bitmap.Config.ARGB_8888;
                    }
                    bytes += estimateBytes(pic.getUrl());
                    loadImage(context, pic.getUrl().url, options2, icon);
                }
            } else {
                // All grid cells share one square side from pickThumbWidth with hasGap false. For
                // example, a two-column layout with 4 pictures gets twoColumnWidthSingleGap, which
                // is 538 px in the example above.
                int thumSize = pickThumbWidth(FeedEnv.isTwoColumn(), false, pictures.length);
                for (int k = 0; k < pictures.length; k++) {
                    pic = pictures[k];
                    if (!(pic == null || pic.getUrl() == null)) {
                        bytes += estimateBytes(pic.getUrl());
                        options2 = Options.obtain();
                        options2.processor = pic.getImageProcessor();
                        options2.secondProcessor = pic.getRawImageProcessor();
                        options2.clipHeight = thumSize;
                        options2.clipWidth = thumSize;
                        options2.preferQuality = false;
                        loadImage(context, pic.getUrl().url, options2, icon);
                    }
                }
            }
        }
        // The forwarded original repeats the thumbnail and picture steps, and its amounts are
        // added to the same byte count.
        BusinessFeedData originData = data.getOriginalInfo();
        if (originData != null) {
            Options opts3;
            if (originData.getLeftThumb() != null && (pic = originData.getLeftThumb().getPictureInfo()) != null && pic.getUrl() != null) {
                size = pic.visible ? AdapterConst.UI.LEFT_THUMB_SIZE_ALT : AdapterConst.UI.LEFT_THUMB_SIZE;
                bytes += estimateBytes(pic.getUrl());
                opts3 = Options.obtain();
                opts3.processor = pic.getImageProcessor();
                opts3.secondProcessor = pic.getRawImageProcessor();
                opts3.clipHeight = size;
                opts3.clipWidth = size;
                opts3.preferQuality = false;
                loadImage(context, pic.getUrl().url, opts3, icon);
            }
            pictures = originData.getFeedPics(photoMode);
            if (pictures != null) {
                if (pictures.length == 1) {
                    pic = pictures[0];
                    if (!(pic == null || pic.getUrl() == null)) {
                        // A single original picture takes its clip size from the UI interface's
                        // getPictureSize, read as width at index 0 and height at index 1. The
                        // returned array needs at least two entries.
                        int[] options3 = FeedComponentProxy.INSTANCE.getUiInterface().getPictureSize(pic, photoMode, data.getFeedCommInfo().isBizRecomFeeds());
                        int width = options3[0];
                        int height = options3[1];
                        opts3 = Options.obtain();
                        opts3.processor = pic.getImageProcessor();
                        opts3.secondProcessor = pic.getRawImageProcessor();
                        opts3.clipHeight = height;
                        opts3.clipWidth = width;
                        opts3.wideImage = false;
                        opts3.preferQuality = false;
                        if (pic.muted) {
                            opts3.preferredConfig = Bitmap.Config.ARGB_8888;
                        }
                        bytes += estimateBytes(pic.getUrl());
                        loadImage(context, pic.getUrl().url, opts3, icon);
                    }
                } else {
                    // Original-feed grids pass hasGap true, so a three-column cell uses the
                    // double-gap width (338 px in the example), even in a two-column layout with 3
                    // pictures.
                    int oSize = pickThumbWidth(FeedEnv.isTwoColumn(), true, pictures.length);
                    for (int l = 0; l < pictures.length; l++) {
                        pic = pictures[l];
                        if (!(pic == null || pic.getUrl() == null)) {
                            bytes += estimateBytes(pic.getUrl());
                            opts3 = Options.obtain();
                            opts3.processor = pic.getImageProcessor();
                            opts3.secondProcessor = pic.getRawImageProcessor();
                            opts3.clipHeight = oSize;
                            opts3.clipWidth = oSize;
                            opts3.preferQuality = false;
                            loadImage(context, pic.getUrl().url, opts3, icon);
                        }
                    }
                }
            }
        }
        // The total covers the thumbnails and feed pictures of both the feed and its original. For
        // example, a feed whose only counted image is a 2000x0 picture yields 660000.
        return bytes;
    }

    /**
     * Maps the layout and picture count to a square cell side. Outside two-column mode, both
     * choices hold the same three-column value. In two-column mode, exactly 2 or 4 pictures get a
     * half-width cell and any other count gets a third-width cell, with hasGap choosing the
     * variant that subtracts item gaps.
     */
    private static int pickThumbWidth(boolean isTwoColumn, boolean hasGap, int picCount) {
        if (!isTwoColumn) {
            return hasGap ? threeColumnWidthAltDoubleGap : threeColumnWidthDoubleGap;
        } else {
            if (picCount == 2 || picCount == 4) {
                return hasGap ? twoColumnWidthDoubleGap : twoColumnWidthSingleGap;
            } else {
                return hasGap ? threeColumnWidthAltSingleGap : threeColumnWidthSingleGap;
            }
        }
    }

    private static void loadImage(Context context, String url, Options opts, boolean icon) {
        // When icon is false or the network is unavailable, loadDrawable is used. Only with icon
        // true and a network available is loadImage called, and it gets no listener, so no
        // completion callback reaches this class.
        if (!icon || !NetworkState.isNetworkAvailable()) {
            ImageLoader.getInstance().loadDrawable(url, opts);
        } else {
            ImageLoader.getInstance().loadImage(url, (ImageLoader.ImageLoadListener) null, opts);
        }
    }

    // rough decoded size at 2 bytes per pixel, each side capped at 1100 and defaulting to 300
    private static int estimateBytes(PictureUrl url) {
        if (url == null) {
            return 0;
        }
        // Example: width 2000 and height 0 give 1100 x 300 x 2 = 660000. The cap keeps the largest
        // result at 1100 x 1100 x 2 = 2420000, well inside int range.
        int width = 300;
        int height = 300;
        if (url.width != 0) {
            width = url.width;
            if (width > 1100) {
                width = 1100;
            }
        }
        if (url.height != 0) {
            height = url.height;
            if (height > 1100) {
                height = 1100;
            }
        }
        return (width * height) * 2;
    }
}
