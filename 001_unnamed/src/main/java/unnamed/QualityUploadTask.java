/*
 * Works out the total size of the selected files off the UI thread, then shows it on the quality
 * screen. doInBackground has calculateSelectedSize fill in the activity's size and returns
 * nothing. onPostExecute runs on the UI thread, reads that size back and writes it into the
 * original-size label.
 */
package unnamed;

import android.os.AsyncTask;

import com.syteria.publish.ui.activity.QZoneUploadQualityActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QualityUploadTask extends AsyncTask<String, Void, String>
{
  final QZoneUploadQualityActivity activity;
  final boolean showSize;

  public QualityUploadTask(QZoneUploadQualityActivity activity, boolean showSize)
  {
    this.activity = activity;
    this.showSize = showSize;
  }

  @Override
  protected String doInBackground(String... paramArrayOfString)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3it/ouVnQDTfU770l7qEL+QBvmXsMf/kwJ0HBu7Ut5+xF8lwHUY9ilpY9TjVLQwPHRlGvFDFNgdz6w==", 1);
    this.activity.calculateSelectedSize(this.activity.selectedPaths);
    return null;
  }

  @Override
  protected void onPostExecute(String paramString)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3it/ouVnQDTfU770l7qEL+QBvmXsMf/kwJ0tiEgsXb7eLx1BmIMKBA6RCTqLFn2UG2SzRlxA7n5wGw==", 1);
    // The label is set only when all three hold: the screen is not finishing, a size was produced,
    // and the task was created with showSize true. The text is a string resource with the size
    // appended.
    if ((!this.activity.isFinishing()) && (QZoneUploadQualityActivity.getSelectedSize(this.activity) != null) && (this.showSize))
      QZoneUploadQualityActivity.getOriginalSizeText(this.activity).setText(this.activity.getString(2131561012) + QZoneUploadQualityActivity.getSelectedSize(this.activity));
    super.onPostExecute(paramString);
  }
}
