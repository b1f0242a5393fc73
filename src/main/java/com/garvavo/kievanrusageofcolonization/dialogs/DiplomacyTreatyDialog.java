/*
 * Shows a dialog for proposing a peace treaty to one country, whose id is read from the fragment
 * arguments. The spinner records which term is selected, and the send button's listener turns that
 * index into a treaty length in days. The send button then stores the request on the country's
 * DiplomacyAssets, persists it, broadcasts a relations update, posts a confirmation event and
 * places the action on the map. The country id must be set before configureViews runs, because
 * configureViews looks the country up immediately.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garvavo.kievanrusageofcolonization.CountryDistances;
import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.adapters.PeaceTermsSpinnerAdapter;
import com.garvavo.kievanrusageofcolonization.controllers.CalendarController;
import com.garvavo.kievanrusageofcolonization.controllers.DiplomacyController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.models.Country;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.updated.RelationsUpdated;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.DisplayMetricsHelper;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.garvavo.kievanrusageofcolonization.widgets.SpinnerWithHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Closeable dialog whose state is only the selected country id and the selected spinner index,
 * both filled during onCreateView or by the spinner listener.
 */
public class DiplomacyTreatyDialog extends BaseCloseableDialog {

    private int selectedCountry;
    /**
     * Spinner index of the chosen term; it stays 0 until the user picks another row, so the first
     * term is sent by default.
     */
    private int selectedTreaty;

    private static final int DEFAULT_SELECTED_ITEM = 0;

    /**
     * Fills the spinner from the peace_terms_titles string array, sizes its popup to the space
     * left on screen, and records the selection in selectedTreaty.
     */
    private void configureSpinner(View rootView) {
        if (rootView == null) {
            return;
        }
        String[] stringArray = getResources().getStringArray(R.array.peace_terms_titles);
        List<String> dataList = new ArrayList<>(Arrays.asList(stringArray));
        final PeaceTermsSpinnerAdapter adapter = new PeaceTermsSpinnerAdapter(getContext(), R.layout.spinner_main_item, dataList);

        SpinnerWithHeader spinner = rootView.findViewById(R.id.diplimacyTreatyDialogSpinner);
        spinner.setAdapter(adapter);
        spinner.setSelection(DEFAULT_SELECTED_ITEM);
        spinner.setHeader("");
        // Runs on every global layout pass, so the popup bounds are recomputed whenever the
        // spinner moves or resizes.
        spinner.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            spinner.getGlobalVisibleRect(r);
            int screenWidth = DisplayMetricsHelper.getScreenWidth();
            int screenHeight = DisplayMetricsHelper.getScreenHeight();
            // Space to the right and below the spinner, with fixed margins subtracted and clamped
            // at 0; for example a 1080-wide screen with r.right 800 gives 1080-800-30 = 250.
            int availableWidth = Math.max(screenWidth - r.right - 30, 0);
            int availableHeight = Math.max(screenHeight - r.bottom - 200, 0);
            // The right and bottom fields are overwritten with the available width and height, so
            // the rect passed on holds the spinner's left/top plus the remaining space, not its
            // own right/bottom edges.
            r.right = availableWidth;
            r.bottom = availableHeight;
            spinner.setPopupRect(r);
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // The selection is applied in a posted UI-thread task, so selectedTreaty changes
                // only once that task runs.
                GameEngineController.runOnUiThread(() -> {
                    // When the index is past the adapter's item count, the full list is restored;
                    // otherwise the adapter is told which row is current.
                    if (adapter.getItemsCount() < i) {
                        adapter.setItems(dataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setCurrentTopic(i);
                    }
                    selectedTreaty = i;
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void configureViews() {
        // Looks the country up once by id; if it no longer exists the dialog closes without wiring
        // the send button.
        final Country country = GameEngineController.getInstance().getCountriesController().getCountryById(selectedCountry);
        if (country == null) {
            dismiss();
            return;
        }
        yesButton.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                // Checks the country again at click time, because it can disappear while the
                // dialog is open; in that case an info event is posted and nothing is sent.
                if (GameEngineController.getInstance().getCountriesController().getCountryById(selectedCountry) == null) {
                    GameEngineController.onEvent(EventType.EVENT_INFO,
                            new BundleUtil().mes(GameEngineController.getString(R.string.trade_annexed_country_name)).get());
                    return;
                }

                DiplomacyController controller = DiplomacyController.getInstance();
                DiplomacyAssets diplomacyAssets = controller.getDiplomacyAsset(selectedCountry);

                // Maps the spinner index to a treaty term in days, for example index 2 gives 180;
                // an index outside 0..6 leaves the asset's previous term untouched.
                switch (selectedTreaty) {
                    case 0: {
                        diplomacyAssets.setPeaceTreatyTerm(30);
                        break;
                    }
                    case 1: {
                        diplomacyAssets.setPeaceTreatyTerm(60);
                        break;
                    }
                    case 2: {
                        diplomacyAssets.setPeaceTreatyTerm(180);
                        break;
                    }
                    case 3: {
                        diplomacyAssets.setPeaceTreatyTerm(270);
                        break;
                    }
                    case 4: {
                        diplomacyAssets.setPeaceTreatyTerm(360);
                        break;
                    }
                    case 5: {
                        diplomacyAssets.setPeaceTreatyTerm(720);
                        break;
                    }
                    case 6: {
                        diplomacyAssets.setPeaceTreatyTerm(1080);
                        break;
                    }
                }

                // Travel time for the proposal comes from the distance helper for this country,
                // scaled by 0.25, and is used both as the days remaining and as the total days of
                // the request.
                int duration = CountryDistances.getDistancePlayer(country.getId(), 0.25);
                diplomacyAssets.setPeaceTreatyRequestDays(duration);
                diplomacyAssets.setPeaceTreatyTotalDays(duration);
                // The asset is persisted before listeners are notified, so anything reacting to
                // RelationsUpdated reads the stored request.
                new DiplomacyRepository().update(diplomacyAssets);
                UpdatesListener.update(RelationsUpdated.class);
                GameEngineController.onEvent(EventType.BASE_INFO,
                        new BundleUtil()
                                .res(R.drawable.bg_diplomat)
                                .mes(GameEngineController.getString(R.string.diplomacy_treaty_dialog_sent_message) + "\n(" + CalendarController.getInstance().getFormatTime(duration) + ")")
                                .get());
                // Adds the pending treaty to the map as a diplomacy action, then closes the
                // dialog.
                controller.addNewActionOnMap(diplomacyAssets, MilitaryActionType.DIPLOMACY_ASSET);
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // Builds the base dialog with the diplomat image and treaty layout; if either the view or
        // the arguments are missing, the dialog dismisses itself and returns no view.
        View view = super.onCreateView(inflater, DialogImageType.LARGE_40, R.drawable.bg_diplomat, R.layout.dialog_diplomacy_treaty, true);
        if (view != null && arg != null) {
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            setTextButton(R.string.espionage_btn_title_send);
            // The country id must be read before configureViews, which resolves it right away.
            selectedCountry = BundleUtil.getCountryId(arg);
            configureSpinner(view);
            configureViews();
        } else {
            dismiss();
            return null;
        }
        return view;
    }

}
