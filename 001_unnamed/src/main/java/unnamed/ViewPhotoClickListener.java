/*
 * When the bound view is clicked, logs a fixed message and then calls showActionSheet(0) on the
 * activity.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ViewPhotoClickListener implements View.OnClickListener {
	final QzoneTroopAlbumViewPhotoActivity activity;

	public ViewPhotoClickListener(QzoneTroopAlbumViewPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0aZQwi+lgVw+IxPXAXuveVelPJnppYPDqqu4dBxJfLbZZwuQX5N0LtgskKfzK3TYOwMKyldOg42gnw==",
						1);
		// The argument 0 is passed to the activity unchanged; this listener does nothing else with
		// the click.
		this.activity.showActionSheet(0);
	}
}
