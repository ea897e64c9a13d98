/*
 * Dialog cancel listener that treats cancelling, such as a back press or a touch outside the
 * dialog, the same as closing: it calls the wrapped text operater's onClose. The operater must be
 * non-null, since it is called without a check.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class TextOperaterCancelListener implements DialogInterface.OnCancelListener {

    final CellTextView.OnTextOperater operater;

    public TextOperaterCancelListener(CellTextView.OnTextOperater operater) {
        this.operater = operater;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iH0KSwb93prjs75UgKK0gG6URU4/IXqASrIXnZLJ2+suDVVSVHmRr7iId92cGdPwZ/OAg9BRKVKFFJ2qsgUVUZeG6Y6CmjxT5tWlEmYfABSbSpPXWmUXa3GkCYx98Xxc8fCcQ4nYK7GKr1JiK17C1mioS5ofCxop1eCswmj6NeRs=", 0);

        this.operater.onClose();
    }
}
