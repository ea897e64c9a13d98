/*
 * Loads gift types from QzoneGiftCacheManager off the main thread and hands them to a callback.
 * AsyncTask runs loadGiftTypes in the background, then onPostExecute passes its GiftTypeResult to
 * deliverResult on the UI thread. The manager, type id and callback are fixed at construction, and
 * like any AsyncTask the object can be executed only once.
 */
package unnamed;

import android.os.AsyncTask;

import com.syteria.gift.business.QzoneGiftCacheManager;
import com.syteria.gift.business.QzoneGiftCacheManager.Callback;
import com.syteria.gift.business.model.GiftTypeResult;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftTypeLoadTask extends AsyncTask
{
  final QzoneGiftCacheManager manager;
  final int typeId;
  final QzoneGiftCacheManager.Callback callback;

  public GiftTypeLoadTask(QzoneGiftCacheManager manager, int typeId, QzoneGiftCacheManager.Callback callback)
  {
    this.manager = manager;
    this.typeId = typeId;
    this.callback = callback;
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    // The raw params array is cast to Void[], and the task reads nothing from it.
    return loadGiftTypes((Void[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    deliverResult((GiftTypeResult)result);
  }

  protected void deliverResult(GiftTypeResult result)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wLmFPdJ2pUyhjmga8zmuDed1u1DyoFa1PZqLOHSr/q+lNa6LPzf+kq9kABlkBKzS7xy0sA4ddFMlYqJnjRcqyEf7p+MyPruBgyurxIf3A9iNQOTIeiTM3R54rwPz+MVS9", 0);
    // With a null callback the result is simply dropped.
    if (this.callback != null)
      this.callback.onResult(result);
  }

  protected GiftTypeResult loadGiftTypes(Void... params)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wLmFPdJ2pUyhjmga8zmuDed1u1DyoFa1PZqLOHSr/q+lNa6LPzf+kq9kABlkBKzS7xy0sA4ddFMn5Us72vSSzpppSGpPVyC/h1+8CPvUsbvkuwhqtYI6VRw==", 0);
    // Each cached type comes with its gifts; the number given to the task selects the page.
    java.util.ArrayList types = this.manager.getTypes(this.typeId, 7);
    // The count passed is the list's own size, so three types give a result with count 3.
    return new GiftTypeResult(types, types.size());
  }
}
