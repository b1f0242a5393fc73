/*
 * Shows one text line per army building type, with the number the player owns and the number
 * queued. Each redraw rebuilds the lines from PlayerCountry and ArmyBuildingController. The text
 * is filled once when the view is made and again on each UpdatesListener update while the fragment
 * is started.
 */
package com.garvavo.kievanrusageofcolonization.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.controllers.ArmyBuildingController;
import com.garvavo.kievanrusageofcolonization.enums.ArmyBuildType;
import com.garvavo.kievanrusageofcolonization.factories.StringsFactory;
import com.garvavo.kievanrusageofcolonization.models.PlayerCountry;
import com.garvavo.kievanrusageofcolonization.utils.NumberHelp;
import com.garvavo.kievanrusageofcolonization.utils.UpdatesListener;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansTextView;

/**
 * The army's buildings, one line each: how many the player has and how many are being built.
 * ArmyBuildingController redraws it (UpdatesListener.updateFrag) as its queue moves.
 */
public class DraftBuildFragment extends Fragment implements UpdatesListener.FragUpdate {

    private OpenSansTextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empty_opensans_textview, container, false);
        text = view.findViewById(R.id.infoMessage);
        // Fills the text at once so the view is not blank before the first update; the argument is
        // not read.
        updateFrag(null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Updates are taken only between onStart and onStop; by then onCreateView has set text.
        UpdatesListener.register(this);
    }

    @Override
    public void onStop() {
        UpdatesListener.unregister(this);
        super.onStop();
    }

    @Override
    public void updateFrag(Object arg) {
        StringBuilder lines = new StringBuilder();
        for (ArmyBuildType type : ArmyBuildType.values()) {
            // Lines follow enum order, forge then shipyard. With 2 forges owned and 1 queued, the
            // forge line gets "2" and "1" as its format arguments.
            lines.append(getString(R.string.draft_build_line,
                    getString(StringsFactory.getArmyConstruction(type)),
                    NumberHelp.get(PlayerCountry.getInstance().getArmyBuildingByType(type).getAmount()),
                    NumberHelp.get(ArmyBuildingController.getInstance().getQueueSize(type)))).append('\n');
        }
        // trim drops the newline after the last line.
        text.setText(lines.toString().trim());
    }
}
