// Stand-in for the host messenger app's translucent proxy screen of the plug-in (for screens
// shown over the one below).
package cooperation.qzone;

public class TranslucentActivity extends QzonePluginProxyActivity {
}
