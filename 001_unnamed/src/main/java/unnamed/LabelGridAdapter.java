package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.phonetail.QzonePhoneLabelSetting;

import java.util.List;

import NS_MOBILE_EXTRA.DeviceInfo;

/**
 * Grid of the phone labels the server offers. Each cell shows a label's text; the selected cell
 * (-1 when none) shows its check icon in the accent colour.
 */
public class LabelGridAdapter extends BaseAdapter {
    /** Layout of one label cell, with its check icon and text. */
    private static final int CELL_LAYOUT = 2130903798;
    private static final int CHECK_ICON_ID = 2131233940;
    private static final int NAME_ID = 2131233943;

    final QzonePhoneLabelSetting setting;
    private int selectedIndex = -1;
    private View view;
    private GridLoaderCallback loaderCallback;

    public LabelGridAdapter(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /** Sets the cell view last handed out; null detaches it when the screen is released. */
    public void setView(View view) {
        this.view = view;
    }

    /** The loader of cell images, or null while none is attached. */
    public GridLoaderCallback getLoaderCallback() {
        return this.loaderCallback;
    }

    private List devices() {
        return QzonePhoneLabelSetting.accessDeviceInfos(this.setting);
    }

    @Override
    public int getCount() {
        List devices = devices();
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        List devices = devices();
        return devices != null && position >= 0 && position < devices.size() ? devices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.setting).inflate(CELL_LAYOUT, parent, false);
        }
        this.view = convertView;
        TextView nameView = (TextView) convertView.findViewById(NAME_ID);
        ImageView checkIcon = (ImageView) convertView.findViewById(CHECK_ICON_ID);
        DeviceInfo info = (DeviceInfo) getItem(position);
        boolean selected = position == this.selectedIndex;
        if (nameView != null) {
            nameView.setText(info != null ? info.strDeviceTail : "");
            nameView.setTextColor(selected ? QzonePhoneLabelSetting.accessColorAccent(this.setting)
                    : QzonePhoneLabelSetting.accessColorText(this.setting));
        }
        if (checkIcon != null) {
            checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }
}
