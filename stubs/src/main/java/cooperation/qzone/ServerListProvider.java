// Stand-in for the host messenger app's test server setting.
package cooperation.qzone;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The test server a tester picks on the device, by number: 0 (the default) means the normal
 * servers.
 */
public class ServerListProvider {
    private static final String PREFS = "qzone_server_list";
    private static final String KEY_TEST_SERVER = "test_server";

    public static int getTestServer() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, 0).getInt(KEY_TEST_SERVER, 0);
    }

    public static void setTestServer(int server) {
        BaseApplication.getContext().getSharedPreferences(PREFS, 0).edit().putInt(KEY_TEST_SERVER, server).commit();
    }
}
