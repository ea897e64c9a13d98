package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.component.BriefInfoPanel;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

/**
 * Handles items in the brief info action sheet: 220 opens a home page, 221 starts the page.
 */
public class BriefInfoActionClickListener
	implements View.OnClickListener
{
	final BriefInfoPanel panel;

	public BriefInfoActionClickListener(BriefInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		// The sheet is dismissed first for every id, including ones with no action.
		if (BriefInfoPanel.getActionSheetDialog(this.panel) != null) {
			BriefInfoPanel.getActionSheetDialog(this.panel).dismiss();
		}
		switch (Integer.valueOf(view.getId()))
		{
		case 220:
			// When the entry is disabled, the plain user home opens.
			if (!QZoneUserHomeEntryLogic.isEntryEnabled(this.panel.getUin()))
			{
				QZoneJumpExternalManager.jumpToUserHome(BriefInfoPanel.getActivity(this.panel), this.panel.getUin(), -1);
				return;
			}
			// A usable id must be non-null, non-empty and not "-1" for the nameplate check; the
			// user home (the screen, which takes no facade id) opens otherwise.
			if ((this.panel.facadeDecorator != null) && (this.panel.facadeDecorator.userInfo != null) && (!"-1".equals(this.panel.facadeDecorator.userInfo.strId)) && (!TextUtils.isEmpty(this.panel.facadeDecorator.userInfo.strId)))
			{
				// When the nameplate flag is "1", the nameplate page opens instead of the home page.
				if ((BriefInfoPanel.getText2(this.panel) != null) && (BriefInfoPanel.getText2(this.panel).equals("1")))
				{
					QZoneJumpUrlManager.openContentUrl(com.syteria.app.QzoneAppConstants.VIP_NAMEPLATE_URL);
					return;
				}
				QZoneJumpExternalManager.jumpToUserHome(BriefInfoPanel.getActivity(this.panel), this.panel.getUin(), -1);
				return;
			}
			QZoneJumpExternalManager.jumpToUserHome(BriefInfoPanel.getActivity(this.panel), this.panel.getUin(), -1);
			return;
		case 221:
			BriefInfoPanel.getActivity(this.panel).onPageStart();
			return;
		default:
		}
	}
}
