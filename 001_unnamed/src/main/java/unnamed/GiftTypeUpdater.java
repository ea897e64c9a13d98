/*
 * Applies a gift type result to the list screen, running on the UI thread after GiftTypeCallback
 * posts it with runOnUiThread. It searches the result's types for typeId 570 and hands that type's
 * items to the activity's GiftItemAdapter. It then ends the pull-to-refresh animation, whether or
 * not a type matched.
 */
package unnamed;

import com.syteria.gift.business.model.GiftItemType;
import com.syteria.gift.business.model.GiftTypeResult;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class GiftTypeUpdater
  implements Runnable
{
  final QzoneGiftListActivity activity;
  final GiftTypeResult result;

  public GiftTypeUpdater(QzoneGiftListActivity activity, GiftTypeResult result)
  {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAbZlqNTIuj3efMHXM5fboiwzhZl1fWikq3L3SJ4qSYcovGR5tx0YEkwZHCZIjz8EX", 1);
    ArrayList itemTypes = this.result.getTypes();
    if ((itemTypes != null) && (!itemTypes.isEmpty()))
    {
      // only the first gift type with id 570 feeds the list
      for (int i = 0; i < itemTypes.size(); i++)
      {
        if ((itemTypes.get(i) != null) && (((GiftItemType)itemTypes.get(i)).typeId == 570))
        {
          if (this.activity.adapter != null)
          {
            // The cast assumes the activity's adapter is a GiftItemAdapter.
            GiftItemAdapter adapter = (GiftItemAdapter)this.activity.adapter;
            adapter.setItems(((GiftItemType)itemTypes.get(i)).items);
          }
          break;
        }
      }
    }
    // This step also runs for a null or empty type list, so a fetch with no matching type still
    // stops the refresh animation.
    if (this.activity.listView != null)
    {
      this.activity.listView.setRefreshing(false);
    }
  }
}
