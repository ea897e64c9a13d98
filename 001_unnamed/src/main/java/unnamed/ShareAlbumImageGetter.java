/*
 * Html.ImageGetter that treats each image source string as a drawable resource id. It loads that
 * drawable from the activity's resources and sets its bounds to its intrinsic width and height so
 * the text can lay it out.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumImageGetter implements Html.ImageGetter {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumImageGetter(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String paramString) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJBMvuk4HNxmkXYoEggSn0k4JCWkbvoGfl72f4cnDotauRrxQxTYHc+s=", 1);
		try
		{
			// the source is a drawable resource id
			int i = Integer.parseInt(paramString);
			Drawable localDrawable = activity.getResources().getDrawable(i);
			if (localDrawable != null) {
				localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
			}
			return localDrawable;
		}
		catch (NumberFormatException localNumberFormatException)
		{
			// A source that is not an integer, such as "icon.png", is logged and yields null
			// instead of throwing.
			localNumberFormatException.printStackTrace();
		}
		return null;
	}
}
