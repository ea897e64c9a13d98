package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import mqq.app.MobileQQ;

public class SearchTextWatcher
  implements TextWatcher
{
  final QZoneMoodSelectLocation location;
  
  public SearchTextWatcher(QZoneMoodSelectLocation paramQZoneMoodSelectLocation)
  {
    this.location = paramQZoneMoodSelectLocation;
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Typing leaves area mode: the POI adapter and pull-down refresh come back before any search.
    if ((QZoneMoodSelectLocation.getAreaList(this.location) != null) && (QZoneMoodSelectLocation.getAreaList(this.location).size() > 0))
    {
      QZoneMoodSelectLocation.getPoiListView(this.location).setAdapter(QZoneMoodSelectLocation.getPoiAdapter(this.location));
      QZoneMoodSelectLocation.getPullToRefreshView(this.location).setSupportPullDown(true);
      QZoneMoodSelectLocation.setAreaMode(this.location, false);
    }
    ((QZoneMoodSelectLocation.SelectedPoiHolder)QZoneMoodSelectLocation.getPoiHolder(this.location)).reset();
    String keyword = this.location.searchEdit.getText().toString().trim();
    // Whitespace-only input counts as empty and reloads the nearby list instead of searching.
    if (!TextUtils.isEmpty(keyword))
    {
      QZoneMoodSelectLocation.searchPoi(this.location, keyword);
    }
    else
    {
      QZoneMoodSelectLocation.setSearchKeyword(this.location, "");
      // Marks the request as a plain list load; GPS is used when the screen already has a fix.
      this.location.requestType = 10;
      if (QZoneMoodSelectLocation.getGpsInfo(this.location) != null) {
        QZoneLbsService.getInstance().requestPoiListWithGps(this.location.getPoiCallback(), QZoneMoodSelectLocation.getSearchKeyword(this.location), null, true, QZoneMoodSelectLocation.getFromType(this.location), QZoneMoodSelectLocation.getGpsInfo(this.location));
      } else {
        QZoneLbsService.getInstance().requestPoiList(this.location.getPoiCallback(), QZoneMoodSelectLocation.getSearchKeyword(this.location), QZoneMoodSelectLocation.getFromType(this.location));
      }
    }
    // The clear button is shown for any non-empty text, even only spaces; INVISIBLE keeps its
    // layout space.
    if ((this.location.searchEdit.getText() != null) && (!this.location.searchEdit.getText().toString().equals(""))) {
      this.location.findViewById(2131369967).setVisibility(0);
    } else {
      this.location.findViewById(2131369967).setVisibility(4);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
