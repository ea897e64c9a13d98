package com.syteria.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.processor.OvalProcessor;

import mqq.app.MobileQQ;

public class AvatarImageView extends AsyncImageView {

    public static final OvalProcessor ovalProcessor = new OvalProcessor();

    /** The oval cut for this view's image pipeline: the same shape ovalProcessor draws. */
    private static final com.syteria.component.cache.image.ImageProcessor ovalImageProcessor =
            new com.syteria.component.cache.image.ImageProcessor() {
                @Override
                public android.graphics.drawable.Drawable transform(android.graphics.drawable.Drawable drawable) {
                    return ovalProcessor.process(drawable);
                }
            };

    private static final int defaultAvatarRes = 2130838659;

    private String avatarUrl;

    private int defaultImageRes;

    private int foregroundRes = 2130842259;

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public AvatarImageView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initViews();
    }

    private void initViews() {
        setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        setAsyncImageProcessor(ovalImageProcessor);
        // This goes through the overridden setDefaultImage, so defaultImageRes is recorded here.
        setDefaultAvatar(defaultAvatarRes);
        setForeground(foregroundRes);
        setAsyncPreferQuality(true);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so initViews runs exactly once per instance whichever
        // constructor is used.
        this(context, attrs, 0);
    }

    public void setAvatarUin(long uin) {
        avatarUrl = uin > 0 ? "avatar://" + uin : null;
        setAvatarUrl(avatarUrl);
    }

    public void setAvatarUid(long uid) {
        // Builds the same string form as setAvatarUin.
        avatarUrl = uid > 0 ? String.format("avatar://%s", "" + uid) : null;
        setAvatarUrl(avatarUrl);
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
        setAsyncImage(url);
    }

    public void resetAvatar() {
        int currentDefaultRes = this.defaultImageRes;
        // An empty url makes refreshAvatar do nothing until a new avatar is set; the default image
        // is shown only if one was recorded.
        this.avatarUrl = "";
        if (currentDefaultRes != 0)
            setImageResource(currentDefaultRes);
    }

    public void setDefaultAvatar(int defaultAvatarRes) {
        setDefaultImage(defaultAvatarRes);
    }

    @Override
    public void setDefaultImage(int defaultImage) {
        super.setDefaultImage(defaultImage);
        this.defaultImageRes = defaultImage;
    }

    public void setSelector(int selectorRes) {
        this.foregroundRes = selectorRes;
        // The field keeps the selector, so initAvatarStyle reapplies it instead of the initial
        // foreground.
        setForeground(this.foregroundRes);
    }

    public void refreshAvatar() {
        // Nothing is reloaded for a null or empty url, for example after resetAvatar.
        if (!TextUtils.isEmpty(avatarUrl)) {
            setAvatarUrl(avatarUrl);
        }
    }

    /** Shows the avatar of the user (same as setAvatarUin). */
    public void loadAvatar(long uin) {
        setAvatarUin(uin);
    }

    /** Same as loadAvatar. */
    public void loadAvatarByUin(long uin) {
        setAvatarUin(uin);
    }

    /** Same as loadAvatar. */
    public void setUin(long uin) {
        setAvatarUin(uin);
    }

    /** Shows the avatar picture at the url (same as setAvatarUrl). */
    public void loadAvatarUrl(String url) {
        setAvatarUrl(url);
    }

    /** Same as loadAvatarUrl. */
    public void loadAvatarByUrl(String url) {
        setAvatarUrl(url);
    }

    /** Same as loadAvatarUrl. */
    public void setUrl(String url) {
        setAvatarUrl(url);
    }

    /** Shows the default avatar and forgets the current one. */
    public void loadDefaultAvatar() {
        // The async request is cleared first, then resetAvatar shows the recorded default.
        setAsyncImage(null);
        resetAvatar();
    }

    /** Applies the round avatar look: oval picture, foreground ring, default avatar. */
    public void initAvatarStyle() {
        // This also puts back the built-in default image, replacing any custom default set
        // earlier; the selector from setSelector is kept.
        initViews();
    }
}
