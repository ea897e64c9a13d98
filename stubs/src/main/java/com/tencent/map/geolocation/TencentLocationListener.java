// Stand-in for the outside location SDK's listener: gets each fix (error 0) or the reason there is
// none, and the state of the location providers.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
