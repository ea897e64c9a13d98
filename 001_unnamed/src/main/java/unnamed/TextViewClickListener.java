/*
 * Sends a "text" click event through QzoneReactTextViewManager, carrying the clicked view's extend
 * info under the key "extend".
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.ui.text.QzoneReactTextView;
import com.syteria.react.ui.text.QzoneReactTextViewManager;

import mqq.app.MobileQQ;

/**
 * Click listener of QzoneReactTextView.
 */
public class TextViewClickListener implements View.OnClickListener {
    final QzoneReactTextViewManager manager;

    public TextViewClickListener(QzoneReactTextViewManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        WritableMap array = Arguments.createMap();
        // The view is cast to QzoneReactTextView, so attaching this listener to any other view
        // type throws ClassCastException on click.
        array.putString("extend", ((QzoneReactTextView) view).getExtendInfo());
        manager.dispatchClickOptEvent(view, "text", array);
    }
}
