/*
 * Builds a closeable dialog around a single text view and reads the country id from the arguments.
 * The text is filled by updateFrag, which runs once while the view is created and again on each
 * fragment update the dialog gets while it is registered.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.DiplomacyController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

/**
 * Shows a country (BundleUtil's countryId): its name and its embassy. It is redrawn when the
 * embassy changes (UpdatesListener.updateFrag).
 */
public class CountryInfoAllDialog extends BaseCloseableDialog implements UpdatesListener.FragUpdate {

    private OpenSansTextView text;
    private int countryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This overload passes image id 0, so no picture is shown and the LARGE_40 size is not
        // applied.
        View view = super.onCreateView(inflater, DialogImageType.LARGE_40, R.layout.empty_opensans_textview, true);
        countryId = BundleUtil.getCountryId(getArguments());
        text = view.findViewById(R.id.infoMessage);
        // The first fill runs before the view is returned, so countryId and text must already be
        // set above it.
        updateFrag(null);
        return view;
    }

    @Override
    public void updateFrag(Object arg) {
        DiplomacyAssets assets = DiplomacyController.getInstance().getDiplomacyAsset(countryId);
        String embassy;
        // There are three cases: no embassy when the flag is 0, still building when days are left
        // (for example, 3 gives the building text with 3), and ready when the flag is set and 0
        // days are left.
        if (assets.getHasEmbassy() == 0) {
            embassy = getString(R.string.country_embassy_none);
        } else if (assets.getEmbassyBuildDays() > 0) {
            embassy = getString(R.string.country_embassy_building, assets.getEmbassyBuildDays());
        } else {
            embassy = getString(R.string.country_embassy_ready);
        }
        // The country's name and the embassy line share one text view, split by a newline.
        text.setText(GameEngineController.getInstance().getCountriesController().getCountryById(countryId).getName() + "\n" + embassy);
    }
}
