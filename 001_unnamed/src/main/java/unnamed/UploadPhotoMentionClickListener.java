package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * The mention (@) button of the upload screen: opens the friend picker; the friends picked come
 * back as the screen's mention request and are inserted into the text.
 */
public class UploadPhotoMentionClickListener implements View.OnClickListener {
    /** The request whose answer the photo screens insert as mentions. */
    private static final int REQUEST_SELECT_AT = 20110905;

    final QZoneUploadPhotoActivity activity;

    public UploadPhotoMentionClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        activity.startActivityForResult(intent, REQUEST_SELECT_AT);
    }
}
