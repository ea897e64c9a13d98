// Stand-in for the host messenger app's proxy service of the plug-in's picture viewer process.
package cooperation.qzone;

import cooperation.plugin.PluginProxyService;

public class QzonePictureViewerProxyService extends PluginProxyService {
}
