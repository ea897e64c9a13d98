/*
 * Applies view updates for multi-picture areas on the given looper's thread. Messages with a null
 * obj are dropped. Code 1 invalidates a SubArea, code 2 requests its layout, and code 3 hands a
 * held drawable, with arg1 and arg2, to its area before releasing the holder. Other codes are
 * ignored.
 */
package unnamed;

public final class FeedMultiPicMessageHandler extends com.syteria.common.business.thread.BaseHandler
{
	
	public FeedMultiPicMessageHandler(android.os.Looper looper)
	{
		super(looper);
		return;
	}
	
	@Override
	public void handleMessage(android.os.Message message)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKfHxGpzsWdNnQCi4dkwNXHNYuY3CTMG3Sd/ReogXm5vTLsCg5tjnDlqaYUJdcXWP28=", 0);
		if (message.obj != null) {
			switch (message.what) {
				case 1:
					com.syteria.feed.ui.comment.SubArea subArea = ((com.syteria.feed.ui.comment.SubArea) message.obj);
					subArea.invalidate();
					break;
				case 2:
					((com.syteria.feed.ui.comment.SubArea) message.obj).requestLayout();
					break;
				case 3:
					com.syteria.feed.ui.component.FeedMultiPicArea.DrawableHolder holder = ((com.syteria.feed.ui.component.FeedMultiPicArea.DrawableHolder) message.obj);
					com.syteria.feed.ui.component.FeedMultiPicArea.setDrawable(holder.area, message.arg1, message.arg2, holder.drawable);
					// Released only after its drawable has been handed over, so the holder's
					// fields must not be read after this line.
					com.syteria.feed.ui.component.FeedMultiPicArea.DrawableHolder.release(holder);
					break;
			}
		}
		return;
	}
}
