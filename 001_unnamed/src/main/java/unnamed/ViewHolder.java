package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.phonetail.QzonePhoneLabelSetting;

import mqq.app.MobileQQ;

/**
 * Caches the views of a list row so getView can skip findViewById on reuse. A photo area row
 * (PhotoPoiAdapter) uses the date and name lines; a phone label row (LabelAdapter) uses the name
 * line, its check and arrow icons, the hint line, the divider view and the row's position.
 */
class ViewHolder {
    TextView dateView;
    TextView nameView;
    ImageView checkIcon;
    ImageView arrowIcon;
    TextView hintView;
    View itemView;
    int position;
    final BaseAdapter adapter;
    final QzonePhoneLabelSetting labelSetting;

    ViewHolder(BaseAdapter photoPoiAdapter) {
        this.adapter = photoPoiAdapter;
        this.labelSetting = null;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    ViewHolder(QzonePhoneLabelSetting labelSetting) {
        this.adapter = null;
        this.labelSetting = labelSetting;
    }
}
