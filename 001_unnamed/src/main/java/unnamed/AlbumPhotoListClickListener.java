/*
 * Forwards clicks from views of a TroopAlbumPhotoListAdapter to the image-click listener held by
 * that adapter.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumPhotoListClickListener implements View.OnClickListener {
	final TroopAlbumPhotoListAdapter adapter;

	public AlbumPhotoListClickListener(
			TroopAlbumPhotoListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXV8yz5+M0W8qxO6Ee9CRZi2qIkzxerMtrrNLchYVlj9pB6G2mC7YGvvWFlSY2xnABiG9csOhl0HxfrD7bSeUUv3CzVZFlW2LwBBb3JwlzBVg==",
						0);
		// The listener is looked up when the click happens rather than stored here, so replacing
		// it on the adapter takes effect at once; a null listener means the click is dropped.
		if (TroopAlbumPhotoListAdapter.getImageClickListener(this.adapter) != null)
			TroopAlbumPhotoListAdapter.getImageClickListener(this.adapter).onImageClick(view);
	}
}
