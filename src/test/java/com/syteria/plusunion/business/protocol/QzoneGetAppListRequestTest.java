package com.syteria.plusunion.business.protocol;

import static org.junit.Assert.assertEquals;

import NS_MOBILE_EXTRA.get_app_info_list_new_req;
import android.util.Base64;
import com.qq.jce.wup.UniAttribute;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request for the app union's list of apps. */
@RunWith(RobolectricTestRunner.class)
public class QzoneGetAppListRequestTest {
    /** The request data carries the list serial the request was made with. */
    @Test
    public void theRequestDataCarriesTheListSerial() {
        QzoneGetAppListRequest request = new QzoneGetAppListRequest(new HashMap(), 7);
        UniAttribute sent = new UniAttribute();
        sent.setEncodeName("utf-8");
        sent.decode(Base64.decode(request.getRequestData(), Base64.NO_WRAP));
        assertEquals(7, ((get_app_info_list_new_req) sent.get("getOpenAppListNew")).current_list_serial);
    }
}
