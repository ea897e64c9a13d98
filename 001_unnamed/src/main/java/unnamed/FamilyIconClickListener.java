package unnamed;

import android.view.View;

import com.syteria.component.banner.FamilyAlumBanner;

/**
 * The close mark of the family album banner: the banner hides.
 */
public class FamilyIconClickListener implements View.OnClickListener {

    final FamilyAlumBanner banner;

    public FamilyIconClickListener(FamilyAlumBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        this.banner.hide();
    }
}
