package unnamed;

import com.syteria.gift.business.model.GiftItemType;

import java.util.ArrayList;
import java.util.List;

import com.syteria.gift.business.QzoneGiftCacheManager;
import com.syteria.gift.business.model.GiftTypeResult;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Receives gift type results from QzoneGiftCacheManager and passes them to the list activity.
 */
public class GiftTypeCallback
  implements QzoneGiftCacheManager.Callback
{
  final QzoneGiftListActivity activity;

  public GiftTypeCallback(QzoneGiftListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAMiaG29FYJhKx0J0sh+qNnzCyoQndmz9QRUeT/NYwGBWyirUPHHRsBg==", 1);
    // The result is cast without a check, so it must be a GiftTypeResult.
    // Shown on the UI thread: the cache callback may come from a worker thread.
    if (result != null)
      this.activity.runOnUiThread(new GiftTypeUpdater(this.activity, (GiftTypeResult)result));
  }

  @Override
  public void onFetchTypes(List<GiftItemType> typeList)
  {
    // Types read from the cache are shown like a cached result.
    if (typeList != null)
      onResult(new GiftTypeResult(new ArrayList(typeList), typeList.size()));
  }
}
