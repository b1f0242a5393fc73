package com.garvavo.kievanrusageofcolonization.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.controllers.DomesticBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.DomesticResourcesController;
import com.garvavo.kievanrusageofcolonization.controllers.FossilBuildingController;
import com.garvavo.kievanrusageofcolonization.controllers.FossilResourcesController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.controllers.GemsInstantController;
import com.garvavo.kievanrusageofcolonization.controllers.InteractiveController;
import com.garvavo.kievanrusageofcolonization.dialogs.BuildConstructionDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.DestroyBuildDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.DismissArmyDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.MessageDialog;
import com.garvavo.kievanrusageofcolonization.dialogs.SellOutInfoDialog;
import com.garvavo.kievanrusageofcolonization.enums.ArmyUnitType;
import com.garvavo.kievanrusageofcolonization.enums.BanditType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.enums.MilitaryActionType;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionDomesticFragment;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionFossilFragment;
import com.garvavo.kievanrusageofcolonization.interfaces.ConfirmPositive;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.ArmyUnitRepository;
import com.garvavo.kievanrusageofcolonization.repository.PlayerCountryRepository;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The base of the game's screens. While shown, a screen is the engine's context: the events the
 * game raises (GameEngineController.onEvent) come here and open their dialogs, each under its
 * event's name as fragment tag, and each game day is handed on to the open dialogs and lists.
 */
public class BaseActivity extends BaseBillingActivity implements OnDayChanged {

    /**
     * Set while the engine blocks touches (GameEngineController.disableClicks).
     */
    public static boolean disabledClick;
    /**
     * The bandits that the notification opens the map for.
     */
    public static BanditType banditTypeForNotification;

    /**
     * Run when a sell-out purchase ends the sale: the sell-out offer still open closes.
     */
    public final Runnable sellOutRunFinish = () -> UpdatesListener.close(SellOutInfoDialog.class);

    private View notificationView;

    /**
     * A screen hears the game's updates (UpdatesListener) from its creation on, so that the
     * start of the game, which runs before the screen is first shown, reaches it too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdatesListener.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameEngineController.bindContext(this);
    }

    @Override
    protected void onDestroy() {
        UpdatesListener.unregister(this);
        super.onDestroy();
    }

    /**
     * Sets the notification and the pirates and robbers buttons up; a screen that has them calls
     * this after setContentView.
     */
    protected void setBanditViews() {
        notificationView = findViewById(R.id.notificationView);
        notificationView.setOnClickListener(new NotificationClickListener(this));
        findViewById(R.id.piratesButton).setOnClickListener(new PiratesClickListener(this));
        findViewById(R.id.robbersButton).setOnClickListener(new RobbersClickListener(this));
    }

    /**
     * Shows the notification that bandits of the type are near.
     */
    public void showNotification(BanditType type) {
        banditTypeForNotification = type;
        notificationView.setVisibility(View.VISIBLE);
    }

    public void cancelNotification() {
        banditTypeForNotification = null;
        notificationView.setVisibility(View.GONE);
    }

    public void banditsBtnClicked(BanditType type) {
        openMap(type, false, null, -1);
    }

    /**
     * Opens the map on the given bandits or military action; an id of -1 means none.
     */
    public void openMap(BanditType banditsType, boolean isBanditsInfluence, MilitaryActionType actionType, int actionId) {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("banditsType", banditsType);
        intent.putExtra("isBanditsInfluence", isBanditsInfluence);
        intent.putExtra("actionType", actionType);
        intent.putExtra("actionId", actionId);
        startActivity(intent);
    }

    /**
     * True when no dialog opened for the event is showing.
     */
    public boolean isNoFragment(EventType eventType) {
        return getSupportFragmentManager().findFragmentByTag(eventType.name()) == null;
    }

    /**
     * While a tutorial runs, the back key does not close the dialog its step waits on.
     */
    public void onBackPressedForTutorialDialog(Dialog dialog) {
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && (InteractiveController.getInstance().getStep() != 0
                || InteractiveController.getInstance().isAdditionalTutorialStarted()));
    }

    /**
     * Without the tutorial, the whole screen takes touches.
     */
    public void tutorialClosed() {
        GameEngineController.enableClicks();
    }

    /**
     * Shows the player's rating under the screen's title.
     */
    public void updateRatingUI() {
        getSupportActionBar().setSubtitle(getString(R.string.rating_title,
                NumberHelp.get(BigDecimal.valueOf(PlayerCountry.getInstance().getMainResources().getRating()))));
    }

    /**
     * The day goes on to the open dialogs and lists that follow the days.
     */
    @Override
    public void onDayChanged(Date currentDate) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnDayChanged) {
                ((OnDayChanged) fragment).onDayChanged(currentDate);
            }
        }
    }

    public void onEvent(EventType eventType, Bundle args) {
        switch (eventType) {
            case BUILD_CONSTRUCTION:
                showDialog(new BuildConstructionDialog(), eventType, args);
                break;
            case DISMISS_ARMY:
                showDialog(new DismissArmyDialog(), eventType, args);
                break;
            case DESTROY_BUILD:
                showDialog(new DestroyBuildDialog(), eventType, args);
                break;
            case CONFIRM_DIALOG:
                showConfirmation(eventType, BundleUtil.getMes(args), BundleUtil.getConfirm(args));
                break;
            case REAL_DISMISS_ARMY:
                realDismissArmy(args);
                break;
            case INSTANT_BUILD:
                instantBuild(BundleUtil.getType(args));
                break;
            case CANCEL_BUILD:
                cancelBuild(BundleUtil.getType(args));
                break;
            case EVENT_INFO:
            case BASE_INFO:
            case THANKS:
                showDialog(new MessageDialog(), eventType, args);
                break;
            case DEFEAT:
                // The flag is true for a defeat by population and false for one by rating.
                showMessage(eventType, getString(BundleUtil.getBool(args) ? R.string.defeat_population : R.string.defeat_rating));
                break;
            case UNAVAILABLE_RESOURCE:
                showMessage(eventType, getString(R.string.unavailable_resource_message,
                        getString(StringsFactory.getProduction(BundleUtil.getType(args)))));
                break;
            case MEETING_PROD_RESTRICTED:
                showMessage(eventType, getString(R.string.meeting_prod_restricted_message,
                        getString(StringsFactory.getProduction(BundleUtil.getType(args)))));
                break;
            case EVENT_PRODUCTION_INFO:
                showProductionInfo(BundleUtil.getType(args), BundleUtil.getBool(args));
                break;
            case INFO_ADD_POPULATION:
                showMessage(eventType, getString(R.string.info_add_population_message));
                break;
            default:
                break;
        }
    }

    private void showDialog(DialogFragment dialog, EventType eventType, Bundle args) {
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), eventType.name());
    }

    private void showMessage(EventType eventType, String message) {
        showDialog(new MessageDialog(), eventType, new BundleUtil().mes(message).get());
    }

    /**
     * Asks the question; yes runs the callback stored under idConfirm.
     */
    private void showConfirmation(EventType eventType, String message, int idConfirm) {
        showDialog(new MessageDialog(), eventType, new BundleUtil().mes(message).confirm(idConfirm).get());
    }

    /**
     * The bool flag is true for a fossil building and false for a food one.
     */
    private void showProductionInfo(String type, boolean fossil) {
        BigDecimal perDay = fossil
                ? FossilResourcesController.getInstance().getBuildingProductionPerDay(IndustryType.getFossil(type))
                : DomesticResourcesController.getInstance().getBuildingProductionPerDay(IndustryType.getFood(type));
        showMessage(EventType.EVENT_PRODUCTION_INFO, getString(R.string.production_info_message,
                getString(StringsFactory.getProductionBuild(type)), NumberHelp.get(perDay)));
    }

    /**
     * Once confirmed, "ArmyCount" units of the type leave the army, its upkeep falls with them,
     * and the asking dialog's callback runs.
     */
    private void realDismissArmy(Bundle args) {
        ArmyUnitType unitType = IndustryType.getArmyUnit(BundleUtil.getType(args));
        BigDecimal count = BigDecimal.valueOf(args.getLong("ArmyCount"));
        ConfirmPositive afterDismiss = StorageListener.get(BundleUtil.getConfirm(args));
        StorageListener.remove(BundleUtil.getConfirm(args));

        showConfirmation(EventType.REAL_DISMISS_ARMY, getString(R.string.real_dismiss_army_confirmation,
                NumberHelp.get(count), getString(StringsFactory.getDraftTitle(unitType))), StorageListener.put(() -> {
            PlayerCountry playerCountry = PlayerCountry.getInstance();
            playerCountry.updateAddMaintenanceArmy(unitType, count.negate());
            playerCountry.addResourcesByType(unitType, count.negate());
            new ArmyUnitRepository().update(playerCountry.getArmyUnitByType(unitType));
            new PlayerCountryRepository().update(playerCountry);
            afterDismiss.onPositive();
        }));
    }

    /**
     * The queue's resources are paid already, so its gem cost is that of the days it has left.
     * Once confirmed and paid, every queued building is built at once.
     */
    private void instantBuild(String type) {
        boolean food = IndustryType.getInd(type) == IndustryType.FOOD;
        BigDecimal daysLeft = new BigDecimal(food
                ? DomesticBuildingController.getInstance().getDaysLeft(IndustryType.getFood(type))
                : FossilBuildingController.getInstance().getDaysLeft(IndustryType.getFossil(type)));
        BigDecimal gems = new ResourceCostAdapter(this).getCostGems(daysLeft);

        showConfirmation(EventType.INSTANT_BUILD, getString(R.string.instant_build_confirmation, NumberHelp.get(gems)),
                StorageListener.put(() -> GemsInstantController.getInstance().instantOnGems(gems, () -> {
                    if (food) {
                        DomesticBuildingController.getInstance().completeAllFromQueue(IndustryType.getFood(type));
                    } else {
                        FossilBuildingController.getInstance().completeAllFromQueue(IndustryType.getFossil(type));
                    }
                })));
    }

    private void cancelBuild(String type) {
        showConfirmation(EventType.CANCEL_BUILD, getString(R.string.cancel_build_confirmation), StorageListener.put(() -> {
            if (IndustryType.getInd(type) == IndustryType.FOOD) {
                DomesticBuildingController.getInstance().removeAllFromQueue(IndustryType.getFood(type));
                UpdatesListener.updateFrag(ProductionDomesticFragment.class);
            } else {
                FossilBuildingController.getInstance().removeAllFromQueue(IndustryType.getFossil(type));
                UpdatesListener.updateFrag(ProductionFossilFragment.class);
            }
        }));
    }
}
