/*
 * Background job that restarts pending ImageLoader loads from local head image files. It reads two
 * parallel lists from an Intent, "uinList" and "headPathList", which are paired by index. For each
 * uin whose file is usable, it finds the pending keys that REQUEST_MATCHER matches against that
 * uin's load key. In the first request under each such key it sets the file path and name, then
 * restarts that load with startLoadFor. The job always returns null.
 */
package unnamed;

import android.content.Intent;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.thread.ThreadPool;
import com.syteria.util.MultiHashMap;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class HeadRefreshJob implements ThreadPool.Job {
    final ImageLoader loader;
    final Intent intent;

    public HeadRefreshJob(ImageLoader loader, Intent intent) {
        this.loader = loader;
        this.intent = intent;
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByLGX/I0pMhYvC8cClAMe46AItScxHGrjSMBzs+/p5QVj9vzlReu4aKjNAlHZ61TYJ0gQ4Q4jDceY4TTTSUENMpWSUYJqcI7dilj7ZXGZgo1WeK8D8/jFUvQ==",0);
        ArrayList<String> uinList = intent.getStringArrayListExtra("uinList");
        ArrayList<String> headPathList = intent.getStringArrayListExtra("headPathList");
        // Both lists must be present, non-empty and the same size, or the whole batch is skipped;
        // for example three uins with two paths changes nothing.
        if(uinList != null && !uinList.isEmpty() && headPathList != null && !headPathList.isEmpty() && uinList.size() == headPathList.size()) {
            int length = uinList.size();
            for(int i=0;i<length;++i) {
                String uin = uinList.get(i);
                String headPath = headPathList.get(i);
                File file = new File(headPath);
                // An unusable file only skips its own uin, whose pending requests are left
                // untouched.
                if(!ImageLoader.isFileUsable(file)) {
                    continue;
                }

                CacheKey cacheKey = ImageLoader.createLoadKey(uin,(ImageLoader.Options) null);
                MultiHashMap<CacheKey, ImageLoader.Request> requests = ImageLoader.getPendingRequests(loader);
                // Lookup through the matcher can return several pending keys, not just one equal
                // to cacheKey; null means nothing is pending for this uin.
                Collection<CacheKey> pendingKeys = requests.get(cacheKey, ImageLoader.REQUEST_MATCHER);
                if(pendingKeys == null) {
                    continue;
                }
                for(CacheKey pendingKey : pendingKeys) {
                    // The pending map is read again for each matched key, so a key whose requests
                    // have meanwhile been emptied or removed is skipped.
                    Collection<ImageLoader.Request> pendingRequests = ImageLoader.getPendingRequests(loader).get(pendingKey);
                    if(pendingRequests==null || pendingRequests.isEmpty()) {
                        continue;
                    }

                    // Only the first request under a key is changed and passed to startLoadFor;
                    // any others under the same key stay as they were.
                    ImageLoader.Request pendingRequest = pendingRequests.iterator().next();
                    pendingRequest.filePath = file.getAbsolutePath();
                    pendingRequest.cacheFileName = file.getName();
                    ImageLoader.startLoadFor(loader,pendingKey,pendingRequest);
                }
            }
        }

        return null;
    }
}
