/*
 * Lets the player build an embassy in the country given by the argument bundle, either the normal
 * way with a listed resource cost or instantly for gems. configureViewsWithType binds the views
 * and fills the ResourceCostAdapter through updateGoldAndDays, which also sets embassyBuildDays to
 * 67 or 90 depending on whether DIPLOMACY_ONE_GETTING_BUSINESS research is finished. Both buttons
 * first check that the country still exists. The normal build saves embassyBuildDays as the
 * embassy's build days; the instant build saves 0 and also grants a budget bonus, mission
 * progress, a possible achievement and a news entry. Day changes and three diplomacy research
 * updates refresh the cost list, and InteractiveController's additional step controls cancelling
 * and the instant cost.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.controllers.AchievementController;
import com.garvavo.kievanrusageofcolonization.controllers.BigResearchController;
import com.garvavo.kievanrusageofcolonization.controllers.CalendarController;
import com.garvavo.kievanrusageofcolonization.controllers.DiplomacyController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.GemsInstantController;
import com.garvavo.kievanrusageofcolonization.controllers.InteractiveController;
import com.garvavo.kievanrusageofcolonization.controllers.MissionsController;
import com.garvavo.kievanrusageofcolonization.enums.AchievementType;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.FossilBuildingType;
import com.garvavo.kievanrusageofcolonization.enums.MissionType;
import com.garvavo.kievanrusageofcolonization.enums.OtherResourceType;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.DiplomacyAssets;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.DiplomacyRepository;
import com.garvavo.kievanrusageofcolonization.updated.BigResearchUpdated;
import com.garvavo.kievanrusageofcolonization.updated.RelationsUpdated;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.KievanLog;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.ResByName;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.garvavo.kievanrusageofcolonization.widgets.NewsTextView;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansButton;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

import java.math.BigDecimal;
import java.util.Date;

public class DiplomacyEmbassyDialog extends BaseCloseableDialog implements OnDayChanged, BigResearchUpdated {

    private LinearLayout buildInstantLayout;
    private NewsTextView instantGems;
    private OpenSansButton buildButton;
    private OpenSansTextView embassyBuildTime;

    private RecyclerView recyclerView;
    private ResourceCostAdapter adapter;
    int countryId;
    /**
     * Build duration in days, set only by updateGoldAndDays. It feeds the gem price and is saved
     * by a normal build.
     */
    private int embassyBuildDays;

    /**
     * Filled from resources in configureViewsWithType; it stays empty until that runs.
     */
    private String embassyNoCountry = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View v = super.onCreateView(inflater, DialogImageType.LARGE_50, R.layout.dialog_diplomacy_embassy, true);

        if (v != null && bundle != null) {

            // Back or an outside touch can close the dialog only while the additional step is
            // below 2, so at step 0 or 1 but not at step 2.
            boolean isTutorialNow = InteractiveController.getInstance().getAdditionalStep() < 2;
            this.setCancelable(isTutorialNow);
            this.getDialog().setCanceledOnTouchOutside(isTutorialNow);

            closeDialog.setVisibility(View.VISIBLE);
            countryId = BundleUtil.getCountryId(bundle);

            configureViewsWithType(countryId, v);
            // Passes the root view to the tutorial controller; the instant-build callback later
            // calls the same method with null.
            InteractiveController.getInstance().diplomacyUiLoaded((ViewGroup) v);
        } else {
            dismiss();
            return null;
        }
        return v;
    }

    @Override
    public void onDayChanged(Date today) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Only the list is redrawn here; the gem price text set in configureViewsWithType is not
        // recomputed.
        GameEngineController.runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    public void configureViewsWithType(int countryId, View v) {
        buildInstantLayout = v.findViewById(R.id.buildInstantLayout);
        instantGems = v.findViewById(R.id.instantGems);
        embassyNoCountry = GameEngineController.getString(R.string.diplomacy_embassy_dialog_no_country);
        buildButton = v.findViewById(R.id.buildButton);
        buildButton.setText(R.string.build);
        embassyBuildTime = v.findViewById(R.id.diplomacyEmbassy);
        recyclerView = v.findViewById(R.id.resourceRecView);

        // The adapter has to exist before updateGoldAndDays, which fills it and attaches it to the
        // recycler view.
        adapter = new ResourceCostAdapter(getContext(),1);
        updateGoldAndDays();

        adapter.notifyDataSetChanged();
        // Depends on updateGoldAndDays having just set embassyBuildDays; for example, 90 days
        // gives the gem price for 90.
        instantGems.setText(adapter.getTextCostGems(new BigDecimal(embassyBuildDays)));

        buildInstantLayout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // When the country id no longer resolves, an info event with the no-country text
                // is raised and the dialog closes without any purchase.
                if(GameEngineController.getInstance().getCountriesController().getCountryById(countryId) == null) {
                    GameEngineController.onEvent(EventType.EVENT_INFO, new BundleUtil()
                            .mes(embassyNoCountry).get());
                    dismiss();
                } else {
                    // Any additional step above 0 makes the instant build free; at step 0 the
                    // adapter prices embassyBuildDays in gems.
                    BigDecimal resultCost = InteractiveController.getInstance().getAdditionalStep() > 0 ?
                            BigDecimal.ZERO :
                            adapter.getCostGems(new BigDecimal(embassyBuildDays));
                    // The lambda is handed to GemsInstantController together with the cost, and
                    // every step inside it runs only if that controller invokes it.
                    GemsInstantController.getInstance().instantOnGems(resultCost, () -> {
                        PlayerCountry.getInstance().getMainResources().addBudgetBonus(10L);

                        DiplomacyAssets diplomacyAssets = DiplomacyController.getInstance().getDiplomacyAsset(countryId);
                        diplomacyAssets.setHasEmbassy(1);
                        // The saved asset of the instant path differs from the normal build by
                        // these 0 build days; the normal build saves embassyBuildDays instead.
                        diplomacyAssets.setEmbassyBuildDays(0);
                        new DiplomacyRepository().update(diplomacyAssets);

                        UpdatesListener.update(RelationsUpdated.class);
                        MissionsController.getInstance().checkMissionForCompletion(MissionType.BUILD_EMBASSY, MissionType.BUILD_EMBASSY.toString(), 1);
                        AchievementController achievementController = GameEngineController.getInstance().getAchievementController();
                        // The AMBASSADOR achievement is applied only while its local counter is
                        // still 0.
                        if (achievementController.getLocalAchievements().getAmbassador() == 0) {
                            achievementController.applyAchievement(AchievementType.AMBASSADOR);
                        }
                        Context context = GameEngineController.getContext();
                        GameEngineController.getInstance().getNewsController().addNews(context.getString(R.string.news_embassy_built,
                                ResByName.stringById(diplomacyAssets.getCountryId())), 107);
                        CalendarController.getInstance().updateMovementOnMapDialog();
                        UpdatesListener.updateFrag(CountryInfoAllDialog.class);

                        // Advances the additional step that the cancel check (below 2) and the
                        // free-cost check (above 0) read, then passes null to the tutorial hook
                        // before closing.
                        InteractiveController.getInstance().incAdditionalStep();
                        InteractiveController.getInstance().diplomacyUiLoaded(null);
                        dismiss();
                    });
                }
            }
        });

        buildButton.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (GameEngineController.getInstance().getCountriesController().getCountryById(countryId) == null) {
                    GameEngineController.onEvent(EventType.EVENT_INFO, new BundleUtil()
                            .mes(embassyNoCountry).get());
                    dismiss();
                } else {
                    // Hands the adapter's cost list to GemsInstantController. The callback saves
                    // hasEmbassy 1 with the full build days, for example 67 after the research or
                    // 90 without it.
                    GemsInstantController.getInstance().buyResourceOnGems(adapter, countryId, 0, () -> {
                        KievanLog.user("DiplomacyEmbassyDialog -> building embassy with " +
                                GameEngineController.getInstance().getCountriesController().getCountryById(countryId).getName());
                        DiplomacyAssets diplomacyAssets = DiplomacyController.getInstance().getDiplomacyAsset(countryId);
                        diplomacyAssets.setHasEmbassy(1);
                        diplomacyAssets.setEmbassyBuildDays(embassyBuildDays);
                        new DiplomacyRepository().update(diplomacyAssets);
                        UpdatesListener.updateFrag(CountryInfoAllDialog.class);
                        dismiss();
                    });
                }
            }
        });
    }

    private void updateGoldAndDays() {
        // Clearing first keeps repeated calls from bigResearchUpdated from adding duplicate rows.
        adapter.removeAllResources();
        // The gold-per-day cost comes from DiplomacyController, while the sawmill and quarry
        // amounts are fixed at 100 and 300.
        adapter.addResource(OtherResourceType.GOLD_PER_DAY, DiplomacyController.getInstance().getEmbassyGoldCost());
        adapter.addResource(FossilBuildingType.SAWMILL, 100);
        adapter.addResource(FossilBuildingType.QUARRY, 300);
        adapter.setRecyclerView(recyclerView);

        // With the research finished the build takes 67 days and the label shows that number;
        // otherwise it takes 90 days and the label shows three months.
        if (BigResearchController.getInstance().isFinish(BigResearchType.DIPLOMACY_ONE_GETTING_BUSINESS)) {
            embassyBuildDays = 67;
            embassyBuildTime.setText(GameEngineController.getString(R.string.production_info_title_days, 67));
        } else {
            embassyBuildDays = 90;
            embassyBuildTime.setText(String.format("3 %s", GameEngineController.getString(R.string.diplomacy_embassy_dialog_message_construction_month)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) GameEngineController.getContext())
                .onBackPressedForTutorialDialog(getDialog());
    }

    @Override
    public void bigResearchUpdated(BigResearchType type) {
        switch (type) {
            case DIPLOMACY_ONE_GETTING_BUSINESS:
            case DIPLOMACY_TWO_BENEFITS_EMBASSY:
            case DIPLOMACY_THREE_FOREIGN_POLICY:
                GameEngineController.runOnUiThread(() -> {
                    // Before the views are bound there is nothing to refresh.
                    if (adapter == null) return;
                    updateGoldAndDays();
                    adapter.notifyDataSetChanged();
                });
                break;
            default:
                break;
        }
    }
}
