package unnamed;

import android.view.View;

import com.syteria.cover.ui.QzoneVipDecorator;

/**
 * Switches the VIP decoration off when it is dismissed (the decorator calls this as it releases
 * its drawables), and redraws the view without it.
 */
public class VipDecoratorClickListener implements View.OnClickListener {
    final QzoneVipDecorator decorator;

    public VipDecoratorClickListener(QzoneVipDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public void onClick(View v) {
        if (QzoneVipDecorator.getEnabled(decorator)) {
            QzoneVipDecorator.setEnabled(decorator, false);
            decorator.invalidate();
        }
    }
}
