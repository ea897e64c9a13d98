/*
 * Routes every Message that arrives on the given Looper to
 * GifStreamImage.AsyncGifDecoder.dispatchMessage, together with the decoder it was built for and
 * the handler itself. Decoder messages are therefore handled on that looper's thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.GifStreamImage;
import com.tencent.component.media.utils.BaseHandler;

import mqq.app.MobileQQ;

public class GifDecodeHandler extends BaseHandler
{
	final GifStreamImage.AsyncGifDecoder decoder;
	
	public GifDecodeHandler(GifStreamImage.AsyncGifDecoder decoder, Looper looper)
	{
	  super(looper);
	  this.decoder = decoder;
	  // dalvik pre-verification workaround
	  if (NotDoVerifyClasses.sForceLoadMobileQQ)
	  {
		  MobileQQ.class.getName();
	  }
	}
	
	@Override
	public void handleMessage(Message msg)
	{
	  GifStreamImage.AsyncGifDecoder.dispatchMessage(this.decoder, this, msg);
	}
}
