/*
 * Keeps static registries for image tasks: taskMap maps each ImageKey to its registered task so
 * enableTask can find it, and decodeTasks maps cache-key hashes to decode tasks so they can all be
 * cancelled at once. A request count is also kept and logged. The single instance only gives
 * access to the decode-task methods.
 */
package unnamed;

import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.DecodeImageTask;
import com.tencent.component.media.image.DownloadImageTask;
import com.tencent.component.media.image.ImageKey;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class ImageTaskManager
{
	private static ConcurrentHashMap decodeTasks = new ConcurrentHashMap();
	private static ConcurrentHashMap taskMap = new ConcurrentHashMap();
	private static ImageTaskManager instance = new ImageTaskManager();
	private static long requestCount = 0L;

	public static ImageTaskManager getInstance()
	{
		return instance;
	}

	public static void register(ImageTask task)
	{
		if ((task != null) && (task.getKey() != null))
		{
			// A later task with an equal key replaces the earlier one.
			taskMap.put(task.getKey(), task);
		}
	}

	@Deprecated
	public static void unregister(ImageKey key)
	{
		if (key != null)
		{
			taskMap.remove(key);
		}
	}

	public static void enableTask(ImageKey key)
	{
		if (key != null)
		{
			ImageTask task = (ImageTask)taskMap.get(key);
			if (task != null)
				task.enable();
		}
	}

	public static void clearTasks()
	{
		taskMap.clear();
	}

	public void addDecodeTask(DecodeImageTask task)
	{
		synchronized (decodeTasks)
		{
			// Tasks whose keys share a cache-key hash overwrite each other, so only the last one
			// is cancelled later.
			decodeTasks.put(Integer.valueOf(task.getKey().getCacheKeyHash()), task);
		}
	}

	public void cancelAllDecodeTasks()
	{
		// addDecodeTask locks the same map, so no task can be added between the cancel loop and
		// clear and then be dropped uncancelled.
		synchronized (decodeTasks)
		{
			Set keys = ((AbstractMap)decodeTasks).keySet();
			if (keys != null)
			{
				Iterator iter = keys.iterator();

				if (iter != null)
				{
					while (iter.hasNext())
					{
						int di = ((Integer)iter.next()).intValue();
						DecodeImageTask dt = (DecodeImageTask)decodeTasks.get(Integer.valueOf(di));
						if (dt != null)
						{
							dt.cancel();
						}
					}
				}
			}
			decodeTasks.clear();
		}
	}

	public void cancelDownload(String key)
	{
		DownloadImageTask.getDownloader().cancel(key);
	}

	private ImageTaskManager()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public static void increaseRequestCount()
	{
		// Locking the class makes the change and its log one step, so each logged value matches
		// its own change.
		synchronized (ImageTaskManager.class)
		{
			requestCount += 1L;
			Log.i("ttt", "requestNum: " + requestCount);
		}
	}

	public static void decreaseRequestCount()
	{
		synchronized (ImageTaskManager.class)
		{
			requestCount -= 1L;
			Log.i("ttt", "requestNum: " + requestCount);
		}
	}
}
