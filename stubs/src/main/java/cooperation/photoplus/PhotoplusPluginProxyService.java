// Stand-in for the host messenger app's proxy service of the photo editing plug-in.
package cooperation.photoplus;

import cooperation.plugin.PluginProxyService;

public class PhotoplusPluginProxyService extends PluginProxyService {
}
