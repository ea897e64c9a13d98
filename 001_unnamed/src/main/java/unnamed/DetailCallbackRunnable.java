/*
 * Defers a call to the activity's dispatchCallback. The method object, receiver number and
 * argument array are captured at construction and forwarded unchanged when the runnable runs, on
 * whichever thread runs it.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailCallbackRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;
  final Object method;
  final int receiverNum;
  final Object[] rs;

  public DetailCallbackRunnable(QzoneDetailActivity paramQzoneDetailActivity, Object paramObject, int paramInt, Object[] paramArrayOfObject)
  {
    this.activity = paramQzoneDetailActivity;
    this.method = paramObject;
    this.receiverNum = paramInt;
    // The array reference is stored, not copied, so changes the caller makes to its elements
    // before run are seen by dispatchCallback.
    this.rs = paramArrayOfObject;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3csHN7ZLmacsg6NC9fhO98p0yGrI4FBQBEJ20bcgj3q6i7CGq1gjpVH", 1);
    this.activity.dispatchCallback(this.method, this.receiverNum, this.rs);
  }
}
