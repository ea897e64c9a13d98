/*
 * Receives decode-stage events for MessageQueueDecodeMultiplexTask and fans each one out to every
 * task waiting on the same cache-key hash, then to the lead task. For codes 8, 9, 11 and 13,
 * msg.obj is an Object array whose element 0 is the lead task and the rest is the payload, and
 * each receiver passes the event to its child through dispatchToChild. Code 1000 carries a task to
 * start through its parent, or to finish when it has none.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.ImageTracer;
import com.tencent.component.media.image.MessageQueueDecodeMultiplexTask;

import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class DecodeMessageHandler extends Handler
{
	public DecodeMessageHandler(Looper looper)
	{
		super(looper);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1000:
			MessageQueueDecodeMultiplexTask task = (MessageQueueDecodeMultiplexTask)msg.obj;
			// Multiplexed tasks are skipped; only a task for which isMultiplexed is false is
			// started or finished here.
			if (!MessageQueueDecodeMultiplexTask.isMultiplexed(task))
			{
				ImageTracer.traceDecode(task.getKey().url);
				if (task.getParent() != null)
				{
					ImageTracer.trace(task.getKey().url);
					// Returns right after starting the parent, so MSG_DONE is sent only when there
					// is no parent to run.
					task.getParent().execute();
					return;
				}
				task.dispatchToChild(ImageTask.MSG_DONE, new Object[0]); 
			}
			break;

		case 8:
			Object[] array8 = (Object[])msg.obj;
			MessageQueueDecodeMultiplexTask list8 = (MessageQueueDecodeMultiplexTask)array8[0];
			// Waiting tasks are looked up by the lead's cache-key hash; a null list means none
			// wait, and null entries in it are skipped.
			List tasks8 = MessageQueueDecodeMultiplexTask.getWaitingTasks(list8.getKey().getCacheKeyHash());
			if (tasks8 != null)
			{
				Iterator i8 = tasks8.iterator();
				while (i8.hasNext())
				{
					MessageQueueDecodeMultiplexTask t8 = (MessageQueueDecodeMultiplexTask)i8.next();
					if (t8 != null)
					{
						t8.dispatchToChild(ImageTask.MSG_DECODE, 
								new Object[] { array8[1], array8[2], array8[3], array8[4], array8[5], array8[6] });
					}
				}
			}
			// The lead task gets the event after every waiting task, and each receives the same
			// six payload elements, array8[1] to array8[6], so msg.obj must hold at least seven
			// elements.
			list8.dispatchToChild(ImageTask.MSG_DECODE, 
					new Object[] { array8[1], array8[2], array8[3], array8[4], array8[5], array8[6] });

			break;

		case 9:
			Object[] array9 = (Object[])msg.obj;
			MessageQueueDecodeMultiplexTask list9 = (MessageQueueDecodeMultiplexTask)array9[0];
			List tasks9 = MessageQueueDecodeMultiplexTask.getWaitingTasks(list9.getKey().getCacheKeyHash());
			if (tasks9 != null)
			{
				Iterator i9 = tasks9.iterator();
				while (i9.hasNext())
				{
					MessageQueueDecodeMultiplexTask t9 = (MessageQueueDecodeMultiplexTask)i9.next();
					if (t9 != null)
					{
						t9.dispatchToChild(ImageTask.MSG_DONE, new Object[0]);
					}
				}
			}
			// Code 9 carries no payload, so only element 0 of the array is read.
			list9.dispatchToChild(ImageTask.MSG_DONE, new Object[0]);
			
			break;			

		case 11:
			Object[] array11 = (Object[])msg.obj;
			MessageQueueDecodeMultiplexTask list11 = (MessageQueueDecodeMultiplexTask)array11[0];
			List tasks11 = MessageQueueDecodeMultiplexTask.getWaitingTasks(list11.getKey().getCacheKeyHash());
			if (tasks11 != null)
			{
				Iterator i11 = tasks11.iterator();
				while (i11.hasNext())
				{
					MessageQueueDecodeMultiplexTask t11 = (MessageQueueDecodeMultiplexTask)i11.next();
					if (t11 != null)
					{
						t11.dispatchToChild(ImageTask.MSG_ON_SUCCESS, new Object[] { array11[1] });
					}
				}
			}
			// Element 1 is the only payload forwarded as MSG_ON_SUCCESS.
			list11.dispatchToChild(ImageTask.MSG_ON_SUCCESS, new Object[] { array11[1] });
			break;

		case 13:
			Object[] array13 = (Object[])msg.obj;
			MessageQueueDecodeMultiplexTask list13 = (MessageQueueDecodeMultiplexTask)array13[0];
			List tasks13 = MessageQueueDecodeMultiplexTask.getWaitingTasks(list13.getKey().getCacheKeyHash());
			if (tasks13 != null)
			{
				Iterator i13 = tasks13.iterator();
				while (i13.hasNext())
				{
					MessageQueueDecodeMultiplexTask t13 = (MessageQueueDecodeMultiplexTask)i13.next();
					if (t13 != null)
					{
						t13.dispatchToChild(ImageTask.MSG_ON_CANCEL, new Object[0]);
					}
				}
			}
			list13.dispatchToChild(ImageTask.MSG_ON_CANCEL, new Object[0]);
			break;

		}
	}
}
