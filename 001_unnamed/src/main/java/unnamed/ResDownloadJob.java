/*
 * Thread pool job that starts downloading one resource entry's URL to its local path through the
 * manager's downloader. Completion is reported to the manager's download listener, not to this
 * job.
 */
package unnamed;

import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.ResEntry;
import com.tencent.component.network.utils.thread.ThreadPool;

import mqq.app.MobileQQ;

public class ResDownloadJob
  implements ThreadPool.Job<Object>
{
  final ResDownloadManger manager;
  final ResEntry entry;

  public ResDownloadJob(ResDownloadManger manager, ResEntry entry)
  {
    this.manager = manager;
    this.entry = entry;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public Object run(ThreadPool.JobContext paramJobContext)
  {
    // A URL that is not a network URL returns here with no download started and no callback to the
    // entry's listener.
    if (URLUtil.isNetworkUrl(this.entry.url))
    {
      String str = ResDownloadManger.getLocalPath(this.entry.url);
      ResDownloadManger.getDownloader(this.manager).download(this.entry.url, str, true, ResDownloadManger.getListener(this.manager));
    }
    // Always null; download outcomes arrive only through the listener.
    return null;
  }
}
