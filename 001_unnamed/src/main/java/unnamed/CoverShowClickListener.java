/*
 * Sends a click on any view it is attached to into CoverQzoneShowWebView.handleCoverClick for the
 * web view given at construction; the clicked view argument is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;

import mqq.app.MobileQQ;

/**
 *  QzoneShow cover渲染的View的点击事件
 */
public class CoverShowClickListener implements View.OnClickListener {

    final CoverQzoneShowWebView view;

    public CoverShowClickListener(CoverQzoneShowWebView view) {
        this.view = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        CoverQzoneShowWebView.handleCoverClick(this.view);
    }

}
