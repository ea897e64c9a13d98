/*
 * Click handler bound to one seal picker activity; any click on the view it is set on simply
 * finishes that activity.
 */
package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.QzoneSealSelectActivity;

/**
 * The back button of the seal picker closes it.
 */
public class QzoneSealSelectBackClickListener implements View.OnClickListener {
    final QzoneSealSelectActivity activity;

    public QzoneSealSelectBackClickListener(QzoneSealSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
