package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.AsyncImageView;

import cooperation.qzone.model.DynamicPhotoData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The magazine mode (BaseUIState.create(3) when isMagazine) of the mood page. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStateDynamicAlbumTest {

    @Test
    public void theAlbumsLocalPhotosBecomeTheMoodsImages() {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class).get();
        FrameLayout page = new FrameLayout(activity);
        View coverBox = new View(activity);
        coverBox.setId(2131370394);
        coverBox.setVisibility(View.GONE);
        AsyncImageView cover = new AsyncImageView(activity);
        cover.setId(2131370395);
        page.addView(coverBox);
        page.addView(cover);
        activity.getWindow().setContentView(page);
        ArrayList<DynamicPhotoData> photos = new ArrayList<DynamicPhotoData>();
        photos.add(photo("http://www.dynamicalbumlocalimage.com/sdcard/DCIM/a.jpg"));
        photos.add(photo("http://img.example/b.jpg"));

        BaseUIState.create(BaseUIState.TYPE_DYNAMIC_ALBUM, activity)
                .applyIntent(new Intent().putParcelableArrayListExtra("DYNAMIC_ALBUM_PHOTOLIST", photos));

        assertEquals(2, activity.dynamicPhotoList.size());
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), new ArrayList<String>(activity.getSelectedImages()));
        assertEquals(View.VISIBLE, coverBox.getVisibility());
    }

    private static DynamicPhotoData photo(String url) {
        DynamicPhotoData data = new DynamicPhotoData();
        data.url = url;
        return data;
    }
}
