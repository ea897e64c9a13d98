/*
 * Draws one round avatar for a recommended friend inside a canvas-drawn feed area, loading it
 * through ImageLoader with an oval processor and falling back to a shared default. bindUser resets
 * state and, when clear is true, picks either an avatar URL or the user's logo based on the user's
 * source. loadImage records the requested id in currentUin and as the options tag, so PicListener
 * accepts only a result matching the latest request, stores it and posts message 1 with this area
 * to AreaManager.sMainHandler. draw paints the current drawable in a size-by-size square.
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
import com.tencent.component.media.image.ImageLoader.Options;

public class FeedRecommendFriendsAvatarArea extends SubArea
{
	/**
	 * Load callback for ImageLoader; only the success paths do work, while the start, cancel and
	 * progress callbacks are empty.
	 */
	public class PicListener
			implements ImageLoader.ImageLoadListener
	{
		public PicListener()
		{
			this.owner = FeedRecommendFriendsAvatarArea.this;
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public void onLoadStart(String url, ImageLoader.Options options)
		{
		}

		@Override
		public void onImageCanceled(String url, ImageLoader.Options options)
		{
		}

		@Override
		public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options)
		{
			// Example: binding uin 42 sets currentUin to 42 and the tag to 42L. A late result
			// tagged with an earlier uin fails this match and is dropped. After a match,
			// currentUin becomes 0, so a repeat of the same result is dropped too.
			if ((options != null) && (options.tag != null) && ((options.tag instanceof Long)) && (FeedRecommendFriendsAvatarArea.this.currentUin == ((Long)options.tag).longValue()))
			{
				FeedRecommendFriendsAvatarArea.this.avatarDrawable = drawable;

				AreaManager.sMainHandler.obtainMessage(1, FeedRecommendFriendsAvatarArea.this).sendToTarget();

				FeedRecommendFriendsAvatarArea.this.currentUin = 0L;
			}
		}

		@Override
		public void onLoadProgress(String url, float progress, ImageLoader.Options options)
		{
		}

    public void b(String url, ImageLoader.Options options) {
    }

    public void a(String url, ImageLoader.Options options) {
    }

    /**
     * Uses the same acceptance rule as onLoadSuccess, but reached through owner instead of the
     * enclosing instance; a null options gives a null tag and is ignored.
     */
    public void a(String url, Drawable drawable, ImageLoader.Options options) {
        Object tag = ((options == null) ? null : options.tag);
        // Stale or foreign results are dropped by comparing the tag with currentUin. Resetting
        // currentUin to 0 makes a duplicate callback a no-op.
        if (tag != null && tag instanceof Long && owner.currentUin == (Long) tag) {
            owner.avatarDrawable = drawable;
            AreaManager.sMainHandler.obtainMessage(1, owner).sendToTarget();
            owner.currentUin = 0;
        }
    }

    public void a(String url, float progress, ImageLoader.Options options) {
    }

    final FeedRecommendFriendsAvatarArea owner;

    public PicListener(FeedRecommendFriendsAvatarArea area) {
        super();
        this.owner = area;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
	}

	/**
	 * Seed for ids given to users without a uin. nextId pre-increments, so the first id handed out
	 * is 2; the counter is static and shared by every instance.
	 */
	private static int uniqueIdSeed = 1;
	public static final OvalProcessor ovalProcessor = new OvalProcessor();
	/**
	 * Built once at class load by running the default drawable through the same oval processor
	 * used for loaded avatars.
	 */
	public static final Drawable defaultAvatar = ovalProcessor.process(FeedResources.getDrawable(558));
	public int size = AdapterConst.UI.AVATAR_SIZE;
	/**
	 * Id of the outstanding request; 0 means none is pending.
	 */
	private long currentUin;
	private PicListener picListener = new PicListener();
	private Drawable avatarDrawable;
	private User user;

	public FeedRecommendFriendsAvatarArea(int area)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.areaType = area;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public int getSize()
	{
		return this.size;
	}

	@Override
	public int getHeight()
	{
		return this.size;
	}

	@Override
	public boolean draw(Canvas canvas, Paint paint)
	{
		if (this.avatarDrawable != null)
		{
			// Bounds are reset on every draw because the default drawable is a single static
			// instance shared by all areas.
			this.avatarDrawable.setBounds(0, 0, this.size, this.size);
			this.avatarDrawable.draw(canvas);
		}
		return true;
	}

	@Override
	public void onSizeChanged(int sizeW, int sizeH)
	{
	}

	public void onDestroy()
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean isStop)
	{
		// Only ACTION_UP leads to onAreaClick; down, move and other actions are consumed without
		// effect, since the method returns true for every event.
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			if ((event.getAction() != MotionEvent.ACTION_MOVE) && (event.getAction() == MotionEvent.ACTION_UP))
			{
				if (shell != null)
				{
					shell.onAreaClick(this, null);
				}
			}
		return true;
	}

	private Drawable loadAvatar(long uin)
	{
		return loadImage(FeedEnv.getAvatarUrl(Long.valueOf(uin)), uin);
	}

	private Drawable loadImage(String imageUrl, long id)
	{
		ImageLoader.Options options = ImageLoader.Options.obtain();

		this.currentUin = id;
		options.tag = Long.valueOf(id);
		options.processor = ovalProcessor;
		options.clipWidth = this.size;
		options.clipHeight = this.size;

		// A drawable returned right away is used directly by bindUser; a null return leaves the
		// default avatar in place until the listener delivers one.
		return ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(imageUrl, this.picListener, options);
	}

	/**
	 * user must not be null. currentUin is zeroed first so a load still in flight for the previous
	 * user is ignored. With clear false, nothing is loaded and the default shows. Sources 0 and 1
	 * load the avatar URL for a positive uin. Sources 2 and 4 load user.logo, tagging it with a
	 * fresh nextId value when uin is 0. Other sources, including 3, keep the default.
	 */
	public void bindUser(User user, boolean clear)
	{
		long uin = user.uin;
		this.user = user;

		this.avatarDrawable = null;
		this.currentUin = 0L;
		if (clear)
		{
			switch (user.from)
			{
			case 0:
			case 1:
				if (uin > 0L)
					this.avatarDrawable = loadAvatar(uin);
				break;
			case 2:
			case 4: this.avatarDrawable = loadImage(user.logo, uin == 0L ? nextId() : uin);
			case 3:
			}

		}

		if (this.avatarDrawable == null)
			this.avatarDrawable = defaultAvatar;
	}

	public User getUser()
	{
		return this.user;
	}

	private static int nextId()
	{
		return ++uniqueIdSeed;
	}
}
