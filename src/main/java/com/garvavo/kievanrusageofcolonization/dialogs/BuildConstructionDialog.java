/*
 * Shows a dialog where the player picks how many buildings of one production type to construct. It
 * shows their cost, daily output, total build time and, under one restart mode, the population
 * they need, then either queues them or buys them instantly with gems. onCreateView reads the type
 * from the arguments, and configureViewsWithType binds the views, fills the cost adapter through
 * setResourceAndPerDay and wires the listeners. Each edit of the quantity field recomputes cost,
 * output, days and gem price, and the fields produce and daysNeeded carry those results to the two
 * build buttons. Day changes and some economy research results redo this refresh on the UI thread.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.controllers.CountriesController;
import com.garvavo.kievanrusageofcolonization.controllers.DomesticBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.DomesticResourcesController;
import com.garvavo.kievanrusageofcolonization.controllers.FossilBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.FossilResourcesController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.GemsInstantController;
import com.garvavo.kievanrusageofcolonization.controllers.InteractiveController;
import com.garvavo.kievanrusageofcolonization.enums.BigResearchType;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.LastRestartType;
import com.garvavo.kievanrusageofcolonization.factories.DomesticBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.FossilBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.IconFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionDomesticFragment;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionFossilFragment;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.updated.BigResearchUpdated;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.TextChangedListener;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.garvavo.kievanrusageofcolonization.widgets.NewsTextView;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansButton;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansEditText;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

import java.math.BigDecimal;
import java.util.Date;

public class BuildConstructionDialog extends BaseCloseableDialog implements OnDayChanged, BigResearchUpdated {

    /**
     * Views and values below are bound in configureViewsWithType; until then they are null, which
     * is why the asynchronous callbacks check quantity before touching anything.
     */
    private OpenSansTextView allDays;
    private OpenSansEditText quantity;
    private OpenSansTextView perDay;
    private String type;
    /**
     * Daily output of a single building of this type, set by setResourceAndPerDay and multiplied
     * by the entered quantity on every text change.
     */
    private BigDecimal produce;
    private ResourceCostAdapter adapter;
    /**
     * Build time for the current quantity, computed in the quantity listener; it stays null until
     * that listener has run at least once, and the instant-build price is derived from it.
     */
    private BigDecimal daysNeeded;
    private ImageView typeBuildImage;
    private IndustryType industryType;
    private OpenSansTextView populationText;
    private OpenSansTextView populationCount;
    private LinearLayout buildInstantLayout;
    private NewsTextView instantGems;
    private OpenSansButton buildButton;
    private OpenSansTextView infoMessage;
    private ImageView infoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog may be cancelled by back press or outside touch only while the interactive
        // controller reports step 0; at every other step it must be closed through its own
        // controls.
        boolean fromTutorial = InteractiveController.getInstance().getStep() == 0;

        Bundle bundle = getArguments();

        View view = super.onCreateView(inflater, DialogImageType.LARGE_62, R.layout.dialog_build_construction, fromTutorial);
        // Without a view or without arguments there is no type to build, so the dialog closes
        // itself at once instead of showing empty controls.
        if (view == null || bundle == null) {
            dismiss();
            return null;
        }

        setCancelable(fromTutorial);
        getDialog().setCanceledOnTouchOutside(fromTutorial);

        closeDialog.setVisibility(View.VISIBLE);

        // The type string from the arguments drives every later branch: the industry type chooses
        // food or fossil controllers, and the type itself is turned into a concrete building kind.
        type = BundleUtil.getType(bundle);
        industryType = IndustryType.getInd(type);

        configureViewsWithType(view);

        // Reported only after configureViewsWithType, so the interactive controller receives a
        // view tree whose texts, icons and listeners are already in place.
        InteractiveController.getInstance().uiLoaded((ViewGroup) view);

        setInputMethodManager(view, R.id.constraint);

        return view;
    }

    /**
     * Order matters here: perDay, typeBuildImage and the adapter must exist before
     * setResourceAndPerDay runs, produce must be set before the quantity listener can fire, and
     * setDefaultTextOne comes last so any text change it causes runs against fully wired views.
     */
    public void configureViewsWithType(View view) {
        View productionLayout = view.findViewById(R.id.layoutProduction);
        OpenSansTextView textView = productionLayout.findViewById(R.id.stringTitle);
        textView.setText(R.string.production_dialog_title_production);

        ImageView imageView = productionLayout.findViewById(R.id.stringIcon);
        imageView.setImageResource(IconFactory.getResourceTrade(type));

        perDay = productionLayout.findViewById(R.id.stringCount);

        View peopleLayout = view.findViewById(R.id.layoutPeople);
        populationText = peopleLayout.findViewById(R.id.stringTitle);

        ImageView imageViewPeople = peopleLayout.findViewById(R.id.stringIcon);
        imageViewPeople.setImageResource(R.drawable.ic_small_population);
        populationCount = peopleLayout.findViewById(R.id.stringCount);

        View timeLayout = view.findViewById(R.id.layoutTime);
        OpenSansTextView textViewTime = timeLayout.findViewById(R.id.stringTitle);
        textViewTime.setText(R.string.production_dialog_title_total_time);

        ImageView imageViewTime = timeLayout.findViewById(R.id.stringIcon);
        imageViewTime.setImageResource(R.drawable.ic_timer);

        allDays = timeLayout.findViewById(R.id.stringCount);

        buildButton = view.findViewById(R.id.buildButton);
        buildButton.setText(R.string.build);

        infoMessage = view.findViewById(R.id.infoMessage);
        infoButton = view.findViewById(R.id.infoButton);

        typeBuildImage = view.findViewById(R.id.typeDraftImage);

        OpenSansTextView typeName = view.findViewById(R.id.typeName);
        typeName.setText(StringsFactory.getProductionBuild(type));
        GameEngineController.editTextViewForMultiLines(typeName);

        quantity = view.findViewById(R.id.quantity);
        // Clearing the transformation method makes the field show its text exactly as stored, with
        // no masking or rewriting of characters.
        quantity.setTransformationMethod(null);

        OpenSansTextView buildingName = view.findViewById(R.id.typeName);
        buildingName.setText(StringsFactory.getProductionBuild(type));

        // The population row and the red limit message appear only under the REMOVE_BONUS_PEOPLE
        // restart type; in any other mode the row is hidden and the quantity listener never
        // applies the limit.
        if (PlayerCountry.getInstance().isRestartType(LastRestartType.REMOVE_BONUS_PEOPLE)) {
            if (industryType == IndustryType.FOSSIL) {
                populationText.setText(R.string.population_artisans);
                // The message states the maximum number of buildings allowed for this industry,
                // taken from the matching controller's getMaxCount.
                infoMessage.setText(GameEngineController.getString(R.string.population_total_mines, FossilBuildingController.getInstance().getMaxCount().longValue()));
            } else {
                populationText.setText(R.string.population_peasants);
                infoMessage.setText(GameEngineController.getString(R.string.population_total_food, DomesticBuildingController.getInstance().getMaxCount().longValue()));
            }
            // One listener is shared by the info icon and the message text, so tapping either
            // raises the same INFO_ADD_POPULATION event.
            View.OnClickListener onClickListener = v -> GameEngineController.onEvent(EventType.INFO_ADD_POPULATION, null);
            infoButton.setOnClickListener(onClickListener);
            infoMessage.setOnClickListener(onClickListener);

            infoMessage.setTextColor(GameEngineController.getColor(R.color.colorRed));
            infoButton.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.layoutPeople).setVisibility(View.GONE);
        }

        buildInstantLayout = view.findViewById(R.id.buildInstantLayout);
        instantGems = view.findViewById(R.id.instantGems);

        // The adapter holds the resource cost of one building and scales it by the count given
        // through setCount; it also computes the gem prices used by both build paths.
        adapter = new ResourceCostAdapter(getContext());

        setResourceAndPerDay();

        RecyclerView recyclerView = view.findViewById(R.id.resourceRecView);
        adapter.setRecyclerView(recyclerView);
        adapter.notifyDataSetChanged();

        // Instant build charges the adapter's gem cost for the current daysNeeded and, on success,
        // adds the buildings straight to the player's country rather than queueing them; a count
        // of zero or less does nothing and leaves the dialog open.
        buildInstantLayout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(isUnavailableResource(type))
                    return;

                BigDecimal count = quantity.getTextDecimal();
                if (count.compareTo(BigDecimal.ZERO) > 0) {
                    // The callback runs only when the gem purchase goes through; count is captured
                    // from the moment of the click, and longValue drops any fractional part, so
                    // 2.7 adds 2 buildings.
                    GemsInstantController.getInstance().instantOnGems(adapter.getCostGems(daysNeeded), () -> {
                        switch (IndustryType.getInd(type)){
                            case FOOD:
                                PlayerCountry.getInstance()
                                        .getDomesticBuildingByType(IndustryType.getFood(type))
                                        .addBuildings(count.longValue());
                                UpdatesListener.updateFrag(ProductionDomesticFragment.class);
                                break;
                            default:
                                PlayerCountry.getInstance()
                                        .getFossilBuildingByType(IndustryType.getFossil(type))
                                        .addBuildings(count.longValue());
                                // Gold mines feed the budget directly, so after adding them the
                                // gold-mine income is recalculated and stored before the budget
                                // listeners are told to refresh.
                                if (type.equals("GOLD_MINE")) {
                                    PlayerCountry
                                            .getInstance()
                                            .getMainResources()
                                            .setBudgetGoldMine(FossilResourcesController
                                                    .getInstance()
                                                    .calculateGoldMinesIncome(false)
                                                    .doubleValue()
                                            );
                                    UpdatesListener.baseBudgetUpdated();
                                }
                                UpdatesListener.updateFrag(ProductionFossilFragment.class);
                                break;
                        }
                        dismiss();
                    });
                }
            }
        });

        // Normal build reports the action to the interactive controller first, then lets
        // buyResourceOnGems settle the resource cost through the adapter; if that succeeds the
        // buildings are queued with their count truncated to a whole number.
        buildButton.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if(isUnavailableResource(type))
                    return;

                InteractiveController.getInstance().approveAction();

                BigDecimal count = quantity.getTextDecimal();

                if (count.compareTo(BigDecimal.ZERO) > 0) {
                    GemsInstantController.getInstance().buyResourceOnGems(adapter, () -> {
                        switch (IndustryType.getInd(type)){
                            case FOOD:
                                DomesticBuildingController.getInstance()
                                        .addBuildingToQueue(
                                                IndustryType.getFood(type),
                                                count.toBigInteger());
                                UpdatesListener.updateFrag(ProductionDomesticFragment.class);
                                break;
                            default:
                                FossilBuildingController.getInstance()
                                        .addBuildingToQueue(
                                                IndustryType.getFossil(type),
                                                count.toBigInteger());
                                UpdatesListener.updateFrag(ProductionFossilFragment.class);
                                break;
                        }
                        dismiss();
                    });
                } else {
                    dismiss();
                }

                // Runs right after the click is handled, whether or not the purchase callback has
                // fired yet, and passes no view because the dialog is closing or waiting on the
                // purchase.
                InteractiveController.getInstance().uiLoaded(null);
            }
        });

        // Single point where the dialog's numbers are recomputed: cost rows, days, daily output,
        // population need, button enabling and gem price all follow the current quantity.
        quantity.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                BigDecimal count = quantity.getTextDecimal();

                adapter.setCount(count);
                adapter.notifyDataSetChanged();

                // Every industry type other than FOOD is treated as fossil here and in the other
                // switches, so a new non-food type always goes through the fossil controllers.
                switch (IndustryType.getInd(type)){
                    case FOOD:
                        daysNeeded = DomesticBuildingController.getInstance().calculateDays(
                                        IndustryType.getFood(type),
                                        count.toBigInteger());
                        break;
                    default:
                        daysNeeded = FossilBuildingController.getInstance().calculateDays(
                                        IndustryType.getFossil(type),
                                        count.toBigInteger());
                        break;
                }

                // Daily output is quantity times the per-building output, for example 4 buildings
                // producing 25 each show 100.
                NumberHelp.setRoundText(perDay, count.multiply(produce));
                NumberHelp.setRoundText(allDays, daysNeeded);

                if (PlayerCountry.getInstance().isRestartType(LastRestartType.REMOVE_BONUS_PEOPLE)) {
                    BigDecimal limitCount;
                    switch(industryType) {
                        case FOOD:
                            // Each food building needs 7000 people and each fossil building 5000,
                            // so 3 farms show 21000 while 3 mines show 15000.
                            populationCount.setText(NumberHelp.get(new BigDecimal(7000).multiply(count)));
                            // Remaining slots are the maximum allowed minus the buildings already
                            // counted; with a maximum of 10 and 7 counted, limitCount is 3.
                            limitCount = DomesticBuildingController.getInstance().getMaxCount()
                                    .subtract(DomesticBuildingController.getInstance().getCount());
                            break;
                        default:
                            populationCount.setText(NumberHelp.get(new BigDecimal(5000).multiply(count)));
                            limitCount = FossilBuildingController.getInstance().getMaxCount()
                                    .subtract(FossilBuildingController.getInstance().getCount());
                            break;
                    }
                    // A quantity up to the remaining slots keeps the row grey and hides the
                    // warning; with limitCount 3, entering 3 passes while entering 4 turns it red
                    // and shows the message.
                    if (limitCount.compareTo(count) >= 0) {
                        populationCount.setTextColor(GameEngineController.getColor(R.color.colorDarkGrey));
                        populationText.setTextColor(GameEngineController.getColor(R.color.colorDarkGrey));
                        infoMessage.setVisibility(View.GONE);
                        infoButton.setVisibility(View.GONE);
                    } else {
                        populationCount.setTextColor(GameEngineController.getColor(R.color.colorRed));
                        populationText.setTextColor(GameEngineController.getColor(R.color.colorRed));
                        infoMessage.setVisibility(View.VISIBLE);
                        infoButton.setVisibility(View.VISIBLE);
                    }
                    // Both build paths are blocked by the same test, so neither a queued nor an
                    // instant build can exceed the remaining slots in this mode.
                    buildButton.setEnabled(limitCount.compareTo(count) >= 0);
                    buildInstantLayout.setEnabled(limitCount.compareTo(count) >= 0);
                }

                // The gem price is refreshed last, after daysNeeded has been recomputed for the
                // new quantity.
                instantGems.setText(adapter.getTextCostGems(daysNeeded));
            }
        });

        ImageButton max = view.findViewById(R.id.maxQuantity);
        // The max button takes the largest count the adapter reports and caps it by the remaining
        // slots of the matching industry; if the adapter allows 12 but only 3 slots remain, the
        // field gets 3. This cap applies in every restart mode.
        max.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                BigDecimal newAmount = adapter.maxAmountCount();
                if (industryType.equals(IndustryType.FOSSIL) && newAmount.compareTo(FossilBuildingController.getInstance().getMaxCount()
                        .subtract(FossilBuildingController.getInstance().getCount())) > 0) {
                    newAmount = FossilBuildingController.getInstance().getMaxCount()
                            .subtract(FossilBuildingController.getInstance().getCount());
                } else if (industryType.equals(IndustryType.FOOD) && newAmount.compareTo(DomesticBuildingController.getInstance()
                        .getMaxCount()
                        .subtract(DomesticBuildingController.getInstance().getCount())) > 0) {
                    newAmount = DomesticBuildingController.getInstance().getMaxCount()
                            .subtract(DomesticBuildingController.getInstance().getCount());
                }
                quantity.setText(newAmount);
                // Moving the cursor to the end keeps further typing after the inserted number.
                quantity.setSelection(quantity.length());
            }
        });

        quantity.setDefaultTextOne();
    }

    /**
     * Only fossil types are checked against the country's available fossil resources; food types
     * always pass. When the resource is not available, an UNAVAILABLE_RESOURCE event naming the
     * fossil type is raised and the dialog closes, and true tells the caller to stop. The
     * parameter shadows the field, and both callers pass the field.
     */
    public boolean isUnavailableResource(String type){
        if(industryType == IndustryType.FOSSIL){
            if (!CountriesController.getInstance()
                    .getAvailableFossilResources(PlayerCountry.getInstance().getId())
                    .get(IndustryType.getFossil(type))) {
                Bundle bundle  = new BundleUtil().type(IndustryType.getFossil(type).name()).get();
                GameEngineController.onEvent(EventType.UNAVAILABLE_RESOURCE, bundle);
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDayChanged(Date currentDate) {
        // A dialog no longer attached to an activity skips the refresh entirely.
        if (getActivity() != null && isAdded()) {
            // Day changes can be reported off the main thread, so the view update is posted to the
            // UI thread, where the views may still be unbound and need the null check.
            GameEngineController.runOnUiThread(() -> {
                if (quantity == null) return;
                quantity.updateText();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = GameEngineController.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // If a fragment for either INSTANT_BUILD or CANCEL_BUILD is present when this dialog
            // resumes, this dialog closes itself.
            if (!activity.isNoFragment(EventType.INSTANT_BUILD) ||
                    !activity.isNoFragment(EventType.CANCEL_BUILD)) {
                dismiss();
            }
            // Runs whether or not the dialog was just dismissed, handing the dialog to the
            // activity's tutorial back-press handling.
            activity.onBackPressedForTutorialDialog(getDialog());
        }
    }

    /**
     * Rebuilds the cost list and the per-building output for the current type. The adapter is
     * cleared first so repeated calls, such as after research, replace the single cost entry
     * instead of adding another. It writes produce, the per-day text and the building image, so it
     * needs the views from configureViewsWithType.
     */
    public void setResourceAndPerDay() {
        adapter.removeAllResources();

        switch (industryType) {
            case FOOD:
                adapter.addResource(DomesticBuildFactory.costBuild(IndustryType.getFood(type)));

                DomesticBuilding domesticBuilding = PlayerCountry.getInstance()
                        .getDomesticBuildingByType(IndustryType.getFood(type));

                produce = DomesticResourcesController
                        .getInstance()
                        .getBuildingProductionPerDay(domesticBuilding.getType());
                // Shows the output of a single building until the quantity listener replaces it
                // with the total for the entered count.
                perDay.setText(NumberHelp.get(produce));

                typeBuildImage.setImageResource(IconFactory.getBuild(IndustryType.getFood(type)));

                break;
            default:
                adapter.addResource(FossilBuildFactory.costBuild(IndustryType.getFossil(type)));
                FossilBuilding fossil = PlayerCountry.getInstance()
                        .getFossilBuildingByType(IndustryType.getFossil(type));

                produce = FossilResourcesController
                        .getInstance()
                        .getBuildingProductionPerDay(fossil.getType());
                perDay.setText(NumberHelp.get(produce));

                typeBuildImage.setImageResource(IconFactory.getBuild(IndustryType.getFossil(type)));

                break;
        }
    }

    @Override
    public void bigResearchUpdated(BigResearchType bigResearchType) {
        // Only these nine economy research results can change building cost or output here; any
        // other research type is ignored.
        switch (bigResearchType) {
            case ECONOMY_ONE_FOCUS_PRODUCT:
            case ECONOMY_TWO_ADVANCED_METAL:
            case ECONOMY_THREE_GOLD_REFINING:
            case ECONOMY_FOUR_GOLD_PRODUCTION:
            case ECONOMY_FOUR_WOOD_PRODUCTION:
            case ECONOMY_FOUR_QUARRYING:
            case ECONOMY_FOUR_IRON_PRODUCTION:
            case ECONOMY_FOUR_LEAD_PRODUCTION:
            case ECONOMY_FOUR_COPPER_PRODUCTION:
                GameEngineController.runOnUiThread(() -> {
                    // Before the views are bound there is nothing to refresh.
                    if(quantity == null)
                        return;

                    // Cost and output are rebuilt first, then the quantity field updates its text,
                    // the same call that day changes use, so the shown totals follow the new
                    // values.
                    setResourceAndPerDay();

                    quantity.updateText();
                });
                return;
        }
    }

}
