package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.GeoInfo;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.syteria.Tap;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.setting.Shown;
import com.syteria.signin.ui.adapter.SchemeDispaterUtil;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * A sign-in link without a seal opens the seal picker (with one, that seal's post screen); the
 * picker comes up on its first tab with the VIP button, and its tabs list the server's seal
 * catalogue: the recommended seals with the daily ones, the seal groups (a group opens its seals)
 * and the events. Back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneSealSelectActivityTest {
    @Rule
    public final Picker seals = new Picker();

    /** The framework's TabHost runs (Robolectric's own shadow only records the tabs). */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    @Test
    @Config(qualifiers = "h1400dp", shadows = {FrameworkTabHost.class, FrameworkTabSpec.class})
    public void signInLinkOpensThePickerWhoseTabsListTheSeals() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        SchemeDispaterUtil.analyUri(from, Uri.parse("mqzone://arouse/tosignin?version=1&groupid=3&sealid=44"), 0);
        Intent post = shadowOf(from).getNextStartedActivity();
        assertEquals(QZonePublishSealActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(44, post.getIntExtra("sealid", 0));
        assertTrue(post.getBooleanExtra("args_direct_call", false));

        SchemeDispaterUtil.analyUri(from, Uri.parse("mqzone://arouse/tosignin?version=1&groupid=0&sealid=0"), 0);
        QzoneSealSelectActivity picker = seals.open(shadowOf(from).getNextStartedActivity());
        assertEquals("选择签到印章", ((TextView) picker.findViewById(2131297217)).getText().toString());
        // The window's title row holds the whole title bar.
        View bar = (View) picker.findViewById(2131297217).getParent();
        assertTrue(bar.getHeight() > 0 && bar.getHeight() == ((View) bar.getParent()).getHeight());
        TabHost tabs = (TabHost) picker.findViewById(android.R.id.tabhost);
        assertEquals("开通黄钻", ((TextView) picker.findViewById(2131298752)).getText().toString());

        // Recommended: the daily seals in the header, every seal in the list below.
        RecommendSealActivity recommend = (RecommendSealActivity) picker.getCurrentActivity();
        Shown.await(() -> Shown.shows(recommend.recommendHeader, "Good night"));
        assertTrue(Shown.shows(recommend.recommendHeader, "Good morning"));
        ListView hot = (ListView) recommend.recommendListView.getRefreshableView();
        assertEquals(5, hot.getChildCount() - hot.getHeaderViewsCount() - hot.getFooterViewsCount());

        tabs.setCurrentTab(1);
        AllSealActivity all = (AllSealActivity) picker.getCurrentActivity();
        ListView groups = (ListView) all.listView.getRefreshableView();
        Shown.await(() -> groups.getChildCount() > 3);
        View first = groups.getChildAt(0);
        assertTrue(Shown.shows(first, "Every day") && Shown.shows(first, "3个表情"));
        assertTrue(Shown.shows(groups.getChildAt(2), "Stars"));
        groups.performItemClick(first, 0, 0);
        QZoneSealDetailActivity group = Robolectric.buildActivity(QZoneSealDetailActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        Shown.await(() -> group.hasLoadedFirstPage); // the group's seals came from the server
        View seals = group.findViewById(com.syteria.R.id.main_layout);
        assertTrue(Shown.shows(seals, "Good morning") && Shown.shows(seals, "Rainy day"));

        tabs.setCurrentTab(2);
        SealAdvActivity events = (SealAdvActivity) picker.getCurrentActivity();
        Shown.settle();
        ListView eventList = (ListView) events.advListView.getRefreshableView();
        assertEquals(1, events.adapter.getCount());
        assertTrue(eventList.getChildAt(0).isShown() && eventList.getChildAt(0).getHeight() > 0);

        Tap.tap(picker.findViewById(2131297225));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void signInLinkWithoutIdsOpensThePicker() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        SchemeDispaterUtil.analyUri(from, Uri.parse("mqzone://arouse/tosignin?version=1"), 0);
        assertEquals(QzoneSealSelectActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A test's rule for the seal picker: the seal service knows where the user is (the seal tabs
     * ask the server once it does), and the tabs' LocalActivityManager starts their activities (it
     * does only with the sdk sandbox's activity context off).
     */
    public static class Picker extends ExternalResource {
        private FeatureFlags before;

        @Override
        protected void before() throws Exception {
            QZoneBusinessService.getInstance().getSealService().setGeoInfo(new GeoInfo());
            before = (FeatureFlags) flags().get(null);
            FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
            flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
            flags().set(null, flags);
        }

        @Override
        protected void after() {
            QZoneBusinessService.getInstance().getSealService().setGeoInfo(null);
            try {
                flags().set(null, before);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        private static Field flags() throws NoSuchFieldException {
            Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
            field.setAccessible(true);
            return field;
        }

        /** Opens the picker with intent, as the link opens it. */
        public QzoneSealSelectActivity open(Intent intent) throws InterruptedException {
            QzoneSealSelectActivity picker = Robolectric.buildActivity(QzoneSealSelectActivity.class, intent).setup().get();
            Shown.settle();
            return picker;
        }
    }
}
