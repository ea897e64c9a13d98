/*
 * Click listener for image views in the personal photo list adapter. After logging, it hands the
 * clicked view to the adapter's onClickImageViewListener. The field is read on each click, so
 * clicks are ignored while it is null and a later assignment takes effect.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListAdapterClickListener implements View.OnClickListener {
    final QZonePersonalPhotoListAdapter adapter;

    public PersonalPhotoListAdapterClickListener(QZonePersonalPhotoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHxMlEnJVqLmHEFilIfvTqpoHCa3tbtZqbnbS1whWPeulyJQfx/oAfyL", 0);
        if (this.adapter.onClickImageViewListener != null)
            this.adapter.onClickImageViewListener.onImageClick(view);
    }
}
