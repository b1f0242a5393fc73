/*
 * Shows when the peace treaty with the country from the argument bundle ends and offers to cancel
 * it. The yes button does not cancel the treaty directly. It raises a confirmation dialog whose
 * callback, registered through StorageListener.put, sets the treaty term to 0, lowers relations
 * with all countries, and refreshes relations and non-aggression mission availability.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.CountriesController;
import com.garvavo.kievanrusageofcolonization.controllers.DiplomacyController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.MissionsController;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.updated.RelationsUpdated;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

public class DiplomacyTreatyBreakDialog extends BaseCloseableDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View v = super.onCreateView(inflater, DialogImageType.LARGE_40, R.drawable.bg_diplomat, R.layout.dialog_diplomacy_treaty_break, true);
        if (v != null && bundle != null) {
            this.setCancelable(true);
            this.getDialog().setCanceledOnTouchOutside(true);
            setTextButton(R.string.diplomacy_treaty_attack_dialog_btn_title_remove_treaty);

            int countryId = BundleUtil.getCountryId(bundle);

            // The end date comes from DiplomacyController and is shown in the date view as it is
            // returned.
            String date = DiplomacyController.getInstance().getPeaceTreatyEndDate(countryId);

            OpenSansTextView attackDialogDate = v.findViewById(R.id.treatyAttackDialogDate);
            attackDialogDate.setText(date);

            yesButton.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    // If the country no longer exists, an info event is raised instead of the
                    // confirmation and the treaty is left as it was.
                    if(GameEngineController.getInstance().getCountriesController().getCountryById(countryId) == null) {
                        GameEngineController.onEvent(EventType.EVENT_INFO, new BundleUtil()
                                .mes(GameEngineController.getString(R.string.trade_annexed_country_name)).get());
                    } else {
                        GameEngineController.onEvent(EventType.CONFIRM_DIALOG, new BundleUtil()
                                .mes(R.string.diplomacy_treaty_attack_confirmation_dialog_message)
                                .confirm(StorageListener.put(() -> {
                                    KievanLog.user("MapActivity -> user chosen Yes to cancel non-agression");
                                    // Sets the treaty term on the country's diplomacy asset to 0.
                                    DiplomacyController.getInstance().getDiplomacyAsset(countryId).setPeaceTreatyTerm(0);
                                    // Breaking the treaty lowers relations with all countries by a
                                    // random amount, called with the bounds 1.0 and 5.0.
                                    CountriesController.getInstance().decRelationAllCountriesRandom(1.0, 5.0);
                                    UpdatesListener.update(RelationsUpdated.class);
                                    MissionsController.getInstance().updateMissionsAvailability(MissionType.STANDARD_NONAGRESSION.toString());
                                })).get());
                    }
                    // Closes this dialog in both branches; the confirmation dialog, if one was
                    // raised, carries on separately.
                    dismiss();
                }
            });
        } else {
            dismiss();
            return null;
        }
        return v;
    }

}
