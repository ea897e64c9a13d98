package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mobileqq.jsp.QQApiPlugin;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's share to the other messaging app: closes the share sheet and sends the page under a new id. */
@RunWith(RobolectricTestRunner.class)
public class WXShareTaskTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final QQApiPlugin plugin = new QQApiPlugin();
    private final Map<String, Object> params = new HashMap<String, Object>();
    private final List<BaseResp> answers = new ArrayList<BaseResp>();

    private void share() {
        plugin.mRuntime = new WebViewPlugin.PluginRuntime(activity, null);
        plugin.dialog = new Dialog(activity);
        plugin.dialog.show();
        // The plug-in's answer listener, registered by an earlier share of the page.
        plugin.wxShareListener = answers::add;
        WXShareHelper.getInstance().addObserver(plugin.wxShareListener);
        params.put("image", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        new WXShareTask(plugin, params, "news", "title", "summary", "http://127.0.0.1/page", "1", null).run();
    }

    @Test
    public void shareIsSentUnderANewTransaction() {
        share();
        assertFalse(plugin.dialog.isShowing());
        assertFalse(params.containsKey("image"));
        // The other app is not installed here, so its answer (a failure) comes back at once.
        assertEquals(1, answers.size());
        assertEquals(plugin.shareTransaction, answers.get(0).transaction);
    }

    @Test
    public void closingPageSharesNothing() {
        activity.finish();
        share();
        assertTrue(plugin.dialog.isShowing());
        assertTrue(params.containsKey("image"));
        assertNull(plugin.shareTransaction);
        assertTrue(answers.isEmpty());
    }
}
