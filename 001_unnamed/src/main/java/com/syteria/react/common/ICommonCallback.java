/*
 * Declares lifecycle, activity-result and network-change hooks that a host forwards to an
 * implementing object, such as the React modules based on QzoneReactBaseModule.
 */
package com.syteria.react.common;

import android.content.Intent;

public interface ICommonCallback {
	
	/**生命周期**/
	public void onResume();
	public void onPause();
	public void onDestroy();
	public void onDestroyView();
	public void onActivityResult(int requestCode, int resultCode, Intent intent);
	public void onDetach();
	public void onActivityCreated();
	public void onNetworkChange(boolean isNetworkAvailable);

}
