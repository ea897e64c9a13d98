/*
 * Html.ImageGetter that reads each image source string as a decimal resource id and returns that
 * drawable from the activity's resources, sized to its intrinsic width and height.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.syteria.feed.ui.activity.QZoneOtherFeedbaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class HtmlImageGetter implements Html.ImageGetter {
    final QZoneOtherFeedbaseActivity activity;

    public HtmlImageGetter(QZoneOtherFeedbaseActivity qZoneOtherFeedbaseActivity) {
        this.activity = qZoneOtherFeedbaseActivity;
    }

	@Override
	public Drawable getDrawable(String paramString) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqoTL7pOBzcZpF2KBIIEp9JOCQlpG76Bn5e9n+HJw6LWrka8UMU2B3Pr", 1);
        int id = 0;
        try {
            // A source that is not a decimal integer has its stack trace printed, and null is
            // returned.
            id = Integer.parseInt(paramString);
        } catch (NumberFormatException localNumberFormatException) {
            localNumberFormatException.printStackTrace();
            return null;
        }
        Drawable localDrawable = this.activity.getResources().getDrawable(id);
        if (localDrawable != null) {
            // A Drawable's bounds start empty, so without this it would be drawn at zero size; the
            // intrinsic size draws it at its natural dimensions.
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
            return localDrawable;

        }
        return null;
    }
}
