/*
 * Shows two on/off switches and keeps them in step with a server setting. The start-up state comes
 * from per-account local config, where a stored 0 (also the default) means on; after that, a
 * SwitchStateLoadTask runs on the "BackGround_HandlerThread". A 1000083 reply sets both switches
 * to the server's values. A user toggle sends setSwitch with bit 1 or 4 and 0 for on or 1 for off,
 * and a failed 1000084 reply that carries a mask flips the matching switches back.
 */
package com.syteria.personalize;

import android.os.Bundle;
import android.os.Message;
import android.widget.CompoundButton;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.personalize.business.QZonePersonalizeService;
import com.syteria.personalize.business.QZonePersonalizeService.CustomSwitchData;
import com.tencent.widget.Switch;

import cooperation.qzone.LocalMultiProcConfig;

import unnamed.SwitchStateLoadTask;
import com.syteria.R;

public class QZonePersonalizeSwitchActivity extends QZoneTitleBarActivity implements CompoundButton.OnCheckedChangeListener
{
	public static final String KEY_PREFIX = "key_personalize_prefix";
	/**
	 * Each key is the prefix plus the id, for example "key_personalize_prefix_18", and is read per
	 * account in loadSwitchStates.
	 */
	public static final String KEY_SWITCH_18 = KEY_PREFIX + "_18";
	public static final String KEY_SWITCH_19 = KEY_PREFIX + "_19";
	
	public static final int SWITCH_ID_18 = 18;
	public static final int SWITCH_ID_19 = 19;
	
	/**
	 * Gets bit 1 from the primary switch and bit 2 from the secondary in onCheckedChanged.
	 */
	private int changeMask;
	
	private Switch primarySwitch;
	private Switch secondarySwitch;
	
	/**
	 * Becomes true on the first checked-change callback and is never reset here.
	 */
	private boolean userChanged;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qz_layout_personalize_switch);
		initViews();
		loadSwitchStates();
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	protected void onHandleMessage(Message msg)
	{
	    super.onHandleMessage(msg);
        QZoneResult result = QZoneResult.fromMessage(msg);
        switch (msg.what)
        {
        case 1000083:
            QZonePersonalizeService.CustomSwitchData switchData = (QZonePersonalizeService.CustomSwitchData)result.getData();
            if (switchData != null)
            {
                // The listeners are detached while the server state is applied, so these
                // setChecked calls do not send setSwitch back; they are reattached afterwards.
                primarySwitch.setOnCheckedChangeListener(null);
                secondarySwitch.setOnCheckedChangeListener(null);
                primarySwitch.setChecked(switchData.feedSkinEnabled);
                secondarySwitch.setChecked(switchData.avatarEnabled);
                primarySwitch.setOnCheckedChangeListener(this);
                secondarySwitch.setOnCheckedChangeListener(this);
            }
            break;
        case 1000084:
            // Only a failed result that carries a mask is acted on: bit 1 reverts the primary
            // switch and bit 4 the secondary, so mask 5 reverts both. The listeners are again
            // detached, so the revert is not sent.
            if (!result.isSuccess() && result.getData() != null)
            {
                int mask = (Integer)result.getData();
                if ((mask & 1) != 0)
                {
                    primarySwitch.setOnCheckedChangeListener(null);
                    boolean on = primarySwitch.isChecked();
                    primarySwitch.setChecked(!on);
                    primarySwitch.setOnCheckedChangeListener(this);
                }
                if ((mask & 4) != 0)
                {
                    secondarySwitch.setOnCheckedChangeListener(null);
                    boolean on = secondarySwitch.isChecked();
                    secondarySwitch.setChecked(!on);
                    secondarySwitch.setOnCheckedChangeListener(this);
                }
            }
            break;
        default:
            break;
        }
	}
	
	private void initViews()
	{
		setTitle(R.string.personal_invoke_switch);
		if (leftButton != null)
		{
			leftButton.setText(R.string.back);
		}
		
		primarySwitch = (Switch) findViewById(R.id.switch_18);
		primarySwitch.setId(R.id.switch_18);
		
		secondarySwitch = (Switch) findViewById(R.id.switch_19);
		secondarySwitch.setId(R.id.switch_19);
	}
	
	@Override
	protected boolean onBackEvent()
	{
		return super.onBackEvent();
	}

	private void loadSwitchStates()
	{
		// A stored value of 0, which is also the default when nothing is stored, means checked;
		// any other value means unchecked.
		primarySwitch.setChecked(LocalMultiProcConfig.getInt(KEY_SWITCH_18, 0, LoginData.getInstance()
		        .getUin()) == 0);
		secondarySwitch.setChecked(LocalMultiProcConfig.getInt(KEY_SWITCH_19, 0, LoginData.getInstance()
				.getUin()) == 0);
		QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(
		        new SwitchStateLoadTask(this));
		// The listeners are attached only after the local state is applied, so loading does not
		// trigger setSwitch.
		primarySwitch.setOnCheckedChangeListener(this);
		secondarySwitch.setOnCheckedChangeListener(this);
	}
	
	private void setPrimarySwitch(boolean enable)
	{
		// The first argument, 1 here and 4 for the secondary switch, is the bit that the failure
		// reply reports. The on state is sent as 0, matching the local config, and the reply comes
		// to this activity's handler.
		QZonePersonalizeService.getInstance().setSwitch(1, enable ? 0 : 1, 0, getHandler());
	}
	
	private void setSecondarySwitch(boolean enable)
	{
	    QZonePersonalizeService.getInstance().setSwitch(4, 0, enable ? 0 : 1, getHandler());
	}
	
	private void onPlaceholderToggle(boolean on)
	{
	    
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean open)
	{
		userChanged = true;
		if (buttonView == primarySwitch)
		{
			setPrimarySwitch(open);
			changeMask |= 1;
		}
		else if (buttonView == secondarySwitch)
		{
			setSecondarySwitch(open);
			changeMask |= 2;
		}
	}
}
