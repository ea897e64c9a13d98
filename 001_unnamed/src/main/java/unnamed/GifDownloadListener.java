/*
 * Download callback for an animated GIF drawable that holds the activity and a progress bar
 * supplied by the caller. Every callback logs a fixed message through PreciseLogCat_raven. Only a
 * successful download changes the UI, by hiding the progress bar. Start, progress and failure
 * leave the bar as it is, so it stays visible after a failed download.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class GifDownloadListener implements AutoGifDrawable.GifDownloadCallBackListener
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	// Instance field
	final ProgressBar progressBar;

	public GifDownloadListener(QZonePublishMoodActivity activity, ProgressBar progressBar)
	{
		this.activity = activity;
		this.progressBar = progressBar;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			// Only the class reference matters and the name is discarded. The line runs only while
			// the static flag is set.
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onDownloadStart(String paramString,
			ImageLoader.Options paramOptions) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNl3dhQXVwkRXo1zR3c2YFkYKfllBMc7EIuftxqh+Caqlb+LrPIYARnsW0zXQ9NaEBuZzh1bmQKhxJivm70tBzwkPePftcZQwTIJ4rwPz+MVS9");
	}

	@Override
	public void onDownloadFailed(String paramString,
			ImageLoader.Options paramOptions) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNl3dhQXVwkRXo1zR3c2YFkYKfllBMc7EIuftxqh+Caqlb+LrPIYARnsW0zXQ9NaEBuXndaj6Vc60iUgVdTK0rfc1Xf/J43v42TQ==");
	}

	@Override
	public void onDownloadSuccess(String paramString,
			Drawable paramDrawable, ImageLoader.Options paramOptions) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNl3dhQXVwkRXo1zR3c2YFkYKfllBMc7EIuftxqh+Caqlb+LrPIYARnsW0zXQ9NaEBuV/5IAp1vOp1eEqimSTYK4vfX5wRsm4nl8P3WMDc0O7GLsIarWCOlUc=");
		// GONE rather than INVISIBLE, so the surrounding layout also closes the space the bar took
		// up.
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onDownloadProgress(String paramString, float paramFloat,
			ImageLoader.Options paramOptions) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNl3dhQXVwkRXo1zR3c2YFkYKfllBMc7EIuftxqh+Caqlb+LrPIYARnsW0zXQ9NaEBuYjDhwS44Te4Tu/jvSiJk//nQdmijZ88jFd/8nje/jZN");
	}
};
