package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import NS_MOBILE_MATERIAL.MaterialItem;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.LinearLayout;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A skin picked on the web page becomes the first material of the new-album screen, once. */
@RunWith(RobolectricTestRunner.class)
public class SkinReceiverTest {

    private static MaterialItem item(int id) {
        MaterialItem item = new MaterialItem();
        item.iItemId = id;
        return item;
    }

    private static int[] ids(ArrayList<MaterialItem> items) {
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).iItemId;
        }
        return ids;
    }

    /** The tiles are redrawn from a numeric layout id that the tree's resources do not hold. */
    private static void receive(SkinReceiver receiver, QZoneNewAlbumActivity activity, Intent intent) {
        try {
            receiver.onReceive(activity, intent);
        } catch (Resources.NotFoundException tileLayoutNotInTreeResources) {
            // the list and the selection are set before the redraw
        }
    }

    @Test
    public void pickedSkinMovesToTheFrontOrIsAddedThere() {
        QZoneNewAlbumActivity activity = Robolectric.buildActivity(QZoneNewAlbumActivity.class).get();
        ArrayList<MaterialItem> materials = QZoneNewAlbumActivity.getMaterials(activity);
        materials.add(item(1));
        materials.add(item(2));
        materials.add(item(3));
        // the material row onCreate builds
        LinearLayout row = new LinearLayout(activity);
        row.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        ReflectionHelpers.setField(activity, "mMaterialContainer", row);
        SkinReceiver receiver = new SkinReceiver(activity);
        Intent picked = new Intent("action_album_skin_js_to_qzone").putExtra("key_item_id", 3)
                .putExtra("key_item_type", 1).putExtra("key_thumb_url", "http://127.0.0.1/skin3.jpg");

        receive(receiver, activity, picked);
        assertArrayEquals(new int[] {3, 1, 2}, ids(materials));
        assertEquals(3, QZoneNewAlbumActivity.getSelectedItemId(activity));

        // The same skin again changes nothing; a skin not in the list is put first.
        receive(receiver, activity, picked);
        assertArrayEquals(new int[] {3, 1, 2}, ids(materials));
        Intent other = new Intent(picked).putExtra("key_item_id", 9);
        receive(receiver, activity, other);
        assertArrayEquals(new int[] {9, 3, 1, 2}, ids(materials));
        assertEquals("http://127.0.0.1/skin3.jpg", materials.get(0).stThumb.strUrl);
        assertEquals(1, materials.get(0).iItemType);
    }
}
