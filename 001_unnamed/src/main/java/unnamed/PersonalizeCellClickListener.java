package unnamed;

import android.view.View;

import com.syteria.personalize.QZonePersonalizeCellClickListener;
import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * A tap on a cell of the personalisation centre: the screen reports it and follows the cell's
 * schema (data is the schema, args[0] the cell id).
 */
public class PersonalizeCellClickListener implements QZonePersonalizeCellClickListener {
    final QZonePersonalizeSettingActivity activity;

    public PersonalizeCellClickListener(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCellClick(int identifier, Object data, View view, Object... args) {
        this.activity.handleCellClick(identifier, data, view, args);
    }

    /** Links inside a cell's text get no special handling here: the text view handles them. */
    @Override
    public boolean onCellTextOperate(int identifier, Object data, View view, CellTextView.OnTextOperater textOptr) {
        return false;
    }
}
