// Stand-in for the host messenger app's page plug-in of famous users' spaces: what it asks of the
// space screen.
package cooperation.qzone.webviewplugin.famous;

public class QZoneFamousUserHomeJsPlugin {
    /** The space screen, as the page plug-in sees it. */
    public interface FamousSpaceActivityInterface {
        boolean isOwnSpace();

        void showFacadeDialog();
    }
}
