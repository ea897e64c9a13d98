/*
 * Click listener for a thumbnail view whose tag holds its item position as text; for an item of
 * type 2 it hides the clicked view and passes 2 to the viewer's button handler.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

class ThumbClickListener implements View.OnClickListener
{
    final PictureAdapter adapter;

    ThumbClickListener(PictureAdapter pictureadapter)
    {
        this.adapter = pictureadapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The tag must hold text that parses as an integer, or Integer.valueOf throws
        // NumberFormatException.
        int position = Integer.valueOf(view.getTag().toString()).intValue();
        PhotoInfo photoInfo = (PhotoInfo)adapter.getImageItem(position);
        if (2 == photoInfo.type)
        {
            view.setVisibility(View.GONE);
            adapter.viewer.onItemButtonClick(2);
        }
    }
}
