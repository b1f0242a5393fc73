/*
 * Confirms demolishing a number of buildings of one type and shows a resource list built from that
 * type's construction cost; the count and type come from the argument bundle. The type string
 * picks the path: FOSSIL uses the fossil factory, repository and fragment, and every other
 * industry type uses the domestic ones. Pressing yes lowers the player's building amount, saves
 * it, refreshes the matching production fragment, calls addAllResource on the adapter and fires
 * the confirmation callback stored under idConfirm. Day ticks keep the yes button enabled only
 * while enough buildings remain, and the stored callback is removed from StorageListener when the
 * dialog is destroyed.
 */
package com.garvavo.kievanrusageofcolonization.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.adapters.ResourceCostAdapter;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.enums.IndustryType;
import com.garvavo.kievanrusageofcolonization.factories.DomesticBuildFactory;
import com.garvavo.kievanrusageofcolonization.factories.FossilBuildFactory;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionDomesticFragment;
import com.garvavo.kievanrusageofcolonization.fragments.ProductionFossilFragment;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.DomesticBuilding;
import com.garvavo.kievanrusageofcolonization.models.FossilBuilding;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.repository.DomesticBuildingRepository;
import com.garvavo.kievanrusageofcolonization.repository.FossilBuildingRepository;
import com.garvavo.kievanrusageofcolonization.utils.BundleUtil;
import com.garvavo.kievanrusageofcolonization.utils.OnOneClickListener;
import com.garvavo.kievanrusageofcolonization.utils.StorageListener;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.math.BigDecimal;
import java.util.Date;

public class DestroyBuildDialog extends BaseCloseableDialog implements OnDayChanged {

    private ResourceCostAdapter adapter;
    private RecyclerView resourceRecView;
    /**
     * Number of buildings to remove. It is also the count handed to the adapter and the smallest
     * amount the player must own for the yes action to change anything.
     */
    private int count;
    private String type;
    private IndustryType industryType;
    /**
     * Key of a callback held in StorageListener, read with get on yes and dropped with remove on
     * destroy. In the treaty dialog such keys come from StorageListener.put.
     */
    private int idConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // If the view is null or the arguments are missing, the else branch below dismisses the
        // dialog and returns no view.
        View v = super.onCreateView(inflater, DialogImageType.LARGE_40, R.layout.dialog_destroy_build, true);
        if (v != null && bundle != null) {
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            setTextButton(R.string.confirmation_dialog_btn_title_no, R.string.confirmation_dialog_btn_title_yes);

            type = BundleUtil.getType(bundle);
            industryType = IndustryType.getInd(type);
            count  = bundle.getInt("count");
            idConfirm = bundle.getInt("idConfirm");


            resourceRecView = v.findViewById(R.id.resourceRecView);
            adapter = new ResourceCostAdapter(getContext());
            adapter.setGreenText(true);

            // The adapter's count is the number being destroyed. The build cost is then added with
            // a factor of 0.3, and gold is taken off the list in both branches.
            adapter.setCount(new BigDecimal(count));
            switch (industryType) {
                case FOSSIL:
                    adapter.addResource(FossilBuildFactory.costBuild(IndustryType.getFossil(type)), 0.3);
                    adapter.removeResource(IndustryType.GOLD);
                    break;
                default:
                    adapter.addResource(DomesticBuildFactory.costBuild(IndustryType.getFood(type)), 0.3);
                    adapter.removeResource(IndustryType.GOLD);
                    break;
            }


            yesButton.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {

                    switch (industryType) {
                        case FOSSIL:
                            FossilBuilding fossilBuilding = PlayerCountry.getInstance().getFossilBuildingByType(IndustryType.getFossil(type));
                            // Nothing changes unless the player owns at least count buildings.
                            // With 5 owned and count 3 the amount becomes 2; with count 6 nothing
                            // is saved or called, but the dialog still closes below.
                            if (fossilBuilding.getAmount() >= count) {

                                fossilBuilding.setAmount(fossilBuilding.getAmount() - count);
                                FossilBuildingRepository repository = new FossilBuildingRepository();
                                repository.update(fossilBuilding);

                                UpdatesListener.updateFrag(ProductionFossilFragment.class);

                                // Runs after the save and the fragment refresh, on the list that
                                // was prepared in onCreateView.
                                adapter.addAllResource();

                                StorageListener.get(idConfirm).onPositive();
                            }
                            break;
                        default:
                            DomesticBuilding domesticBuilding = PlayerCountry.getInstance().getDomesticBuildingByType(IndustryType.getFood(type));
                            // Same guard and steps as the fossil branch, reached by any type that
                            // is not FOSSIL.
                            if (domesticBuilding.getAmount() >= count) {

                                domesticBuilding.setAmount(domesticBuilding.getAmount() - count);
                                DomesticBuildingRepository repository = new DomesticBuildingRepository();
                                repository.update(domesticBuilding);

                                UpdatesListener.updateFrag(ProductionDomesticFragment.class);

                                adapter.addAllResource();

                                StorageListener.get(idConfirm).onPositive();
                            }
                            break;
                    }

                    // Runs in both branches, whether or not the amount check passed.
                    dismiss();
                }
            });
            adapter.setRecyclerView(resourceRecView);
            adapter.notifyDataSetChanged();

        } else {
            dismiss();
            return null;
        }
        return v;
    }

    @Override
    public void onDayChanged(Date today) {
        // Day ticks can arrive while the dialog is detached; returning here keeps them from
        // touching the views of a fragment that is not added.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        GameEngineController.runOnUiThread(() -> {
            // industryType is set only in onCreateView, so a tick that lands before it runs finds
            // the field null.
            if (industryType == null) {
                return;
            }
            switch (industryType) {
                case FOSSIL:
                    FossilBuilding fossilBuilding = PlayerCountry.getInstance().getFossilBuildingByType(IndustryType.getFossil(type));
                    // Disables yes once the owned amount falls below count, for example 2 owned
                    // against a count of 3.
                    yesButton.setEnabled(fossilBuilding.getAmount() >= count);
                    break;
                default:
                    DomesticBuilding domesticBuilding = PlayerCountry.getInstance().getDomesticBuildingByType(IndustryType.getFood(type));
                    yesButton.setEnabled(domesticBuilding.getAmount() >= count);
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the callback stored under idConfirm before the base class teardown.
        StorageListener.remove(idConfirm);
        super.onDestroy();
    }
}
