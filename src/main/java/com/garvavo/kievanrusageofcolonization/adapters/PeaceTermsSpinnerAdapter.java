package com.garvavo.kievanrusageofcolonization.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garvavo.kievanrusageofcolonization.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The peace treaty terms of the spinner. The chosen term (the current topic) is marked in the
 * drop-down list.
 */
public class PeaceTermsSpinnerAdapter extends ArrayAdapter<String> {

    private int currentTopic;

    /**
     * The adapter keeps its own copy of the items, so setItems may be handed the same list again.
     */
    public PeaceTermsSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, new ArrayList<>(items));
    }

    public int getItemsCount() {
        return getCount();
    }

    public void setItems(List<String> items) {
        clear();
        addAll(items);
    }

    public void setCurrentTopic(int currentTopic) {
        this.currentTopic = currentTopic;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        view.setBackgroundColor(position == currentTopic
                ? ContextCompat.getColor(getContext(), R.color.colorSelected)
                : ContextCompat.getColor(getContext(), R.color.colorDialog));
        return view;
    }
}
