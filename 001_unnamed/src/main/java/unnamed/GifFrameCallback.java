/*
 * Receives each decoded GIF frame and passes the Bitmap to GifStreamImage.deliverFrame with the
 * image this callback was created for. Each callback instance is tied to exactly one
 * GifStreamImage.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.GifStreamImage;

import mqq.app.MobileQQ;

public class GifFrameCallback implements GifStreamImage.AsyncGifDecoder.DecodeCallback
{
	final GifStreamImage gifImage;
	
	public GifFrameCallback(GifStreamImage gifImage)
	{
		this.gifImage = gifImage;
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void onFrameDecoded(Bitmap bitmap)
	{
	  GifStreamImage.deliverFrame(gifImage, bitmap);
	}
}
