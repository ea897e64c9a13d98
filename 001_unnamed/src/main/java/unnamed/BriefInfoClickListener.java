/*
 * Opens one of three action sheets when the brief info panel is clicked. The sheet depends on the
 * user-home entry check and on the facade user info's nameplate flag. With entry enabled but no
 * usable facade info, it starts the activity's page instead.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.component.BriefInfoPanel;

import mqq.app.MobileQQ;

public class BriefInfoClickListener
	implements View.OnClickListener
{
	final BriefInfoPanel panel;

	public BriefInfoClickListener(BriefInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		if (QZoneUserHomeEntryLogic.isEntryEnabled(this.panel.getUin()))
		{
			if ((this.panel.facadeDecorator == null) || (this.panel.facadeDecorator.userInfo == null))
			{
				BriefInfoPanel.getActivity(this.panel).onPageStart();
				return;
			}
			// Only the exact id "-1" is turned away here; an empty id still goes on to the
			// nameplate lookup.
			if ("-1".equals(this.panel.facadeDecorator.userInfo.strId))
			{
				BriefInfoPanel.getActivity(this.panel).onPageStart();
				return;
			}
			// A missing "isNameplate" key stores null, which the check below treats the same as
			// any value other than "1".
			BriefInfoPanel.setText(this.panel, this.panel.facadeDecorator.userInfo.mapExtInfo.get("isNameplate"));
			if ((BriefInfoPanel.getText2(this.panel) != null) && (BriefInfoPanel.getText2(this.panel).equals("1")))
			{
				this.panel.showActionSheet(2131564605);
				return;
			}
			this.panel.showActionSheet(2131564604);
			return;
		}
		this.panel.showActionSheet(2131564603);
	}
}
