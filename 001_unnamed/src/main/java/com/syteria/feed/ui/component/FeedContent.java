/*
 * Shows one feed's content section: a picture area held in a FeedContentView and, when audio is
 * given, a bubble for the first audio item. Callers fill the section's state through the setters.
 * bindData marks the section used when there is anything to show, and loadData pushes that state
 * into the content view, places the bubble and syncs it with the shared voice player, then picks
 * lastMaterialView. Picture clicks are reported as PHOTO element clicks that carry the section
 * position, and recycle clears the per-feed state so the section can be reused.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.business.model.AudioInfo;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.util.ViewUtils;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.tencent.util.Pair;

import java.util.ArrayList;

import unnamed.FeedSectionListener;
import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.R;

/**
 * Acts as its own click listener and as the picture view's section listener, so both click paths
 * reach the same element click listener.
 */
public class FeedContent extends FeedViewSection implements FeedSectionListener, View.OnClickListener, Recycleable {
    /**
     * Mutable and static, so a change affects every instance's isGoldenCudgel check.
     */
    public static float GOLDEN_CUDGEL_RATIO = 1.78F;
    protected BusinessFeedData feedData;
    protected FeedContentView contentView;
    protected String feedKey = "";
    protected boolean featured = false;
    protected boolean compact = false;
    protected boolean picFlag;
    /**
     * Found in initView next to the content view, and shown or hidden only by updateAudioBubble
     * and updateView.
     */
    private AudioFeedBubble audioBubble;
    private PictureInfo[] pictures;
    private ArrayList audioInfos;
    private int displayType;
    private boolean forceAudio;
    /**
     * The lowest view of the content's material: the audio bubble when it shows, else the
     * pictures' view; null until the content was loaded.
     */
    public View lastMaterialView;

    public FeedContent(Context context, View parentView) {
        super(context, parentView);
        // The screen density, used to turn the bubble's dp margins into pixels.
        ratio = ViewUtils.getDensity();
    }

    /** A section laid out with the given figures (with no view, it only measures). */
    public FeedContent(AreaLayoutParamsBase layoutParams, Context context, View parentView) {
        super(layoutParams, context, parentView);
        ratio = ViewUtils.getDensity();
    }

    // A picture counts as "golden cudgel" when its height exceeds its width scaled by the ratio.
    public static boolean isGoldenCudgel(int width,
                                         int height) {
        // For example, width 100 gives ceil(178) = 178, so only heights of 179 or more count.
        return (Math.ceil(width * GOLDEN_CUDGEL_RATIO) < height);
    }

    @Override
    public void onPictureClick(FeedMultiPicView view,
                                  Object data) {
        // Only FeedImageTagData tags are reported; the clicked index comes from the tag, and the
        // feed comes from the section position.
        if ( (data != null) && (data instanceof FeedImageTagData)) {
            FeedImageTagData tag = (FeedImageTagData) data;
            feedElementClickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(position,

                    tag.index, null, picFlag), view);
        }
    }

    @Override
    public void onClick(View v) {
        if (feedElementClickListener != null) {
            Object o = v.getTag();
            if (o != null) {
                // Any non-null tag on the clicked view must be a FeedImageTagData, because it is
                // cast without a check.
                FeedImageTagData tag = (FeedImageTagData) o;
                feedElementClickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(position,

                        tag.index, null, picFlag), v);
            }
        }
    }

    @Override
    protected void initView(View convertView) {
        if (convertView != null) {
            this.contentView = (FeedContentView) convertView.findViewById(R.id.qz_feed_content);
            audioBubble = (AudioFeedBubble) convertView.findViewById(R.id.audio_feed_bubble);
            this.contentView.setOnClickListener(this);
        }
    }

    public void setAudioInfos(ArrayList audioInfos) {
        this.audioInfos = audioInfos;
    }

    private void updateAudioBubble(boolean isWithPic) {
        // With no audio the bubble is hidden and left unconfigured.
        if ((audioInfos == null) || (audioInfos.size() == 0)) {
            setViewGone(audioBubble);
            return;
        }
        // Only the first audio item is shown, however many are set.
        AudioInfo audioInfo = (AudioInfo) audioInfos.get(0);
        audioBubble.setIsWithPic(isWithPic);
        audioBubble.setAudioInfo(audioInfo);
        // The key combines feed key, a fixed index 0, featured flag and duration; for example "k",
        // featured, 30 gives "k_0_isF_30".
        String uniKey = feedKey + "_" + 0 + (featured ? "_isF" : "_notF") + "_" + audioInfo.duration;
        audioBubble.setUniKey(uniKey);
        audioBubble.setBusinessFeedData(feedData);

        // Sync the bubble's state with the player if it is the one currently loaded.
        if ((AudioMediaPlayer.getInstance(AudioMediaPlayer.TYPE_VOICE).getSoundPlayable() != null)
                && (audioBubble.getKey().equals(AudioMediaPlayer.getInstance(AudioMediaPlayer.TYPE_VOICE).getSoundPlayable().getKey()))) {
            // State 1 means playing and 0 means not; when the keys differ, the bubble's state is
            // left as it was.
            if (AudioMediaPlayer.playState == AudioMediaPlayer.STATE_PLAYING) {
                audioBubble.setCurrentState(1);
            } else {
                audioBubble.setCurrentState(0);
            }
        }
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) audioBubble.getLayoutParams();
        // Margins are dp times density plus 0.5 before truncating; at density 2 with pictures,
        // left is 40 and top -47.5 truncates to -47, pulling the bubble up over the pictures.
        param.leftMargin = ((int) ((isWithPic ? 20 : 10) * ratio + 0.5F));
        param.topMargin = ((int) ((isWithPic ? -24 : 7) * ratio + 0.5F));
        audioBubble.setLayoutParams(param);

        setViewVisbile(audioBubble);
    }

    @Override
    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        // contentView must already be set by initView, since it is used here without a check.
        super.setOnFeedElementClickListener(listener);
        this.contentView.setOnFeedElementClickListener(listener);
    }

    /**
     * The data comes through the setters; the section is used when the feed has a feed, pictures
     * or audio to show.
     */
    @Override
    public void bindData() {
        // Any one of feed data, a non-empty picture array or a non-empty audio list is enough.
        setUsed(this.feedData != null || (this.pictures != null && this.pictures.length > 0)
                || (this.audioInfos != null && !this.audioInfos.isEmpty()));
    }

    @Override
    protected void loadData() {
        // Default layout figures are used when none were given; audio mode is on when forced or
        // when any audio item exists.
        this.contentView.setContentInfo(this.layoutParams != null ? this.layoutParams : AreaLayoutParams.getDefaultParams(), this.feedData, this.pictures, this.displayType, this.featured, this.compact, (this.forceAudio) || ((this.audioInfos != null) && (this.audioInfos.size() > 0)));
        // Display type 3 places the bubble as if there were no pictures.
        boolean isWithPic = (this.displayType != 3) && (this.pictures != null) && (this.pictures.length > 0);
        updateAudioBubble(isWithPic);
        // This must follow updateAudioBubble, which sets the visibility tested here.
        this.lastMaterialView = ((audioBubble != null) && (audioBubble.getVisibility() == View.VISIBLE)) ? audioBubble : this.contentView;
    }

    public void setPictures(PictureInfo[] pictures) {
        this.pictures = pictures;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** Whether the content shows in its full form rather than the compact one. */
    public boolean isExpanded() {
        return !this.compact;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setFeedData(BusinessFeedData feedData) {
        this.feedData = feedData;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFeedKey(String feedKey) {
        this.feedKey = feedKey;
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    protected View getAreaView() {
        return contentView;
    }

    /**
     * Clears the per-feed fields so a reused section starts empty; displayType and picFlag are
     * kept.
     */
    @Override
    public void recycle() {
        this.contentView.recycle();
        this.feedKey = "";
        this.pictures = null;
        this.feedData = null;
        this.featured = false;
        this.compact = false;
        this.audioInfos = null;
        this.forceAudio = false;
        this.lastMaterialView = null;
    }

    @Override
    public void updateView() {
        // The bubble stays hidden until the next loadData shows it again.
        this.contentView.requestLayout();
        setViewGone(audioBubble);
    }

    public void onIdle() {
    }

    @Override
    public void setPosition(int position) {
        super.setPosition(position);
        // Keeps the content view's position in step with the section's, for the clicks it reports.
        this.contentView.feedPosition = position;
    }

    public Pair computeSize(int maxWidth, boolean featured, boolean compact, PictureInfo[] pictureInfos, boolean forceAudio) {
        // With no pictures there is no area to size, shown as (-1, -1).
        if ((pictureInfos == null) || (pictureInfos.length == 0)) {
            return new Pair(Integer.valueOf(-1), Integer.valueOf(-1));
        }
        int picCount = countValidPictures(pictureInfos);

        // The count includes only pictures with a URL, but the shape comes from the first entry in
        // the array.
        return BaseFeedContent.getWidthHeight(picCount, maxWidth, featured, compact, pictureInfos[0], 0, 0, 0, forceAudio);
    }

    /**
     * Size of one picture cell of a feed's picture area, so images can be preloaded at the size
     * they show: computeSize with the feed type as display mode, one line for a feed with video or
     * music, the custom layout as the stuff type and a forwarded feed as the penetrating one.
     */
    public Pair computeLayoutSize(int feedType, boolean hasVideo, boolean hasMusic, PictureInfo[] pictureInfos,
            boolean customLayout, boolean forward) {
        return computeSize(feedType, hasVideo || hasMusic, customLayout, pictureInfos, forward);
    }

    /**
     * Skips null entries and entries with an empty URL; for example, [valid, null, empty URL]
     * gives 1.
     */
    protected int countValidPictures(PictureInfo[] pictureInfos) {
        int picCount = 0;
        if (pictureInfos != null) {
            for (PictureInfo info : pictureInfos) {
                if ((info == null) || (isUrlEmpty(info.getUrl()))) {
                    continue;
                }
                picCount++;
            }
        }

        return picCount;
    }

    public void setForceAudio(boolean forceAudio) {
        this.forceAudio = forceAudio;
    }


    /**
     * Unlike recycle, this leaves the section's own fields untouched.
     */
    public void release() {
        if (this.contentView != null)
            this.contentView.recycle();
    }

/**
 * Tag carried by picture views; index becomes the clicked picture's index in ClickedPicture.
 */
public static class FeedImageTagData {
    public PictureInfo pictureInfo;
    public int index;
}

/**
 * Supplies image processors for single and multi picture display, given the photo mode, the
 * picture and its target width and height.
 */
public interface ImageProcessorSupplier {
	ImageProcessor getSingleImageProcessor(FeedViewBuilder.PhotoMode mode, PictureInfo picture, int width, int height);
	ImageProcessor getMultiImageProcessor(FeedViewBuilder.PhotoMode mode, PictureInfo picture, int width, int height);
}
}
