package unnamed;

import android.content.DialogInterface;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * The text long-press menu dismissed without a choice (back key or a touch outside): the text
 * operation is cancelled.
 */
public class TextMenuCancelListener implements DialogInterface.OnCancelListener {
    final CellTextView.OnTextOperater operater;

    public TextMenuCancelListener(CellTextView.OnTextOperater operater) {
        this.operater = operater;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        operater.onCancel();
    }
}
