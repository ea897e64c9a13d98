/*
 * Renders each DeviceInfo in the setting screen's shared list as a row. Row 0 is a custom entry:
 * its name view shows the fixed text "自定义", and its hint view shows the entry's tail next to a
 * visible arrow. Every other row shows its tail in the name view. Entries with iChooseTag 1 get
 * the accent color and a visible check icon, and they update selectedPosition while being drawn.
 * Entries with iOpMask 2 get a separate color for users without Qzone VIP. Rows are recycled
 * through a ViewHolder kept in each view's tag, and currentView and holder always refer to the row
 * built by the latest getView call.
 */
package unnamed;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LabelAdapter extends BaseAdapter {
	/**
	 * Overwritten on every getView call, so it names the last row built, not a particular
	 * position.
	 */
	private View currentView;
	private ViewHolder holder;
	final QzonePhoneLabelSetting labelSetting;
	/**
	 * -1 means no chosen entry has been drawn yet. getView sets it whenever it draws an entry with
	 * iChooseTag 1, so it follows the chosen row that was drawn most recently.
	 */
	private int selectedPosition = -1;

	public LabelAdapter(QzonePhoneLabelSetting labelSetting) {
		this.labelSetting = labelSetting;
	}

	public void setSelectedPosition(int selectedPosition) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NOkLm5PJpJ1v/tDOl6ySM7vxSIeQq4p+ow/6wXnhkTCA=", 0);
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7X/tDOl6ySM7vxSIeQq4p+ozFGxyq7KRQ0=", 0);
		return this.selectedPosition;
	}

	@Override
	public int getCount() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7XVeLg3FPQMRQ==", 0);
		// A null list counts as zero rows.
		if (QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting) != null) {
			return QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).size();
		}
		return 0;
	}

	@Override
	public Object getItem(int paramInt) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7UEQ8bVvK8r/Z4rwPz+MVS9", 0);
		// Returns null when the list is null or the position is at or past its end.
		if ((QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting) != null) && (QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).size() > paramInt)) {
			return QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).get(paramInt);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7VLyhy1dvmnezek9CUA2W9D", 0);
		// Every row reports id 0.
		return 0L;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public View getView(int paramInt, View convertView, ViewGroup parent) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7VwpJF5Qgjv35L5AxmUoktFuKVnpBnguLAuwhqtYI6VRw==", 0);
		TextView localTextView1;
		ImageView localImageView1;
		ImageView localImageView2;
		TextView localTextView2;
		android.view.View localView;
		// For a recycled view, the child views come from the holder stored in its tag, and only
		// the holder's position is updated.
		if (convertView != null) {
			this.currentView = convertView;
			this.holder = ((ViewHolder) this.currentView.getTag());
			localTextView1 = this.holder.nameView;
			localImageView1 = this.holder.checkIcon;
			this.holder.position = paramInt;
			localImageView2 = this.holder.arrowIcon;
			localTextView2 = this.holder.hintView;
			localView = this.holder.itemView;
		} else {
			// A new row is inflated with no parent. Its child views are looked up once, cached in
			// a new holder, and stored as the view's tag, so later reuse of this view skips the
			// findViewById calls.
			this.currentView = LayoutInflater.from(this.labelSetting).inflate(2130903798, null);
			this.holder = new ViewHolder(this.labelSetting);
			localImageView1 = (ImageView) this.currentView.findViewById(2131233940);
			localTextView1 = (TextView) this.currentView.findViewById(2131233943);
			localImageView2 = (ImageView) this.currentView.findViewById(2131233942);
			localTextView2 = (TextView) this.currentView.findViewById(2131233941);
			localView = this.currentView.findViewById(2131233944);
			this.holder.itemView = localView;
			this.holder.nameView = localTextView1;
			this.holder.checkIcon = localImageView1;
			this.holder.position = paramInt;
			this.holder.arrowIcon = localImageView2;
			this.holder.hintView = localTextView2;
			this.currentView.setTag(this.holder);
		}
		// A negative position returns null, although the row and its holder were already prepared
		// above.
		if (paramInt < 0) {
			return null;
		}
		// The holder's itemView is hidden on the last row and shown on all others. For example,
		// with 5 entries, position 4 hides it and positions 0 to 3 show it.
		if (paramInt >= getCount() - 1) {
			localView.setVisibility(View.GONE);
		} else {
			localView.setVisibility(View.VISIBLE);
		}
		// The entry is read straight from the shared list, indexed by the row position.
		DeviceInfo localDeviceInfo = (DeviceInfo) QzonePhoneLabelSetting.accessDeviceInfos(this.labelSetting).get(paramInt);
		// A chosen entry records its position as selected and shows the check icon in the accent
		// color. Row 0 puts the tail in the hint view with a resource color and the fixed custom
		// text in the name view.
		if (localDeviceInfo.iChooseTag == 1) {
			setSelectedPosition(paramInt);
			if (paramInt == 0) {
				localTextView2.setText(localDeviceInfo.strDeviceTail);
				localTextView1.setTextColor(QzonePhoneLabelSetting.accessColorAccent(this.labelSetting));
				localTextView2.setTextColor(this.labelSetting.getResources().getColor(2131362053));
				localTextView1.setText("自定义");
				localImageView1.setVisibility(View.VISIBLE);
			} else {
				localTextView1.setText(localDeviceInfo.strDeviceTail);
				localTextView1.setTextColor(QzonePhoneLabelSetting.accessColorAccent(this.labelSetting));
				localImageView1.setVisibility(View.VISIBLE);
			}
		} else if (paramInt == 0) {
			localTextView2.setText(localDeviceInfo.strDeviceTail);
			localTextView1.setTextColor(QzonePhoneLabelSetting.accessColorText(this.labelSetting));
			localTextView2.setTextColor(this.labelSetting.getResources().getColor(2131362053));
			localTextView1.setText("自定义");
			localImageView1.setVisibility(View.INVISIBLE);
		} else {
			localTextView1.setText(localDeviceInfo.strDeviceTail);
			localTextView1.setTextColor(QzonePhoneLabelSetting.accessColorText(this.labelSetting));
			localImageView1.setVisibility(View.INVISIBLE);
		}
		// Compound drawables are cleared unless the entry has op mask 2 and the user is a VIP, so
		// only that case keeps the drawables from the layout.
		if ((localDeviceInfo.iOpMask != 2) || (!LoginData.getInstance().isQzoneVip())) {
			localTextView1.setCompoundDrawables(null, null, null, null);
		}
		// Mask-2 entries for non-VIP users get this color, which overrides the accent or text
		// color set above, even on a chosen row.
		if ((localDeviceInfo.iOpMask == 2) && (!LoginData.getInstance().isQzoneVip())) {
			localTextView1.setTextColor(this.labelSetting.getResources().getColor(2131362016));
		}
		// The arrow and hint are visible only on row 0. The last row and the middle rows both hide
		// them.
		if (paramInt == 0) {
			localImageView2.setVisibility(View.VISIBLE);
			localTextView2.setVisibility(View.VISIBLE);
		} else if (paramInt == getCount() - 1) {
			localImageView2.setVisibility(View.INVISIBLE);
			localTextView2.setVisibility(View.INVISIBLE);
		} else {
			localImageView2.setVisibility(View.INVISIBLE);
			localTextView2.setVisibility(View.INVISIBLE);
		}
		// The background drawable is set on every call, for recycled and newly inflated rows
		// alike.
		this.currentView.setBackgroundDrawable(this.labelSetting.getResources().getDrawable(2130839579));
		Object localObject = getItem(paramInt);
		if ((localObject != null) && ((localObject instanceof DeviceInfo))) {
			DeviceInfo localDeviceInfo2 = (DeviceInfo) localObject;
		}
		return this.currentView;
	}

	/**
	 * These accessors expose the row view and holder from the most recent getView call.
	 */
	public View getCurrentView() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7VRo16XoAMQzsxRscquykUN", 0);
		return this.currentView;
	}

	public void setCurrentView(View currentView) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NOkLm5PJpJ1tRo16XoAMQzgntp40sWEkZ", 0);
		this.currentView = currentView;
	}

	public ViewHolder getHolder() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NwtLS85I/Z7XrKZl58Xwytyy9JaYxqoxA", 0);
		return this.holder;
	}

	public void setHolder(ViewHolder holder) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qU+ITZqqRO7Unh6rlwc3FjCwv3VixISUfVdBd7Q520c1Ph6rlwc3FjC3IxZgVjtI0NOkLm5PJpJ1vrKZl58XwytwAKdPRUk2mJLnG2Qkf/STM=", 0);
		this.holder = holder;
	}
}
