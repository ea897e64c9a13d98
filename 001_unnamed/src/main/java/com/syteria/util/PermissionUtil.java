/*
 * Checks through the application's PackageManager whether this package holds the given
 * permissions, and optionally shows a toast with a tip on the first one it lacks.
 */
package com.syteria.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;

public class PermissionUtil
{
  public static boolean checkLocationPermission()
  {
    return checkLocationPermissionWithTip("");
  }

  public static boolean checkLocationPermissionWithTip(String tip)
  {
    return checkPermissionsWithTip(tip, new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" });
  }

  public static boolean checkVibratePermission() {
    return checkPermissions(new String[] { "android.permission.VIBRATE" });
  }

  private static boolean checkPermissions(String... permissions) {
    return checkPermissionsWithTip("", permissions);
  }

  private static boolean checkPermissionsWithTip(String tip, String... permissions) {
    // A null or empty list, or a null application context, yields true without checking anything.
    if ((permissions != null) && (permissions.length > 0)) {
      Context context = BaseApplicationImpl.getContext();
      if (context != null) {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // With several permissions each must not be -1 (denied); a single one must equal 0
        // (granted). Example: for the two location permissions, a denied coarse permission returns
        // false before the fine one is checked, with the tip shown only if it is non-empty.
        if (permissions.length != 1)
        {
          for (String permission : permissions)
          {
            if (packageManager.checkPermission(permission, packageName) == -1) {
              if (!TextUtils.isEmpty(tip)) {
                ToastUtil.show(tip);
              }
              return false;
            }
          }
        }
        else if (packageManager.checkPermission(permissions[0], packageName) != 0)
        {
          if (!TextUtils.isEmpty(tip)) {
            ToastUtil.show(tip);
          }
          return false;
        }
      }
    }
    return true;
  }
}
