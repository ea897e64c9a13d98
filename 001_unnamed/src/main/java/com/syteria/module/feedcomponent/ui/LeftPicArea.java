/*
 * Shows a square thumbnail on the left of a feed cell and draws a media badge over it, chosen by
 * the picture's image type. bindPicture sets the square size and then does one of three things: it
 * leaves the area empty, shows AreaManager.sDrawable552, or asks ImageLoader for the picture under
 * a fresh token from the static counter. The inner PicListener accepts a loaded image only if its
 * token still equals requestId, then posts a message carrying this area to
 * AreaManager.sMainHandler. When the loader returns nothing at once, the URL and options are kept
 * so that retryLoad can ask again and recycle can cancel the request.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class LeftPicArea extends SubArea implements RecycleableWrapper {
    /**
     * Shared by every instance, so each id handed out in the process is one higher than the one
     * before.
     */
    private static int counter = 1;
    public static final Drawable placeholderDrawable = FeedResources.getDrawable(565);
    public static final Drawable videoIcon = FeedResources.getDrawable(643);
    public static final Drawable musicIcon = FeedResources.getDrawable(568);
    public static final Drawable audioIcon = FeedResources.getDrawable(567);
    /**
     * Null draws nothing. AreaManager.sDrawable552 stands in while a load is pending, and
     * retryLoad checks for exactly that drawable.
     */
    protected Drawable picDrawable;
    private FeedPictureInfo.ImageType imageType;
    /**
     * Non-null only when a bind left a load pending; recycle and retryLoad act only then.
     */
    private ImageLoader.Options loadOptions;
    private String audioUin;
    /**
     * Token of the current load; the listener drops any result whose option.token differs.
     */
    private int requestId;
    private long feedUin;
    private String imageUrl;
    private final PicListener picListener;

    public LeftPicArea() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.picListener = new PicListener();
        areaType = 26;
    }

    /**
     * Pre-increments, so starting from 1 the first id handed out is 2.
     */
    private static int nextId() {
        return ++counter;
    }

    /**
     * Returns true when the area should be shown. With actionType 0 and photoMode 3 there is no
     * drawable, the area is 0x0 and the result is false. With photoMode 0, an empty picture URL
     * and mediaType 5, sDrawable552 is shown at size x size and the result is true. An actionType
     * of 24 always takes the loading branch, even with an empty URL.
     */
    public boolean bindPicture(FeedPictureInfo picInfo, int actionType, int mediaType, int photoMode, long feedUin, String audioUin, int size) {
        boolean binded = false;
        // Cleared first so that a load left pending by an earlier bind is neither retried nor
        // cancelled through this one.
        loadOptions = null;
        // A null picture only clears the drawable; size and request id are left as they were, and
        // the result is false.
        if (picInfo == null) {
            picDrawable = null;
        } else {
            // Taken before anything else so that a late callback from the previous bind no longer
            // matches and is ignored.
            requestId = nextId();
            imageType = picInfo.getImageType();
            this.feedUin = feedUin;
            this.audioUin = audioUin;
            // Loading is skipped when the photo mode is 3 or the URL is empty, unless the action
            // type is 24.
            if (actionType != 24 && (photoMode == 3 || FeedViewSection.isEmptyPicture(picInfo.getUrl()))) {
                if (photoMode == 3 || mediaType != 5) {
                    picDrawable = null;
                    height = 0;
                    width = 0;
                } else {
                    picDrawable = AreaManager.sDrawable552;
                    height = size;
                    width = size;
                    binded = true;
                }
            } else {
                height = size;
                width = size;
                // Both clip sizes are the height, which equals size here, so the loader is asked
                // for a square image.
                ImageLoader.Options opt = ImageLoader.Options.obtain();
                String picUrl = picInfo.getUrl().url;
                opt.token = requestId;
                opt.processor = picInfo.getImageProcessor();
                opt.clipWidth = height;
                opt.clipHeight = height;
                picDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(picUrl, picListener, opt);
                // Null means the image was not ready at once and the listener may deliver it
                // later. Until then the placeholder is drawn, and the URL and options are kept for
                // retryLoad and recycle.
                if (picDrawable == null) {
                    imageUrl = picUrl;
                    loadOptions = opt;
                    picDrawable = AreaManager.sDrawable552;
                }
                binded = true;
            }
        }
        return binded;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        if (picDrawable != null) {
            // Bounds are height by height, so the picture is always drawn square and the width
            // field plays no part.
            picDrawable.setBounds(0, 0, height, height);
            picDrawable.draw(canvas);
        }
        if (imageType == FeedPictureInfo.ImageType.LEFT_THUMB_QQMUSIC) {
            int musicIconWH = musicIcon.getIntrinsicHeight();
            // An intrinsic height of -1 means the drawable has no fixed size, so the icon is
            // stretched over the whole square. Otherwise it is centered: height 100 and an icon of
            // 40 give offset 30 and bounds 30..70. musicIcon's height is used here even when
            // audioIcon is the one drawn.
            if (musicIconWH == -1) {
                // The music icon is chosen only when the feed owner equals FeedEnv.getMusicId().
                if (feedUin == FeedEnv.getMusicId()) {
                    musicIcon.setBounds(0, 0, height, height);
                    musicIcon.draw(canvas);
                } else {
                    audioIcon.setBounds(0, 0, height, height);
                    audioIcon.draw(canvas);
                }
            } else {
                int offset = (height - musicIconWH) / 2;
                if (feedUin == FeedEnv.getMusicId()) {
                    musicIcon.setBounds(offset, offset, musicIconWH + offset, musicIconWH + offset);
                    musicIcon.draw(canvas);
                } else {
                    audioIcon.setBounds(offset, offset, musicIconWH + offset, musicIconWH + offset);
                    audioIcon.draw(canvas);
                }
            }
        } else if (imageType == FeedPictureInfo.ImageType.LEFT_THUMB_OUTAUDIO) {
            int musicIconWH = musicIcon.getIntrinsicHeight();
            if (musicIconWH == -1) {
                // The music icon is chosen only when audioUin is non-empty and equals the current
                // audio URL; otherwise the audio icon is shown.
                if (TextUtils.isEmpty(this.audioUin) || !this.audioUin.equals(FeedEnv.getCurrentAudioUrl())) {
                    audioIcon.setBounds(0, 0, height, height);
                    audioIcon.draw(canvas);
                } else {
                    musicIcon.setBounds(0, 0, height, height);
                    musicIcon.draw(canvas);
                }
            } else {
                int offset = (height - musicIconWH) / 2;
                if (TextUtils.isEmpty(this.audioUin) || !this.audioUin.equals(FeedEnv.getCurrentAudioUrl())) {
                    audioIcon.setBounds(offset, offset, musicIconWH + offset, musicIconWH + offset);
                    audioIcon.draw(canvas);
                } else {
                    musicIcon.setBounds(offset, offset, musicIconWH + offset, musicIconWH + offset);
                    musicIcon.draw(canvas);
                }
            }
        } else if (imageType == FeedPictureInfo.ImageType.MUSIC || imageType == FeedPictureInfo.ImageType.LEFT_THUMB_AUDIO) {
            // These types always get the audio icon, still sized by musicIcon's intrinsic height.
            int musicIconWH = musicIcon.getIntrinsicHeight();
            if (musicIconWH == -1) {
                audioIcon.setBounds(0, 0, height, height);
                audioIcon.draw(canvas);
            } else {
                int offset = (height - musicIconWH) / 2;
                audioIcon.setBounds(offset, offset, musicIconWH + offset, musicIconWH + offset);
                audioIcon.draw(canvas);
            }
        } else if (imageType == FeedPictureInfo.ImageType.VIDEO || imageType == FeedPictureInfo.ImageType.LEFT_THUMB_VIDEO) {
            // The video badge is sized by its own intrinsic height; image types not listed above
            // get no badge.
            int videoIconWH = videoIcon.getIntrinsicHeight();
            if (videoIconWH == -1) {
                videoIcon.setBounds(0, 0, height, height);
                videoIcon.draw(canvas);
            } else {
                int offset = (height - videoIconWH) / 2;
                videoIcon.setBounds(offset, offset, videoIconWH + offset, videoIconWH + offset);
                videoIcon.draw(canvas);
            }
        }
        return true;
    }

    @Override
    public void measure(int parentWidth, int parentHeight) {
    }

    @Override
    public void onDeselect() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell host, boolean consumed) {
        // Only ACTION_UP does anything, reporting a click on this area to its host; every action
        // returns true.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (host != null) {
                    host.notifyClick(this, null);
                }
            } else if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() == 4) {
            }
        }
        return true;
    }

    @Override
    public void recycle() {
        // Cancels only a load left pending by bind, and only when FeedEnv does not ask for loads
        // to be kept. The new id makes any callback from the cancelled request fail the token
        // check. loadOptions and imageUrl stay set, so retryLoad can still ask again.
        if (loadOptions != null && !FeedEnv.isImageLoadRetained()) {
            ImageLoader.getInstance(GlobalEnv.getContext()).cancel(imageUrl, picListener, loadOptions);
            requestId = nextId();
        }
    }

    /**
     * Asks again only while the placeholder is still shown for a pending load. An image returned
     * at once replaces the placeholder and the area is invalidated; otherwise the listener may
     * still deliver the image.
     */
    public void retryLoad() {
        boolean needInvalidate = false;
        if (picDrawable == AreaManager.sDrawable552 && loadOptions != null) {
            Drawable newPicDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(imageUrl, picListener, loadOptions);
            if (newPicDrawable != null) {
                picDrawable = newPicDrawable;
                needInvalidate = true;
            }
        }
        if (needInvalidate) {
            invalidate();
        }
    }

    /**
     * Canceled, failed and progress callbacks are ignored, so a failed load leaves the placeholder
     * in place until retryLoad or a new bind.
     */
    public class PicListener implements ImageLoader.ImageLoadListener {
        public PicListener() {
            this.owner = LeftPicArea.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onImageCanceled(String url, ImageLoader.Options option) {
        }

        @Override
        public void onImageFailed(String url, ImageLoader.Options option) {
        }

        @Override
        public void onImageLoaded(String url, Drawable resource, ImageLoader.Options option) {
            // Ignore results of requests that were superseded by a newer bind
            if (resource != null && option != null && requestId == option.token) {
                picDrawable = resource;
                // Message 1 carries this area to AreaManager.sMainHandler; picDrawable is set
                // before the message is sent.
                AreaManager.sMainHandler.obtainMessage(1, LeftPicArea.this).sendToTarget();
            }
        }

        @Override
        public void onImageProgress(String url, float percentage, ImageLoader.Options option) {
        }

  /**
   * Set by both constructors; the no-argument one uses the enclosing area.
   */
  final LeftPicArea owner;

  public PicListener(LeftPicArea owner)
  {
    this.owner = owner;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }
    }
}
