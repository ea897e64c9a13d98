/*
 * A pool of reusable holders that pair a Drawable with a CommentPicArea. obtain takes a holder
 * from a shared list and recycle clears one and puts it back, both while holding a lock on the
 * list.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.CommentPicArea;

import java.util.LinkedList;

import mqq.app.MobileQQ;

public class CommentPicArgsPool
{
	static final int MAX_SIZE = 20;
	public Drawable drawable;
	public CommentPicArea picArea;
	final static LinkedList POOL = new LinkedList();

	static
	{
		int size = 0;
		// The loop runs for size 0 through 20, so the pool starts with 21 holders, one more than
		// MAX_SIZE.
		while(size <= MAX_SIZE)
		{
			++size;
			POOL.add(new CommentPicArgsPool());
		}
	}

	CommentPicArgsPool()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	/**
	 * 池为空时创建新对象
	 * @see CommentPicArgsPool#MAX_SIZE
	 */
	public static CommentPicArgsPool obtain()
	{
		CommentPicArgsPool result = null;
		synchronized (POOL) {
			result = (CommentPicArgsPool)POOL.poll();
		}
		return result == null ? new CommentPicArgsPool() : result;
	}
	
	static void recycle(CommentPicArgsPool args)
	{
		if(args != null)
		{
			// The fields are cleared before pooling, so a pooled holder keeps no drawable or area
			// reachable. Once the pool holds 20, any further holders are dropped.
			args.drawable = null;
			args.picArea = null;
			synchronized (POOL) {
				if(POOL.size() < MAX_SIZE)
				{
					POOL.add(args);
				}
			}
		}
	}
}
