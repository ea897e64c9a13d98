/*
 * Forwards a tapped row's position to the activity's handleItemClick with the flag false. It
 * implements the listener of the AdapterView imported here, not android.widget.AdapterView, so it
 * must be attached to that widget type.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.AdapterView;

public class MsgbListItemClickListener
  implements AdapterView.OnItemClickListener
{
	final QzoneMsgbListActivity activity;

	public MsgbListItemClickListener(QzoneMsgbListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmY3N5N9lpjtSZKN3ztrXrAJFGtYCOe/M9xv5zUQah3Pd/j4zJem8Gful7WN48R1dI29aqQJ/slYEOOQ4vWTX11nivA/P4xVL0=", 1);
		// The position is passed on unchanged, and the id is not used.
		QzoneMsgbListActivity.handleItemClick(this.activity, position, false);
	}
}
