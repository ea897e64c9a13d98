/*
 * Forwards a long click from a ViewArea to the long-click listener held by the SubAreaShell,
 * passing the shell in place of the area. Nothing happens when the shell returns no listener.
 */
package unnamed;

public class SubAreaLongClickRelay implements com.syteria.feed.ui.comment.ViewArea.OnAreaLongClickedListener
{
	final com.syteria.feed.ui.comment.SubAreaShell subAreaShell;
	
	public SubAreaLongClickRelay(com.syteria.feed.ui.comment.SubAreaShell subAreaShell)
	{
		super();
		this.subAreaShell = subAreaShell;
		return;
	}
	
	@Override
	public void onAreaLongClicked(com.syteria.feed.ui.comment.ViewArea area)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ/SGkzjheXALgn31DJvWPa4j2Je+beYbj8KemhNeoSjUU6t7xueSXGnbAaKGnKN9zQ==", 0);
		// The listener is looked up twice, once to check it for null and once to call it.
		if (this.subAreaShell.getLongClickListener(this.subAreaShell) != null) {
			this.subAreaShell.getLongClickListener(this.subAreaShell).onAreaLongClick(this.subAreaShell);
		}
		return;
	}
}
