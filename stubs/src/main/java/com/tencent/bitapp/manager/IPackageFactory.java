// Stand-in for the host messenger app's React bundle framework: the plug-in's package source.
package com.tencent.bitapp.manager;

import com.facebook.react.ReactPackage;

public interface IPackageFactory {
    ReactPackage createPackage();
}
