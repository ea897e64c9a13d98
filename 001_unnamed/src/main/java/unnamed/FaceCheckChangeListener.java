/*
 * Records each checkbox toggle on a face row in the activity's checked map, then refreshes the
 * activity's confirm state. The face comes from the checkbox tag that FaceListAdapter.getView sets
 * before it attaches this listener. When the tag is null, the map update is skipped but the
 * confirm state is still refreshed.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.FaceData;

class FaceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FaceListAdapter adapter;

    FaceCheckChangeListener(FaceListAdapter faceListAdapter) {
        this.adapter = faceListAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jl6QfzNJUBxHyB0wILlwtqhFm7/XDJ415k9ishSXQaCTFJGHEKa28lLzEnuPUk4gSIt1QZ6sVQd9t+4l8FXnitpV2pmlNvbi1wuQX5N0LtgsbB06nG0984OyP6ry7/+xgjbJcpHdGUE8QcBYhvkmhsPG+X3XdhzrDQ==", 1);
      
            // The tag is the FaceData bound to this row in getView, so a recycled row always
            // reports the face it currently shows.
            FaceData faceData = (FaceData)compoundButton.getTag();
            if (isChecked) {
               
                if (faceData != null) {
                	  QzoneMarkFaceActivity.getCheckedMap(adapter.activity).put(QzoneMarkFaceActivity.getFaceKey(adapter.activity, faceData), Boolean.valueOf(true));
                }
            } else if (faceData != null) {
         	   QzoneMarkFaceActivity.getCheckedMap(adapter.activity).put(QzoneMarkFaceActivity.getFaceKey(adapter.activity, faceData), Boolean.valueOf(false));
            }
            // Runs on every toggle, including when nothing was stored because the tag was null.
            QzoneMarkFaceActivity.refreshConfirmState(adapter.activity);
   
    }
}
