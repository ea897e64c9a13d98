/*
 * Circular avatar sub-area. bindUser clears the current image, picks a source from user.from and
 * starts an oval-clipped load through ImageLoader, remembering the request's tag in requestUin.
 * PicListener accepts a loaded drawable only when its Long tag equals requestUin. It then stores
 * the drawable, posts message 1 with the area to AreaManager.sMainHandler, and resets requestUin
 * to 0 so a repeat callback is ignored. draw paints whatever drawable is current as a size-by-size
 * square.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.User;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.OvalProcessor;

import mqq.app.MobileQQ;
import android.os.Message;
import com.tencent.component.media.image.ImageLoader.Options;

public class AvatarArea extends SubArea
{
    /**
     * nextRequestId pre-increments, so the first generated id is 2 and generated tags are never 0.
     */
    private static int idSequence = 1;
    public static final OvalProcessor ovalProcessor = new OvalProcessor();
    public static final int avatarSize = AdapterConst.UI.AVATAR_SIZE;
    public final static Drawable defaultAvatar;
    static {
        // The fallback avatar is resource 558 run once through the shared oval processor when the
        // class loads.
        defaultAvatar = ovalProcessor.process(FeedResources.getDrawable(558));
    }
    private PicListener picListener = new PicListener();

    private User user;
    private long requestUin;
    private Drawable avatarDrawable;

    /**
     * size only changes the reported width, height and draw bounds; loads are always clipped to
     * avatarSize.
     */
    private int size = avatarSize;

    public AvatarArea()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        areaType = 17;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int getWidth()
    {
        return size;
    }
    @Override
    public int getHeight()
    {
        return size;
    }

    @Override
    public void layout(int width, int height)
    {
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint)
    {
        if (avatarDrawable != null)
        {
            // Bounds are set on every draw because defaultAvatar is a static drawable shared by
            // every instance, which may use different sizes.
            avatarDrawable.setBounds(0, 0, size, size);
            avatarDrawable.draw(canvas);
        }
        return true;
    }

    @Override
    public void release()
    {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean selected) {
        int action = event.getAction();
        // Only ACTION_UP reports a click, and only when a shell is given; the method returns true
        // for every action.
        if (action == MotionEvent.ACTION_DOWN
            || action == MotionEvent.ACTION_MOVE) {
        } else if (action == MotionEvent.ACTION_UP) {
            if (shell != null) {
                shell.onAreaClicked(this, null);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
        } else if (action == MotionEvent.ACTION_OUTSIDE) {
        }
        return true;
    }

    private Drawable loadAvatarByUin(long uin)
    {
        return loadAvatar(FeedEnv.getAvatarUrl(Long.valueOf(uin)), uin);
    }

    /**
     * The same value is stored in requestUin and sent as options.tag, which is the pair
     * PicListener compares on completion. The drawable returned immediately by loadImage is what
     * bindUser uses; when it is null, bindUser falls back to the default avatar.
     */
    private Drawable loadAvatar(String url, long requestCode)
    {
        ImageLoader.Options options = ImageLoader.Options.obtain();
        requestUin = requestCode;
        options.tag = requestUin;
        options.processor = ovalProcessor;
        options.clipWidth = avatarSize;
        options.clipHeight = avatarSize;
        return ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(url, picListener, options);
    }

    public void bindUser(User user, boolean outdated)
    {
        // avatarDrawable and requestUin are cleared first, so a load still pending for a
        // previously bound user no longer matches unless it carries the same tag.
        final long uin = user.uin;
        this.user = user;
        avatarDrawable = null;
        requestUin = 0;

        // With outdated false no load starts and the default avatar is shown.
        if(outdated)
        {
            // Sources 2 and 4 load the logo URL, and a uin of 0 is replaced by a generated id so
            // the tag stays non-zero. Sources 0 and 1 load by uin only when it is positive. Any
            // other value, or a uin of 0 for sources 0 and 1, leaves the default avatar.
            switch (user.from)
            {
                case 2:
                    avatarDrawable = loadAvatar(user.logo, uin == 0 ? nextRequestId() : uin);
                    break;
                case 4:
                    avatarDrawable = loadAvatar(user.logo, uin == 0 ? nextRequestId() : uin);
                    break;
                case 0:
                case 1:
                    if (uin > 0)
                    {
                        avatarDrawable = loadAvatarByUin(uin);
                    }
                    break;
            }
        }

        if(avatarDrawable == null)
            avatarDrawable = defaultAvatar;
    }

    public User getUser() {
        return user;
    }

    /**
     * Inner listener holding both the named ImageLoader callbacks and the a/b methods. Only the
     * two completion callbacks act on a result; the rest are empty.
     */
    public class PicListener implements ImageLoader.ImageLoadListener
    {
        public PicListener()
        {
            this.area = AvatarArea.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onLoadStart(String uri, ImageLoader.Options option)
        {
        }

        @Override
        public void onImageCanceled(String uri, ImageLoader.Options options)
        {
        }

        @Override
        public void onImageLoaded(java.lang.String url, Drawable drawable, ImageLoader.Options options)
        {
            if (options != null && options.tag != null)
            {
                // The tag check drops completions for requests that bindUser has since replaced or
                // cleared.
                if (options.tag instanceof Long && AvatarArea.this.requestUin == ((Long) options.tag).longValue())
                {
                    avatarDrawable = drawable;
                    AreaManager.sMainHandler.obtainMessage(1, AvatarArea.this).sendToTarget();
                    AvatarArea.this.requestUin = 0;
                }
            }
        }

        @Override
        public void onLoadProgress(String uri, float progress, ImageLoader.Options options)
        {
        }

  final AvatarArea area;

  /**
   * This constructor sets area from its argument, while the no-argument one uses the enclosing
   * instance; the a(String, Drawable, Options) callback works through area.
   */
  public PicListener(AvatarArea area)
  {
	  this.area = area;
	  // class verification workaround
	  if (NotDoVerifyClasses.sForceLoadMobileQQ)
	  {
	    System.out.print(MobileQQ.class);
	  }
  }

  public void a(String paramString, ImageLoader.Options paramImageLoader$Options)
  {
  }

  public void a(String paramString, Drawable paramDrawable, ImageLoader.Options paramImageLoader$Options)
  {
    // Same acceptance rule as onImageLoaded: a Long tag equal to area.requestUin, followed by
    // storing the drawable, message 1 and a reset to 0.
    if ((paramImageLoader$Options != null) && (paramImageLoader$Options.tag != null) && ((paramImageLoader$Options.tag instanceof Long)) && (area.requestUin == ((Long)paramImageLoader$Options.tag).longValue()))
    {
      area.avatarDrawable = paramDrawable;
      Message localMessage = AreaManager.sMainHandler.obtainMessage(1, area);
      localMessage.sendToTarget();
      area.requestUin = 0L;
    }
  }

  public void a(String paramString, float paramFloat, ImageLoader.Options paramImageLoader$Options)
  {
  }

  public void b(String paramString, ImageLoader.Options paramImageLoader$Options)
  {
  }
    }

    private static int nextRequestId()
    {
        return ++idSequence;
    }
}
