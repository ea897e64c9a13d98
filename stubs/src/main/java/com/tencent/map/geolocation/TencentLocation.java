// Stand-in for the outside location SDK's location: one fix, with the extra data the request
// asked for in its extras (under "raw_data" when the raw data was requested).
package com.tencent.map.geolocation;

import android.os.Bundle;

public interface TencentLocation {
    Bundle getExtra();
}
