/*
 * Computes the size of the selected photos on a background thread and then writes it into the
 * original-size label. The background step asks the activity to calculate the size of its selected
 * paths and returns null. The post-execute step reads the computed size back through the activity
 * rather than from the task's result.
 */
package unnamed;

import android.os.AsyncTask;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadQualityActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UploadQualityTextTask extends AsyncTask<String, Void, String>
{
  final QZoneUploadQualityActivity activity;
  final boolean withQualityText;

  public UploadQualityTextTask(QZoneUploadQualityActivity activity, boolean withQualityText)
  {
    this.activity = activity;
    this.withQualityText = withQualityText;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected String doInBackground(String[] paramArrayOfString)
  {
    // Runs on the background thread, so the size calculation stays off the UI thread.
    return prepareQualityUpload(paramArrayOfString);
  }

  @Override
  protected void onPostExecute(String paramString)
  {
    // Runs on the UI thread after the background step, which is why the label is only touched
    // here.
    showQualityResult(paramString);
  }

  protected String prepareQualityUpload(String[] paramArrayOfString)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3it/ouVnQDTfU770l7qEL+QBvmXsMf/kwJ0HBu7Ut5+xF8lwHUY9ilpY9TjVLQwPHRlGvFDFNgdz6w==");
    // The activity keeps the computed size itself; the task passes null along, not the size.
    this.activity.calculateSelectedSize(this.activity.selectedPaths);
    return null;
  }

  protected void showQualityResult(String paramString)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rgmaJsMrMC7d1McoyrMb3it/ouVnQDTfU770l7qEL+QBvmXsMf/kwJ0tiEgsXb7eLx1BmIMKBA6RCTqLFn2UG2SzRlxA7n5wGw==");
    // All three checks must pass: the size is calculated, it is non-null, and the task was built
    // with withQualityText true. Otherwise the label stays as it was. A size string S is shown as
    // the fixed label, two spaces, then S.
    if ((QZoneUploadQualityActivity.isSizeCalculated(this.activity)) && (QZoneUploadQualityActivity.getSelectedSize(this.activity) != null) && (this.withQualityText))
      QZoneUploadQualityActivity.getOriginalSizeText(this.activity).setText("原图" + " " + " " + QZoneUploadQualityActivity.getSelectedSize(this.activity));
    super.onPostExecute(paramString);
  }
}
