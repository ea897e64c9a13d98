/*
 * Feeds a list of selectable faces to the mark-face activity. setData copies the faces into a
 * private list, and getView binds each row's checkbox, image and name through a FaceViewHolder
 * cached in the row tag. getSelectedFaces filters the list against the activity's checked state.
 * That state lives in the activity, not in the rows, so it survives row recycling;
 * FaceCheckChangeListener writes to it. A face without a bitmap shows a placeholder and is
 * requested from the activity's face generator.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.FaceData;

import java.util.ArrayList;
import java.util.Iterator;

public class FaceListAdapter extends BaseAdapter
{
    /**
     * Package-visible so FaceCheckChangeListener can reach the activity's checked map and confirm
     * state.
     */
    final QzoneMarkFaceActivity activity;
    
    /**
     * Holds FaceData elements only; getFaceData and getSelectedFaces cast every element to
     * FaceData.
     */
    private ArrayList faceList = new ArrayList();
    
    private LayoutInflater inflater;
    
    @Override
    public Object getItem(int position)
    {
        return getFaceData(position);
    }
    
    public FaceListAdapter(QzoneMarkFaceActivity qzoneMarkFaceActivity, Context context)
    {
        super();
        this.activity = qzoneMarkFaceActivity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jvHPQvBAziMUr3Le4qdsNY4xYX89dd+xBaK1TKLhMLQy");
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Clears the list before anything else, so a null or empty argument leaves the adapter with
     * zero items. The elements are added one by one into the adapter's own list, so later changes
     * to the passed list do not reach the adapter.
     */
    public void setData(ArrayList list)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jhw5uB2UgATAA4rwlNalDuWR9XT6F0BhpA==", 1);
        this.faceList.clear();
        if ((list == null) || (list.size() == 0)) {
            return;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            FaceData faceData = (FaceData)iterator.next();
            this.faceList.add(faceData);
        }
    }
    
    /**
     * Keeps list order and includes a face only when the activity reports it checked: for faces A,
     * B, C with only B checked, the result is [B].
     */
    public ArrayList getSelectedFaces()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jl+FjvUok6jcsFAog+epVeMuwhqtYI6VRw==", 1);
        ArrayList selected = new ArrayList();
        Iterator iterator = this.faceList.iterator();
        while (iterator.hasNext())
        {
            FaceData faceData = (FaceData)iterator.next();
            if (QzoneMarkFaceActivity.checkFaceChecked(this.activity, faceData)) {
                selected.add(faceData);
            }
        }
        return selected;
    }
    
    @Override
    public int getCount()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jl+FjvUok6jcX9ppI82YPX8=", 1);
        return this.faceList.size();
    }
    
    public FaceData getFaceData(int position)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jt75WUTHp72o40GhCq//BgAuwhqtYI6VRw==", 1);
        // Throws IndexOutOfBoundsException for any position outside 0 to getCount()-1.
        return (FaceData)this.faceList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jt75WUTHp72oDKLtgKirXvh6GgNdoDbX3g==", 1);
        // The position itself serves as the row id, so ids are not stable across setData calls.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xmMNhSImis5LR2se4HlTxPyvct7ip2w1jl6QfzNJUBxHyB0wILlwtqhFm7/XDJ415hgnaMPS8iBB", 1);
        FaceViewHolder holder;
        // A new row is inflated once and its three child views are looked up and cached in a
        // holder stored as the row tag; recycled rows reuse that holder and skip the lookups.
        if (convertView == null)
        {
            convertView = this.inflater.inflate(2130903701, parent, false);
            holder = new FaceViewHolder(this);
            holder.checkBox = ((CheckBox) convertView.findViewById(2131233457));
            holder.faceImage = ((ImageView)convertView.findViewById(2131233458));
            holder.nameText = ((TextView)convertView.findViewById(2131233459));
            convertView.setTag(holder);
        }
        else
        {
            holder = (FaceViewHolder)convertView.getTag();
        }
        FaceData faceData = getFaceData(position);
        holder.faceData = faceData;
        // The tag is updated before the check state is set, so the listener always reads the face
        // that belongs to this bind.
        holder.checkBox.setTag(faceData);
        // The check mark is drawn from the activity's stored state, not from the old state of the
        // recycled checkbox; a fresh listener is then attached for each bind.
        holder.checkBox.setChecked(QzoneMarkFaceActivity.checkFaceChecked(this.activity, faceData));
        holder.checkBox.setOnCheckedChangeListener(new FaceCheckChangeListener(this));
        // With a bitmap ready, the activity shows it; otherwise a placeholder drawable fills the
        // image until the generator produces one.
        if (faceData.faceBitmap != null)
        {
            QzoneMarkFaceActivity.showFaceBitmap(this.activity, holder.faceImage, faceData.faceBitmap);
        }
        else
        {
            holder.faceImage.setImageDrawable(this.activity.getResources().getDrawable(2130839432));
            // no cropped face yet: ask the generator to build it
            if (QzoneMarkFaceActivity.getFaceGenerator(this.activity) != null)
            {
                QzoneMarkFaceActivity.getFaceGenerator(this.activity).requestFace(faceData, this.activity);
            }
        }
        // A null or empty name falls back to a default string resource, so no row is left with a
        // blank label or stale text from recycling.
        if (!TextUtils.isEmpty(faceData.name))
        {
            holder.nameText.setText(faceData.name);
        }
        else
        {
            holder.nameText.setText(this.activity.getResources().getString(2131561362));
        }
        return convertView;
    }
   
}
