/*
 * Handles taps on rows of the phone label list. A tap on row 0 starts
 * QZonePhoneLabelSettingCustomActivity for result with request code 1. The intent carries the
 * current label and preview texts, the icon, diy-memo and device values, and a list of the
 * editable entries. A tap on any other row moves the iChooseTag flag in the shared DeviceInfo
 * list, updates the selected label, icon URL and tip text, and redraws the adapter. A tap on an
 * op-mask-2 entry by a non-VIP user, or on a position past the list, does nothing. Any exception
 * is logged and the tap is otherwise dropped.
 */
package unnamed;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Iterator;

public class PhoneLabelItemClickListener implements AdapterView.OnItemClickListener
{
	public PhoneLabelItemClickListener(QzonePhoneLabelSetting labelSetting)
	{
		this.labelSetting = labelSetting;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVgNEcQAryaIESuBv6IHklsVCvSwBCIOHNVj2aDHq3xED70nzCxnQrZPhuoS71dLOo0urFXqqrI57f4+MyXpvBn7pe1jePEdXSNvWqkCf7JWBDjkOL1k19dZ4rwPz+MVS9", 0);
		try
		{
			// The adapter comes from the setting screen's reference; when it is null the tap is
			// ignored.
			LabelGridAdapter localAdapter = (LabelGridAdapter)QzonePhoneLabelSetting.accessAdapterRef(this.labelSetting).get();
			if (localAdapter != null)
			{
				DeviceInfo localDeviceInfo = (DeviceInfo)localAdapter.getItem(position);
				// Restricted entries (op mask 2) are only selectable by privileged users
				if (((localDeviceInfo == null) || (2 != localDeviceInfo.iOpMask) || (LoginData.getInstance().isQzoneVip())) && (position < QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).size()))
					if (position == 0)
					{
						// The icon, diy-memo and device extras use keys of the form constant + "_"
						// + uin. These are the same per-account keys that LocalConfig is read with
						// below.
						Intent localIntent = new Intent(this.labelSetting, QZonePhoneLabelSettingCustomActivity.class);
						localIntent.putExtra(QzonePhoneLabelSetting.NICK, QzonePhoneLabelSetting.getLabelView(this.labelSetting).getText());
						localIntent.putExtra(QzonePhoneLabelSetting.TIME, QzonePhoneLabelSetting.getPreviewView(this.labelSetting).getText());
						// While the custom entry is the chosen one, the values are taken from the
						// entry itself.
						if (localDeviceInfo.iChooseTag == 1)
						{
							localIntent.putExtra(QzonePhoneLabelSetting.PREF_KEY_ICON + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), localDeviceInfo.strDeviceIcon);
							localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), localDeviceInfo.strDiyMemo);
							try
							{
								// The first ";"-segment of strIdentifySqua is split on "=" and its
								// second part is used. For example, "strShow=Foo;strColor=" gives
								// "strShow=Foo", then ["strShow","Foo"], then "Foo". This matches
								// the format written below.
								String[] parts = localDeviceInfo.strIdentifySqua.split(";")[0].split("=");
								localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), parts[1]);
							}
							catch (Exception localException)
							{
								// If strIdentifySqua is null or its first segment has no "=", the
								// device extra falls back to the entry's tail.
								localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), localDeviceInfo.strDeviceTail);
							}
						}
						else
						{
							// Otherwise the per-account values saved in LocalConfig are used, each
							// defaulting to "".
							String str1 = LocalConfig.getString(QzonePhoneLabelSetting.PREF_KEY_ICON + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), "");
							String str2 = LocalConfig.getString(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), "");
							String str3 = LocalConfig.getString(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), "");
							// An empty saved diy memo is treated as nothing saved, so all three
							// extras come from the entry. Otherwise all three saved values are
							// sent together, even if the icon or device value is empty.
							if (str2.equals(""))
							{
								localIntent.putExtra(QzonePhoneLabelSetting.PREF_KEY_ICON + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), localDeviceInfo.strDeviceIcon);
								localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), localDeviceInfo.strDiyMemo);
								localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), localDeviceInfo.strDeviceTail);
							}
							else
							{
								localIntent.putExtra(QzonePhoneLabelSetting.PREF_KEY_ICON + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), str1);
								localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), str2);
								localIntent.putExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + "_" + QzonePhoneLabelSetting.getUin(this.labelSetting), str3);
							}
						}
						// Entries with iEditTag 1 are collected. Their strIdentifySqua is
						// rewritten in place as "strShow=<tail>;strColor=", so the change stays in
						// the shared list after the intent is built.
						Bundle localBundle = new Bundle();
						ArrayList localArrayList = new ArrayList();
						Iterator localIterator = QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).iterator();
						while (localIterator.hasNext())
						{
							DeviceInfo localDeviceInfo2 = (DeviceInfo)localIterator.next();
							if (localDeviceInfo2.iEditTag == 1)
							{
								localDeviceInfo2.strIdentifySqua = String.format("strShow=%s;strColor=", new Object[] { localDeviceInfo2.strDeviceTail });
								localArrayList.add(localDeviceInfo2);
							}
						}
						localBundle.putSerializable(QzonePhoneLabelSetting.PHONE_INFO_LIST, localArrayList);
						localIntent.putExtras(localBundle);
						this.labelSetting.startActivityForResult(localIntent, 1);
					}
					else
					{
						// The previous chosen flag is cleared using the adapter's selected index,
						// but only when that index is inside the list.
						int i = localAdapter.getSelectedIndex();
						if ((QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting) != null) && (i >= 0) && (i < QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).size()) && (i >= 0))
							((DeviceInfo)QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).get(i)).iChooseTag = 0;
						// The tapped entry becomes the chosen one, and its position is recorded as
						// the adapter's selected index.
						if (position < QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).size())
						{
							((DeviceInfo)QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).get(position)).iChooseTag = 1;
							localAdapter.setSelectedIndex(position);
							// A null tail, or one equal to NOT_SHOWN_TEXT, sets the label, icon
							// URL and tip to "".
							if ((localDeviceInfo != null) && (localDeviceInfo.strDeviceTail != null) && (!localDeviceInfo.strDeviceTail.equals(QzonePhoneLabelSetting.NOT_SHOWN_TEXT)))
							{
								QzonePhoneLabelSetting.accessSetSelectedLabel(this.labelSetting, localDeviceInfo.strDeviceTail);
								QzonePhoneLabelSetting.accessSetIconUrl(this.labelSetting, localDeviceInfo.strDeviceIcon);
								QzonePhoneLabelSetting.accessSetTip(this.labelSetting, QzonePhoneLabelSetting.accessSelectedLabel(this.labelSetting));
							}
							else
							{
								QzonePhoneLabelSetting.accessSetSelectedLabel(this.labelSetting, "");
								QzonePhoneLabelSetting.accessSetIconUrl(this.labelSetting, "");
								QzonePhoneLabelSetting.accessSetTip(this.labelSetting, "");
							}
							// The tip is then replaced with the result of accessBuildLabelText, so
							// the tip values set just above never remain.
							QzonePhoneLabelSetting.accessSetTip(this.labelSetting, QzonePhoneLabelSetting.accessBuildLabelText(this.labelSetting));
							// The redraw makes the rows pick up the moved iChooseTag flags.
							localAdapter.notifyDataSetChanged();
						}
					}
			}
		}
		catch (Exception localException)
		{
			// Casts, null entries and list lookups all end up here. The tap is logged under the
			// screen's tag and nothing else changes.
			QZLog.e("QzonePhoneLabelSetting", "onItemClick exception", localException);
		}
	}

	final QzonePhoneLabelSetting labelSetting;
}
