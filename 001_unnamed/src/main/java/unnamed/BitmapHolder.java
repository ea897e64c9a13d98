/*
 * Pairs a Bitmap with an int size in two public, mutable fields that are set once by the
 * constructor and then read or overwritten directly by callers.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BitmapHolder
{
	/** Holded bitmap */
	public Bitmap bitmap;
	
	public int size;
	
	public BitmapHolder(Bitmap bitmap, int size)
	{
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		this.bitmap = bitmap;
		this.size = size;
	}
}
