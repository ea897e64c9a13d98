/*
 * Handles download-stage events for MessageQueueDownloadMultiplexTask. For codes 0, 1, 2, 11 and
 * 12 it unpacks an Object array whose element 0 is the lead task, finds the tasks waiting on the
 * same url, and dispatches the event to each non-null one and then to the lead. The payload
 * forwarded is element 1 for codes 0, 1 and 11, elements 1 to 3 for code 2, and nothing for code
 * 12. Code 1000 instead carries a task to start.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageTracer;
import com.tencent.component.media.image.MessageQueueDownloadMultiplexTask;

import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

@SuppressWarnings("unchecked")
public class DownloadMessageHandler extends Handler
{
	public DownloadMessageHandler(Looper looper)
	{
		super(looper);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			Object[] startInfo = (Object[])msg.obj;
			MessageQueueDownloadMultiplexTask multiplexTask = (MessageQueueDownloadMultiplexTask)startInfo[0];
			// Waiting tasks are grouped by the key's url here, while the decode handler groups
			// them by cache-key hash.
			List tasks = MessageQueueDownloadMultiplexTask.getWaitingTasks(multiplexTask.getKey().url);
			if (tasks != null)
			{
				Iterator iter = tasks.iterator();
				while (iter.hasNext())
				{
					// Entries are cast to ImageTask, so the list may hold any task subclass; null
					// entries are skipped.
					ImageTask task = (ImageTask)iter.next();
					if (task != null)
					{
						task.dispatchToChild(0, new Object[] { 
								startInfo[1] });
					}
				}
			}
			// The lead task is notified last, after every waiting task has had the event.
			multiplexTask.dispatchToChild(0, new Object[] { 
					startInfo[1] });
			break;

		case 1:
			Object[] progressInfo = (Object[])msg.obj;
			MessageQueueDownloadMultiplexTask list1 = (MessageQueueDownloadMultiplexTask)progressInfo[0];
			// tasks is reused from case 0: a switch body is one scope, so that declaration is
			// visible here even when case 0 did not run.
			tasks = MessageQueueDownloadMultiplexTask.getWaitingTasks(list1.getKey().url);
			if (tasks != null)
			{
				Iterator iter = tasks.iterator();
				while (iter.hasNext())
				{
					ImageTask task = (ImageTask)iter.next();
					if (task != null)
					{
						task.dispatchToChild(1, new Object[] { 
								progressInfo[1] });
					}
				}
			}
			list1.dispatchToChild(1, new Object[] { 
					progressInfo[1] });
			break;

		case 2:
			Object[] successInfo = (Object[])msg.obj;
			MessageQueueDownloadMultiplexTask list2 = (MessageQueueDownloadMultiplexTask)successInfo[0];
			tasks = MessageQueueDownloadMultiplexTask.getWaitingTasks(list2.getKey().url);
			if (tasks != null)
			{
				Iterator iter = tasks.iterator();
				while (iter.hasNext())
				{
					ImageTask task = (ImageTask)iter.next();
					if (task != null)
					{
						task.dispatchToChild(2, new Object[] { 
								successInfo[1], successInfo[2], successInfo[3] });
					}
				}
			}
			// Three payload elements are forwarded, so msg.obj must hold at least four.
			list2.dispatchToChild(2, new Object[] { 
					successInfo[1], successInfo[2], successInfo[3] });
			break;

		case 12:
			Object[] failedInfo = (Object[])msg.obj;
			MessageQueueDownloadMultiplexTask list12 = (MessageQueueDownloadMultiplexTask)failedInfo[0];
			tasks = MessageQueueDownloadMultiplexTask.getWaitingTasks(list12.getKey().url);
			if (tasks != null)
			{
				Iterator iter = tasks.iterator();
				while (iter.hasNext())
				{
					ImageTask task = (ImageTask)iter.next();
					if (task != null)
					{
						task.dispatchToChild(12, new Object[0]);
					}
				}
			}
			list12.dispatchToChild(12, new Object[0]);
			break;

		case 11:
			Object[] successCallbackInfo = (Object[])msg.obj;
			MessageQueueDownloadMultiplexTask list11 = (MessageQueueDownloadMultiplexTask)successCallbackInfo[0];
			tasks = MessageQueueDownloadMultiplexTask.getWaitingTasks(list11.getKey().url);
			if (tasks != null)
			{
				Iterator iter = tasks.iterator();
				while (iter.hasNext())
				{
					ImageTask task = (ImageTask)iter.next();
					if (task != null)
					{
						task.dispatchToChild(11, new Object[] { 
								successCallbackInfo[1] });
					}
				}
			}
			list11.dispatchToChild(11, new Object[] { 
					successCallbackInfo[1] });
			break;

		case 1000:
			MessageQueueDownloadMultiplexTask task = (MessageQueueDownloadMultiplexTask)msg.obj;
			// A multiplexed task is left alone; only a task for which isMultiplexed is false is
			// started here.
			if (!MessageQueueDownloadMultiplexTask.isMultiplexed(task))
			{
				if (task.getParent() != null)
				{
					// Preload keys are not traced, but their parent is still executed.
					if (!task.getKey().isPreload)
					{
						ImageTracer.trace(task.getKey().url);
					}
					task.getParent().execute();
					return;
				}
				// With no parent to run, the task's url is sent on as a code-1 event instead.
				task.dispatchToChild(1, new Object[] { 
						task.getKey().url });
			}
			break;

		}
	}
}
