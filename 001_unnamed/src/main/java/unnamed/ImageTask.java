package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageTaskAttribute;

import mqq.app.MobileQQ;

/**
 * 实现图片加载的步骤封装
 */
public abstract class ImageTask
{
	protected static final int MSG_START = 0;
	protected static final int MSG_PROGRESS = 1;
	protected static final int MSG_SUCCESS = 2;
	protected static final int MSG_FAILED = 3;
	protected static final int MSG_CANCEL = 4;
	protected static final int MSG_RECYCLE = 5;

	protected static final int MSG_DECODE_CACHE = 6;
	protected static final int MSG_DOWNLOAD = 7;
	protected static final int MSG_DECODE = 8;
	protected static final int MSG_DONE = 9;

	protected static final int MSG_ON_SUCCESS = 11;
	protected static final int MSG_ON_FAILED = 12;
	protected static final int MSG_ON_CANCEL = 13;	

	// 任务默认优先级
	protected static final int DEFAULT_PRIORITY = 200;

	// task debug
	protected static boolean debugEnabled = true;
	protected static int priority = DEFAULT_PRIORITY;

	// Subclasses keep recycled instances in a free list of their own, prefilled with
	// initialPoolSize tasks when the class loads.
	protected static boolean poolEnabled = true;
	protected static int initialPoolSize = 20;

	protected ImageTask parent = null;
	protected ImageTask child = null;

	protected ImageKey key = null;
	protected ImageTaskAttribute attribute = null;

	/**
	 * A null key leaves every field null, so isEnabled reports true and enable does nothing.
	 */
	public ImageTask(ImageKey key)
	{
		if (key != null)
		{
			parent = null;
			this.key = key;
			this.attribute = new ImageTaskAttribute();
			this.child = null;
		}
	}

	/**
	 * Links this task below parent, sharing its key and attribute object, so enabling any task in
	 * the chain enables all of them.
	 */
	public ImageTask(ImageTask parent)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		if (parent != null)
		{
			this.parent = parent;
			this.key = parent.key;
			this.attribute = parent.attribute;
			this.child = null;
			// Any child the parent already had is replaced without being detached.
			parent.child = this;
		}
	}

	public abstract void execute();

	/**
	 * What the task does with an event (state or result) reported to it by the task it wraps. A
	 * task that does not handle events passes them on down the chain; the last task drops them.
	 */
	protected void handleMessage(int msg, Object... args)
	{
		notifyState(msg, args);
	}

	protected void handleEvent(int msg, Object... args)
	{
		handleMessage(msg, args);
	}
	
	/**
	 * Reports this task's state (start, failed, done, progress, or a result of its own) to the
	 * task wrapping it: events travel one step down the chain (from the task doing the work
	 * towards the one handing results to the caller), and a task with no child drops them.
	 */
	public void notifyState(int state, Object... args)
	{
		if (child != null)
		{
			child.handleEvent(state, args);
		}
	}

	public void dispatchToChild(int msg, Object... args)
	{
		if (child != null)
		{
			child.handleEvent(msg, args);
		}
	}

	protected void reset()
	{
		parent = null;
		child = null;
		key = null;
		attribute = null;
	}

	/**
	 * Unlike the constructor, a null parent throws here.
	 */
	protected void attachTo(ImageTask parent)
	{
		this.parent = parent;
		this.key = parent.key;
		this.attribute = parent.attribute;
		this.child = null;
		parent.child = this;
	}

	/**
	 * Starts a new chain root with a fresh attribute, unlinking the parent but leaving the old
	 * parent's child pointing here.
	 */
	protected void setKey(ImageKey key)
	{
		parent = null;
		this.key = key;
		this.attribute = new ImageTaskAttribute();
		this.child = null;
	}

	/**
	 * A pooled task taken again: linked below parent, as the ImageTask(ImageTask) constructor does.
	 */
	protected void reuse(ImageTask parent)
	{
		attachTo(parent);
	}

	/**
	 * A pooled task taken again as the root of a chain for key.
	 */
	protected void reuse(ImageKey key)
	{
		setKey(key);
	}

	/**
	 * Unlinks the task; pooling subclasses then put it back in their free list.
	 */
	public void recycle()
	{
		reset();
	}

	public ImageKey getKey()
	{
		return key;
	}

	public ImageTask getParent()
	{
		return parent;
	}

	public ImageTask getChild()
	{
		return child;
	}

	public boolean isEnabled()
	{
		// A task with no attribute, whether reset or built from a null key, counts as enabled.
		return attribute != null ? attribute.enabled : true;
	}

	public void enable()
	{
		if (attribute != null)
		{
			attribute.enabled = true;
		}
	}

	public void onCancel()
	{
	}
}
