/*
 * Keeps the photo adapter's URL list in step with its single pending URL as image loads finish. If
 * a failed load's URL matches the pending URL, that URL is dropped from the list, the adapter is
 * refreshed and a resource message is toasted. If a successful load's URL matches, the remote URL
 * is replaced by its local cache path when one exists. Start and progress events are only logged.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.cache.CacheManager;

import mqq.app.MobileQQ;

public class AsyncImageAdapterListener
  implements AsyncImageable.AsyncImageListener
{
  /**
   * The adapter whose pending URL and image URL list both result callbacks read and change.
   */
  final DynamicPhotoAdapter adapter;

  public AsyncImageAdapterListener(DynamicPhotoAdapter adapter)
  {
    this.adapter = adapter;
    // When the static flag is set, the class literal makes the runtime load MobileQQ, and the
    // returned name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onLoadFailed(AsyncImageable paramAsyncImageable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv8+i272LLU5CHpg/+9MjKRTJRJyVai5hwmMAAmMd5XoYN2DWMBgfXcTL18Mh2QhR1Qvp1v8ewq9QNdshGY9DCX3SOn8CQUopXWRT+pA85B0y7CGq1gjpVH");
    String str;
    // Only AsyncMarkImageView exposes the failed URL, so other image views produce no change.
    if ((paramAsyncImageable instanceof AsyncMarkImageView)) {
      str = ((AsyncMarkImageView)paramAsyncImageable).getFailedUrl();
      // All three checks must pass. A null URL, a URL other than the pending one, or a pending URL
      // already gone from the list leaves the list alone, so a second failure event for the same
      // URL removes nothing.
      if ((str != null) && (str.equals(DynamicPhotoAdapter.getPendingUrl(this.adapter))) && (DynamicPhotoAdapter.getImageUrls(this.adapter).contains(DynamicPhotoAdapter.getPendingUrl(this.adapter))))
      {
        DynamicPhotoAdapter.getImageUrls(this.adapter).remove(DynamicPhotoAdapter.getPendingUrl(this.adapter));
        this.adapter.notifyDataSetChanged();
        ToastUtil.show(BaseApplication.getContext().getResources().getText(2131366643));
      }
    }
  }

  @Override
  public void onLoadProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv8+i272LLU5CHpg/+9MjKRTJRJyVai5hwmMAAmMd5XoYN2DWMBgfXcTL18Mh2QhR1Qvp1v8ewq9Qa16Hl8SVKfa8o/acAweLCyXJuwRVvkbk0PHn1p5UjSLsIarWCOlUc=");
  }

  @Override
  public void onLoadStart(AsyncImageable paramAsyncImageable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv8+i272LLU5CHpg/+9MjKRTJRJyVai5hwmMAAmMd5XoYN2DWMBgfXcTL18Mh2QhR1Qvp1v8ewq9erJpavmeYuicPHn4e+Wo84ltInTYZIGep4rwPz+MVS9");
  }

  @Override
  public void onLoadSuccess(AsyncImageable paramAsyncImageable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv8+i272LLU5CHpg/+9MjKRTJRJyVai5hwmMAAmMd5XoYN2DWMBgfXcTL18Mh2QhR1Qvp1v8ewq9ZW9xhJUqGYc3SOn8CQUopXWRT+pA85B0y7CGq1gjpVH");
    if ((paramAsyncImageable instanceof AsyncMarkImageView))
    {
      String str = ((AsyncMarkImageView)paramAsyncImageable).getLoadedUrl();
      // Matching works as in onLoadFailed, but uses the URL that loaded.
      if ((str != null) && (str.equals(DynamicPhotoAdapter.getPendingUrl(this.adapter))) && (DynamicPhotoAdapter.getImageUrls(this.adapter).contains(DynamicPhotoAdapter.getPendingUrl(this.adapter))))
      {
        DynamicPhotoAdapter.getImageUrls(this.adapter).remove(DynamicPhotoAdapter.getPendingUrl(this.adapter));
        // The cache path is looked up with the pending URL, which equals the loaded URL at this
        // point.
        str = CacheManager.getCachedPath(DynamicPhotoAdapter.getContext(this.adapter), DynamicPhotoAdapter.getPendingUrl(this.adapter));
        // If no cache path is found, the remote entry stays removed and nothing replaces it.
        if (!TextUtils.isEmpty(str)) {
          DynamicPhotoAdapter.getImageUrls(this.adapter).add(str);
        }
        // The refresh runs whether or not a cache path was added, so the grid always reflects the
        // removal.
        this.adapter.notifyDataSetChanged();
      }
    }
  }
}
