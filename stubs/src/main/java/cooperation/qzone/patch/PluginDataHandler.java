// Stand-in for the host messenger app's records of downloaded plug-in packages.
package cooperation.qzone.patch;

public class PluginDataHandler {
    public static final int STATE_NOT_INSTALLED = 0;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_INSTALLED = 4;

    /** One plug-in package: its name and state. */
    public static class PluginRecord {
        public String name;
        public int state = STATE_NOT_INSTALLED;

        public PluginRecord(String name, int state) {
            this.name = name;
            this.state = state;
        }
    }
}
