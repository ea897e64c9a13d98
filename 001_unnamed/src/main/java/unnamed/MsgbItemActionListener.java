/*
 * On click, posts message 23, carrying the uin of the row's user, to the host handler of the held
 * row data.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.homepage.ui.component.AppListMsgbData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MsgbItemActionListener implements View.OnClickListener
{
	final AppListMsgbData msgbData;

	public MsgbItemActionListener(AppListMsgbData msgbData)
	{
		this.msgbData = msgbData;
	}

	@Override
	public void onClick(View view)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lyCDJprk0t4k/yW5RADTFMpkr2k80oG8QFQzGAHq0x/ba+lzXq9F/v09Bc8FTIsWiLjpNwgIMyNnNt4hxw68cKu", 0);
		// Message.obtain takes a message from the platform pool instead of allocating a new one.
		Message localMessage = Message.obtain();
		localMessage.what = 23;
		// The row's user must be set before a click, or reading its uin fails.
		localMessage.obj = AppListMsgbData.getUser(this.msgbData).uin;
		// The message is delivered later on the handler's thread, not inside this click.
		AppListMsgbData.getHostHandler(this.msgbData).sendMessage(localMessage);
	}
}
