/*
 * Forwards a click from a ViewArea to the click listener held by the SubAreaShell. It passes the
 * shell, not the area, along with the clicked cell, and does nothing when the shell has no
 * listener.
 */
package unnamed;

public class SubAreaClickRelay implements com.syteria.feed.ui.comment.ViewArea.OnAreaClickedListener
{
	final com.syteria.feed.ui.comment.SubAreaShell subAreaShell;
	
	public SubAreaClickRelay(com.syteria.feed.ui.comment.SubAreaShell subAreaShell)
	{
		super();
		this.subAreaShell = subAreaShell;
		return;
	}
	
	@Override
	public void onAreaClicked(com.syteria.feed.ui.comment.ViewArea area, com.syteria.widget.textwidget.TextCell cell)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKcegim5qJCoQ/SGkzjheXAL9kYlZ+jdmMiZdkaxxqdNDXhPOwwoEfl/QLlZ/v1NPvUXllxDMmrUnYrRkOgIJ2o9", 0);
		// The listener is fetched twice, once for the null check and once for the call, both times
		// with the shell as the argument.
		if (this.subAreaShell.getClickListener(this.subAreaShell) != null) {
			this.subAreaShell.getClickListener(this.subAreaShell).onAreaClick(this.subAreaShell, cell);
		}
		return;
	}
}
