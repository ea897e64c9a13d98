/*
 * Click listener that, after logging, calls openPhotoPicker on the photo list activity. The same
 * fixed argument is passed on every click, and the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListRefreshClickListener2 implements View.OnClickListener {

    final QZonePersonalPhotoListActivity activity;

    public PersonalPhotoListRefreshClickListener2(QZonePersonalPhotoListActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(View paramView) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAdRxTkz9EFSiZX8hBZSYvJJzUMRJfAKbY/5jKXqyJdIsJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==", 1);
        this.activity.openPhotoPicker(1);
    }
}
