/*
 * Shows a vertical RecyclerView backed by FossilIndustryAdapter, which is given the fossil
 * resources available to the player's country. UpdatesListener updates, taken while the fragment
 * is started, fetch that set again from CountriesController before redrawing. Day changes only
 * redraw, on the UI thread, using the set the adapter already holds.
 */
package com.garvavo.kievanrusageofcolonization.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.adapters.FossilIndustryAdapter;
import com.garvavo.kievanrusageofcolonization.controllers.CountriesController;
import com.garvavo.kievanrusageofcolonization.controllers.GameEngineController;
import com.garvavo.kievanrusageofcolonization.interfaces.OnDayChanged;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;

import java.util.Date;

/**
 * The list of the player's mines and workshops. It is redrawn each day and whenever the game asks
 * (UpdatesListener.updateFrag), with the resources the country can mine read again.
 */
public class ProductionFossilFragment extends Fragment implements UpdatesListener.FragUpdate, OnDayChanged {

    /**
     * Set in onCreateView. updateFrag uses it without a null check, relying on registration in
     * onStart, which always follows onCreateView.
     */
    private FossilIndustryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_production, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The available resources are read once here for the first draw, looked up by the player's
        // country id.
        adapter = new FossilIndustryAdapter(getContext(),
                CountriesController.getInstance().getAvailableFossilResources(PlayerCountry.getInstance().getId()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        UpdatesListener.register(this);
    }

    @Override
    public void onStop() {
        UpdatesListener.unregister(this);
        super.onStop();
    }

    @Override
    public void updateFrag(Object arg) {
        // Read again before notifying, so a change in what the country can mine shows on the next
        // update rather than only when the view is rebuilt.
        adapter.setAvailableFossilResources(
                CountriesController.getInstance().getAvailableFossilResources(PlayerCountry.getInstance().getId()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDayChanged(Date currentDate) {
        // Unlike updateFrag, this path does not refresh the available resources; it only redraws
        // the rows.
        GameEngineController.runOnUiThread(() -> {
            // A day can come before the list is made.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
