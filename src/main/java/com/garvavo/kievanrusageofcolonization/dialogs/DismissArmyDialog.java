/*
 * Lets the player give up a chosen number of army units, or destroy a number of fossil or food
 * buildings, of the type named in the fragment arguments. The type's IndustryType picks one of
 * three branches, each wiring a max button, a send button and a refresh method. Typing in the
 * quantity field, each new day, and building the dialog all run that refresh method. The refresh
 * method updates the owned count and the army's maintenance saving, and enables sending only for a
 * non-zero amount not above what the player owns. The send button posts a game event carrying a
 * confirm callback that closes the dialog.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.activities.BaseActivity;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.enums.EventType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.factories.ArmyUnitFactory;
import com.garvavo.kievanrusageofcolonization.factories.IconFactory;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;
import com.garvavo.kievanrusageofcolonization.utils.TextChangedListener;
import com.garvavo.kievanrusageofcolonization.widgets.NewsTextView;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansEditText;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;

/**
 * Also receives day changes, so the owned counts shown stay current while the dialog is open.
 */
public class DismissArmyDialog extends BaseCloseableDialog implements OnDayChanged {

    /**
     * Raw type string from the arguments; it is resolved again into a fossil, food or army unit
     * type each time a branch needs it.
     */
    private String type;
    private IndustryType industryType;
    /**
     * Quantity typed by the user, starting at zero so the send button begins disabled.
     */
    private BigDecimal count = BigDecimal.ZERO;

    private ImageButton maxQuantity;
    private OpenSansEditText quantity;
    private OpenSansTextView titleText;
    private OpenSansTextView typeName;
    private NewsTextView measureDismissCost;
    private ImageView typeDraftImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        View view = super.onCreateView(inflater, DialogImageType.LARGE_40, R.layout.dialog_dissmis_army, true);
        if (view != null && arg != null) {
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            setTextButton(R.string.war_end_dialog_btn_title_dismiss, R.string.gems_dismiss);
            type = BundleUtil.getType(arg);
            // The industry type chooses the branch: FOSSIL and FOOD are buildings, and every other
            // value is handled as an army unit.
            industryType = IndustryType.getInd(type);
            maxQuantity = view.findViewById(R.id.maxQuantity);
            quantity = view.findViewById(R.id.quantity);
            quantity.setTransformationMethod(null);
            titleText = view.findViewById(R.id.titleText);
            measureDismissCost = view.findViewById(R.id.measureDismissCost);
            typeDraftImage = view.findViewById(R.id.typeDraftImage);
            typeName = view.findViewById(R.id.typeName);
            typeName.setAllCaps(false);
            // Every edit re-reads the amount and reruns the refresh for this branch; if the
            // fragment is no longer attached it closes instead of touching views.
            quantity.addTextChangedListener(new TextChangedListener() {
                @Override
                public void afterTextChanged(Editable text) {
                    if (!isAdded()) {
                        dismiss();
                        return;
                    }
                    count = quantity.getTextDecimal();
                    switch (industryType) {
                        case FOSSIL:
                            updateCountFossil();
                            break;
                        case FOOD:
                            updateCountDomestic();
                            break;
                        default:
                            updateCountArmy();
                            break;
                    }
                }
            });

            switch (industryType) {
                case FOSSIL:
                    typeDraftImage.setImageResource(IconFactory.getBuild(IndustryType.getFossil(type)));
                    // The max button writes the full owned building count into the field, and the
                    // text listener then updates the button state.
                    maxQuantity.setOnClickListener(v ->
                            quantity.setText(String.valueOf(PlayerCountry.getInstance().getFossilBuildingByType(IndustryType.getFossil(type)).getAmount())));
                    titleText.setText(R.string.population_destroy);
                    yesButton.setText(R.string.population_destroy);
                    yesButton.setOnClickListener(new OnOneClickListener() {
                        @Override
                        public void onOneClick(View view) {
                            Bundle arg = new Bundle();
                            arg.putString("type", type);
                            arg.putInt("count", count.intValue());
                            // The stored callback is registered before the event is sent, so
                            // whoever handles DESTROY_BUILD can close this dialog using the id;
                            // the count is truncated to an int.
                            arg.putInt("idConfirm", StorageListener.put(() -> dismiss()));
                            GameEngineController.onEvent(EventType.DESTROY_BUILD, arg);
                        }
                    });

                    updateCountFossil();
                    break;
                case FOOD:
                    typeDraftImage.setImageResource(IconFactory.getBuild(IndustryType.getFood(type)));
                    maxQuantity.setOnClickListener(v ->
                            quantity.setText(String.valueOf(PlayerCountry.getInstance().getDomesticBuildingByType(IndustryType.getFood(type)).getAmount())));
                    titleText.setText(R.string.population_destroy);
                    yesButton.setText(R.string.population_destroy);
                    yesButton.setOnClickListener(new OnOneClickListener() {
                        @Override
                        public void onOneClick(View view) {
                            Bundle arg = new Bundle();
                            arg.putString("type", type);
                            arg.putInt("count", count.intValue());
                            arg.putInt("idConfirm", StorageListener.put(() -> dismiss()));
                            GameEngineController.onEvent(EventType.DESTROY_BUILD, arg);
                        }
                    });

                    updateCountDomestic();
                    break;
                default:

                    // Only the army branch shows the maintenance saving line, which
                    // updateCountArmy fills.
                    measureDismissCost.setVisibility(View.VISIBLE);

                    typeDraftImage.setImageResource(IconFactory.getResourceAttack(IndustryType.getArmyUnit(type)));
                    // For army units the maximum is the count returned by getArmyByTypeWithoutInv
                    // for this unit type.
                    maxQuantity.setOnClickListener(v -> quantity.setText(String.valueOf(PlayerCountry.getInstance().getArmyByTypeWithoutInv(IndustryType.getArmyUnit(type)))));

                    yesButton.setOnClickListener(new OnOneClickListener() {
                        @Override
                        public void onOneClick(View view) {
                            // Army dismissal sends the count as a long under "ArmyCount" together
                            // with the type and a confirm id that closes this dialog.
                            GameEngineController.onEvent(EventType.REAL_DISMISS_ARMY,
                                    new BundleUtil()
                                            .type(type)
                                            .put("ArmyCount", count.longValue())
                                            .confirm(StorageListener.put(() -> dismiss()))
                                            .get());
                        }
                    });

                    // Runs the army refresh once so the owned count and button state show before
                    // any typing.
                    updateCountArmy();
                    break;
            }
        } else {
            dismiss();
            return null;
        }
        return view;
    }

    @Override
    public void onDayChanged(Date day) {
        // Day ticks may arrive while the dialog is detached, so the refresh runs only while it is
        // attached and is posted to the UI thread.
        if (getActivity() != null && isAdded()) {
            switch (industryType) {
                case FOSSIL:
                    GameEngineController.runOnUiThread(this::updateCountFossil);
                    break;
                case FOOD:
                    GameEngineController.runOnUiThread(this::updateCountDomestic);
                    break;
                default:
                    GameEngineController.runOnUiThread(this::updateCountArmy);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = GameEngineController.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // On resume, the dialog closes if isNoFragment returns false for any of the instant
            // build, cancel build, draft peasants or draft mercenaries event types.
            if (!activity.isNoFragment(EventType.INSTANT_BUILD)
                    || !activity.isNoFragment(EventType.CANCEL_BUILD)
                    || !activity.isNoFragment(EventType.DRAFT_PEASANTS)
                    || !activity.isNoFragment(EventType.DRAFT_MERCENARIES)) {
                dismiss();
            }
        }
    }

    /**
     * Refreshes the army branch: computes the maintenance saved by dismissing the typed count,
     * shows the owned count and sets the send button state.
     */
    public void updateCountArmy() {
        Context context = GameEngineController.getContext();
        // Saving is count × per-unit maintenance × 180, rounded to one decimal half-even; for
        // example 10 units at 0.5 give 900.0.
        BigDecimal money = count.multiply(
                BigDecimal.valueOf(ArmyUnitFactory.getMaintenanceCost(IndustryType.getArmyUnit(type)) * 180.0))
                .setScale(1, RoundingMode.HALF_EVEN);

        // A zero saving gets a different font color from a positive one.
        String color = "<font color='#20C27E'>";
        if (money.compareTo(BigDecimal.ZERO) == 0) {
            color = "<font color='#3F3F3F'>";
        }
        // The formatted number is wrapped in the font tag and passed through Html.fromHtml, with
        // the money icon placeholder appended after it.
        Spanned text = Html.fromHtml(String.format(Locale.US, "%s: %s [img src=ic_toolbar_money/]",
                context.getString(R.string.title_savings_for_6_months), color + NumberHelp.get(money) + "</font>"));
        String res = context.getString(StringsFactory.getDraftTitle(IndustryType.getArmyUnit(type)))
                + "(" + PlayerCountry.getInstance().getArmyByTypeWithoutInv(IndustryType.getArmyUnit(type)) + ")";
        // Views are updated only when their text differs, which avoids needless redraws on every
        // keystroke and day tick.
        if (!typeName.getText().toString().equals(res)) {
            typeName.setText(res);
        }
        if (!measureDismissCost.getText().toString().equals(text.toString())) {
            measureDismissCost.setText(text);
        }
        // Sending is allowed only when the count is non-zero and no larger than the owned units,
        // so typing more than owned disables it.
        if (count.compareTo(PlayerCountry.getInstance().getArmyByTypeWithoutInv(IndustryType.getArmyUnit(type))) <= 0 &&
                !count.equals(BigDecimal.ZERO)) {
            yesButton.setEnabled(true);
        } else {
            yesButton.setEnabled(false);
        }
    }

    public void updateCountDomestic() {
        // Label shows the food building name with the owned amount in parentheses.
        String res = GameEngineController.getString(StringsFactory.getProductionBuild(type)) + "("
                + PlayerCountry.getInstance().getDomesticBuildingByType(IndustryType.getFood(type)).getAmount() + ")";
        if (!typeName.getText().toString().equals(res)) {
            typeName.setText(res);
        }
        // Enabled only for a non-zero count within the owned food building amount.
        if (new BigDecimal(PlayerCountry.getInstance().getDomesticBuildingByType(IndustryType.getFood(type)).getAmount())
                .compareTo(count) >= 0  && !count.equals(BigDecimal.ZERO)) {
            yesButton.setEnabled(true);
        } else {
            yesButton.setEnabled(false);
        }
    }

    public void updateCountFossil() {
        // Same as the food refresh, but it reads the fossil building of the same type.
        String res = GameEngineController.getString(StringsFactory.getProductionBuild(type)) + "("
                + PlayerCountry.getInstance().getFossilBuildingByType(IndustryType.getFossil(type)).getAmount() + ")";
        if (!typeName.getText().toString().equals(res)) {
            typeName.setText(res);
        }
        // Enabled only for a non-zero count within the owned fossil building amount.
        if (new BigDecimal(PlayerCountry.getInstance().getFossilBuildingByType(IndustryType.getFossil(type)).getAmount())
                .compareTo(count) >= 0  && !count.equals(BigDecimal.ZERO)) {
            yesButton.setEnabled(true);
        } else {
            yesButton.setEnabled(false);
        }
    }

}
