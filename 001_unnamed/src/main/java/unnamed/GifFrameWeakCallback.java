/*
 * Pushes decoded GIF frames into a GifStreamImageDrawable for an AutoGifDrawable, or hides that
 * owner when its callback disables autoplay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.AutoGifDrawable;
import com.tencent.component.media.image.drawable.GifStreamImageDrawable;

import mqq.app.MobileQQ;

public class GifFrameWeakCallback extends GifStreamImageDrawable.WeakCallback
{
	final AutoGifDrawable owner;

	public GifFrameWeakCallback(AutoGifDrawable owner, GifStreamImageDrawable target)
	{
		super(target);

		this.owner = owner;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// With autoplay off, the owner is hidden and the frame dropped before the bitmap is
			// looked at.
			if ((this.owner.callback != null) && (!this.owner.callback.shouldAutoPlay()))
			{
				this.owner.hide();
				break;
			}

			GifStreamImageDrawable drawable = getDrawable();
			Bitmap bmp = (Bitmap)msg.obj;
			// The target drawable can be null, and a null or recycled bitmap is never set.
			if ((drawable != null) && (bmp != null) && (!bmp.isRecycled()))
			{
				drawable.setBitmap(bmp);

				if (AutoGifDrawable.getDrawableCallback(this.owner) != null)
					AutoGifDrawable.getDrawableCallback(this.owner).invalidateDrawable(drawable);
			}

			break;
		}

		// Every message counts as handled, including codes other than 0.
		return true;
	}
}
