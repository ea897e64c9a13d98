package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;

/**
 * Buttons of the new album screen's birthday dialog. The dialog puts "save" on the negative
 * button: it hands the picked date (as yyyymmdd, the album's birth time format) to the screen,
 * which shows it; the other button just closes the dialog.
 */
public class BirthDialogButtonListener implements DialogInterface.OnClickListener {
    final QZoneNewAlbumActivity activity;
    final DatePicker picker;

    public BirthDialogButtonListener(QZoneNewAlbumActivity activity, DatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE && picker != null) {
            picker.clearFocus();
            long birthTime = picker.getYear() * 10000L + (picker.getMonth() + 1) * 100L + picker.getDayOfMonth();
            Intent data = new Intent();
            data.putExtra("birth_time", birthTime);
            activity.applyBirthTime(data);
        }
        dialog.dismiss();
    }
}
