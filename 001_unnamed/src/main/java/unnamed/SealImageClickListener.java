package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.signin.ui.activity.QZonePublishSealActivity;
import com.syteria.signin.ui.activity.QzoneSealSelectActivity;

/**
 * A tap on the seal of the posting page changes the seal: the seal picker opens and this page
 * closes (the picker opens a new posting page with the chosen seal).
 */
public class SealImageClickListener implements View.OnClickListener {
    final QZonePublishSealActivity activity;

    public SealImageClickListener(QZonePublishSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, QzoneSealSelectActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
