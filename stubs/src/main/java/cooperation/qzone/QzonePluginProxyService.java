// Stand-in for the host messenger app's proxy service of the plug-in's own process.
package cooperation.qzone;

import cooperation.plugin.PluginProxyService;

public class QzonePluginProxyService extends PluginProxyService {
}
