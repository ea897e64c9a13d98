/*
 * Builds the task chain for an image key by its type: type 3 downloads only, type 1 fetches from
 * cache and decodes, and type 2 adds a download below the decode. Each obtain receives the task
 * built before it, so the key-based task is innermost and RecycleResourceTask, which is returned,
 * is outermost. Any other type returns null.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.CancelableDecodeImageTask;
import com.tencent.component.media.image.DownloadImageTask;
import com.tencent.component.media.image.FetchCachedImageTask;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.MessageQueueDecodeMultiplexTask;
import com.tencent.component.media.image.MessageQueueDownloadMultiplexTask;
import com.tencent.component.media.image.RecycleResourceTask;
import com.tencent.component.media.image.UICallbackTask;

import mqq.app.MobileQQ;

public class ImageTaskFactory
{
	private static Context appContext = ImageManagerEnv.getContext();

	ImageTaskFactory()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public static ImageTask createTask(ImageKey key)
	{
		ImageTask task = null;

		if (key.type == 3)
		{
			// Type 3 has no FetchCachedImageTask or decode task in its chain.
			task = RecycleResourceTask.obtain(UICallbackTask.obtain(MessageQueueDownloadMultiplexTask.obtain(DownloadImageTask.obtain(key))));
		}
		else if (key.type == 1)
		{
			task = RecycleResourceTask.obtain(UICallbackTask.obtain(FetchCachedImageTask.obtain(MessageQueueDecodeMultiplexTask.obtain(CancelableDecodeImageTask.obtain(key)))));
		}
		else if (key.type == 2)
		{
			// This is type 1's chain with the download pair added innermost, below the decode
			// pair.
			task = RecycleResourceTask.obtain(UICallbackTask.obtain(FetchCachedImageTask.obtain(MessageQueueDecodeMultiplexTask.obtain(CancelableDecodeImageTask.obtain(MessageQueueDownloadMultiplexTask.obtain(DownloadImageTask.obtain(key)))))));
		}

		return task;
	}
}
