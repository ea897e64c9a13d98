/*
 * Opens the mood page in magazine mode by passing the state type in the saved-state bundle to
 * setup, and the album's photos in DYNAMIC_ALBUM_PHOTOLIST. The page keeps every album photo in
 * dynamicPhotoList. Only photos whose URL carries the local-image host become selected images,
 * taking the path that follows the host. An album with web photos alone leaves the selection empty
 * and shows a default cover view instead.
 */
package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.model.DynamicPhotoData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The magazine mode (state type 3, kept in the page's saved state) of the mood page. */
@RunWith(RobolectricTestRunner.class)
public class PublishMoodStateDynamicAlbumTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theAlbumsLocalPhotosBecomeTheMoodsImages() {
        ArrayList<DynamicPhotoData> photos = new ArrayList<DynamicPhotoData>();
        // For example, this URL becomes the selected path /sdcard/DCIM/a.jpg once its host part is
        // dropped.
        photos.add(photo("http://www.dynamicalbumlocalimage.com/sdcard/DCIM/a.jpg"));
        photos.add(photo("http://img.example/b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)
                .putParcelableArrayListExtra("DYNAMIC_ALBUM_PHOTOLIST", photos);
        Bundle saved = new Bundle();
        // The type sits in a saved Bundle, and setup(saved) passes it to onCreate the way a
        // restored page would get it.
        saved.putInt("mStateType", BaseUIState.TYPE_DYNAMIC_ALBUM);

        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup(saved).get();
        ShadowLooper.idleMainLooper();

        assertEquals(BaseUIState.TYPE_DYNAMIC_ALBUM, activity.uiState.getType());
        // Both photos stay in the album list, the web one included; only the selection below is
        // filtered.
        assertEquals(2, activity.dynamicPhotoList.size());
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), new ArrayList<String>(activity.getSelectedImages()));
        assertEquals(View.VISIBLE, activity.findViewById(2131370394).getVisibility());
    }

    /** An album whose photos are all on the web gives the page no local image: it opens with the cover's default. */
    @Test
    public void anAlbumOfWebPhotosOnlyOpensWithTheCoversDefaultImage() {
        ArrayList<DynamicPhotoData> photos = new ArrayList<DynamicPhotoData>(Arrays.asList(photo("http://img.example/b.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)
                .putParcelableArrayListExtra("DYNAMIC_ALBUM_PHOTOLIST", photos);
        Bundle saved = new Bundle();
        saved.putInt("mStateType", BaseUIState.TYPE_DYNAMIC_ALBUM);

        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup(saved).get();
        ShadowLooper.idleMainLooper();

        assertEquals(BaseUIState.TYPE_DYNAMIC_ALBUM, activity.uiState.getType());
        assertTrue(activity.getSelectedImages().isEmpty());
        // isShown is true only if the view and every ancestor are visible, so this checks that the
        // cover's default really shows.
        assertTrue(activity.findViewById(2131370395).isShown());
    }

    /**
     * Builds album data with only its URL set, which is all these tests give the page.
     */
    private static DynamicPhotoData photo(String url) {
        DynamicPhotoData data = new DynamicPhotoData();
        data.url = url;
        return data;
    }
}
