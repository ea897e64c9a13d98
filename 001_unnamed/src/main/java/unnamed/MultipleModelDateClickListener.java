package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.syteria.album.ui.controller.MultipleModelController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Buttons of the date dialog of a photo list in sort mode. The buttons are swapped: -2 (negative)
 * is "save" and moves the selected photos to the end of the chosen day (time in seconds); -1
 * (positive) is "cancel" and only closes the dialog.
 */
public class MultipleModelDateClickListener implements DialogInterface.OnClickListener {
    final MultipleModelController controller;
    final DatePicker datePicker;

    public MultipleModelDateClickListener(MultipleModelController controller, DatePicker datePicker) {
        this.controller = controller;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_NEGATIVE || this.controller.selectedItems == null
                || this.controller.selectedItems.isEmpty()) {
            return;
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(this.datePicker.getYear(), this.datePicker.getMonth(), this.datePicker.getDayOfMonth(), 23, 59, 59);
        int seconds = (int) (calendar.getTimeInMillis() / 1000L);
        MultipleModelController.callDeleteSelectedPhotos(this.controller, new ArrayList(this.controller.selectedItems), seconds);
    }
}
