package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import com.tencent.common.app.BaseApplicationImpl;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start: the host's Application has started the runtime, and the launcher (the
 * friends' feed) comes up as Android starts it, with its title, list and header. Saves what it
 * shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherComesUp() throws Exception {
        assertTrue(BaseApplicationImpl.getApplication().getRuntime() != null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        QZoneFriendFeedActivity activity =
                Robolectric.buildActivity(QZoneFriendFeedActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("好友动态", activity.getTitleText());
        assertTrue(activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() > 0);
        // Over the cover the title is white with a 25% black shadow.
        TextView title = (TextView) activity.findViewById(com.syteria.R.id.title_text);
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        assertEquals(0x40000000, title.getShadowColor());
        // The publish button's placeholder picture carries the word its description says.
        TextView publish = (TextView) activity.findViewById(com.syteria.R.id.loading_stub_text);
        assertEquals("打开发表面板", publish.getText().toString());

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Behind the white title the title bar's shadow is dark enough for white text (4.5:1).
        assertTrue(1.05f / (Color.luminance(shot.getPixel(title.getLeft() - 2, title.getHeight() / 2)) + 0.05f) >= 4.5f);
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
