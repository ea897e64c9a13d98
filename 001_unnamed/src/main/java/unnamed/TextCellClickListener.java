/*
 * Maps taps on cells of a rich text view to click events sent through QzoneReactTextViewManager. A
 * URL cell sends its url under the key "url" with event type "url", and a user name cell sends its
 * uin under "uin" with type "username". Other cell types send nothing.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.react.ui.text.QzoneReactTextViewManager;

import mqq.app.MobileQQ;

/**
 * Click listener for the url and user name cells of the text.
 */
public class TextCellClickListener implements TextCellLayout.OnCellClickListener {
    final QzoneReactTextViewManager manager;

    public TextCellClickListener(QzoneReactTextViewManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCellClick(TextCell textCell, View view) {
        // The map is built before the type check, so for any other cell it is simply dropped.
        WritableMap array = Arguments.createMap();
        if (textCell instanceof UrlCell) {
            array.putString("url", ((UrlCell) textCell).getUrl());
            manager.dispatchClickOptEvent(view, "url", array);
        } else if (textCell instanceof UserNameCell) {
            // The uin is turned into a string with String.valueOf before it goes into the map.
            array.putString("uin", String.valueOf(((UserNameCell) textCell).getUin()));
            manager.dispatchClickOptEvent(view, "username", array);
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
        // Returns false for every operation, so this listener handles none of them.
        return false;
    }
}
