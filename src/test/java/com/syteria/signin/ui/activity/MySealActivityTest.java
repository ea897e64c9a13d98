package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_mutigetsealinfo_req;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.signin.business.model.SealInfo;
import java.util.ArrayList;
import java.util.Arrays;
import android.content.Intent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** My seals: the live (dynamic) ones are asked for anew where the user is, and the answer replaces them in place. */
@RunWith(RobolectricTestRunner.class)
public class MySealActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    private static SealInfo seal(int id, int type) {
        SealInfo seal = new SealInfo();
        seal.setSealId(id);
        seal.setSealType(type);
        return seal;
    }

    @Test
    public void dynamicSealsAreRefreshedInPlace() {
        // A tab of the seal picker, started as its tab host starts it.
        MySealActivity activity = Robolectric.buildActivity(MySealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySealActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        sent.tasks.clear();
        SealInfo plain = seal(8, SealInfo.SEAL_TYPE_STATIC);
        activity.sealAdapter.setItems(new ArrayList<SealInfo>(Arrays.asList(seal(7, SealInfo.SEAL_TYPE_DYNAMIC), plain)));
        GeoInfo geo = new GeoInfo();

        activity.onGeoInfoResult(geo);
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.tasks.size());
        assertEquals(5, sent.tasks.get(0).taskType);
        operation_mutigetsealinfo_req req = (operation_mutigetsealinfo_req) sent.tasks.get(0).request.req;
        assertEquals(Arrays.asList(7), req.seal_ids);
        assertSame(geo, req.geo_info);

        SealInfo fresh = seal(7, SealInfo.SEAL_TYPE_DYNAMIC);
        QZoneResult answer = new QZoneResult(1000903);
        answer.setSuccess(true);
        answer.setData(new ArrayList<SealInfo>(Arrays.asList(fresh)));
        activity.onSealResult(answer);
        assertSame(fresh, activity.sealAdapter.getItem(0));
        assertSame(plain, activity.sealAdapter.getItem(1));
    }
}
