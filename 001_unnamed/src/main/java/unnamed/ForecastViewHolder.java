package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one day row of the weather widget's forecast list: the date, the weather icon, and the
 * sign, tens and ones digit images of the highest and of the lowest temperature.
 */
public class ForecastViewHolder {

    final ForecastAdapter adapter;

    public TextView dateLabel;

    public ImageView weatherIcon;

    public ImageView tempSign;

    public ImageView tempTens;

    public ImageView tempOnes;

    public ImageView secondTempSign;

    public ImageView secondTempTens;

    public ImageView secondTempOnes;

    public ForecastViewHolder(ForecastAdapter adapter) {
        this.adapter = adapter;
    }
}
