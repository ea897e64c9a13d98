package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.personalize.QZonePersonalizeCellClickListener;
import com.syteria.personalize.QZonePersonalizeSettingCell;
import com.syteria.util.jump.QZoneUrlCommUtils;

/**
 * Tap on a cell of the personalize screen: the screen's cell listener handles it with the cell's
 * id and link; without a listener the cell's link opens directly, with "{UIN}" filled in.
 */
public class CellSchemaClickListener implements View.OnClickListener {
    final QZonePersonalizeSettingCell cell;
    final String schemaUrl;
    final Integer identifier;

    public CellSchemaClickListener(QZonePersonalizeSettingCell cell, String schemaUrl, Integer identifier) {
        this.cell = cell;
        this.schemaUrl = schemaUrl;
        this.identifier = identifier;
    }

    @Override
    public void onClick(View v) {
        QZonePersonalizeCellClickListener listener = QZonePersonalizeSettingCell.getClickListener(cell);
        if (listener != null) {
            listener.onCellClick(identifier == null ? 0 : identifier.intValue(), schemaUrl, v, identifier);
            return;
        }
        if (!TextUtils.isEmpty(schemaUrl)) {
            String url = schemaUrl.replace("{UIN}", LoginData.getInstance().getUinString());
            QZoneUrlCommUtils.openUrl(url, v.getContext(), null);
        }
    }
}
