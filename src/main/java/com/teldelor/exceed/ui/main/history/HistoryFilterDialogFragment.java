/*
 * Shows a dialog with one spinner of content filters and reports the chosen filter to its parent
 * fragment. Options come from the DataManager as a JSON array of objects holding value and label
 * strings; the adapter shows labels and returns values. The DataManager is injected in onCreate
 * before onCreateView calls setupFilter. On apply, the selection becomes a list of FilterItem
 * passed to the parent, which must implement OnFilterChangeListener.
 */
package com.teldelor.exceed.ui.main.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.teldelor.exceed.R;
import com.teldelor.exceed.data.DataManager;
import com.teldelor.exceed.ui.base.BaseActivity;
import com.teldelor.exceed.ui.main.FilterDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

public class HistoryFilterDialogFragment extends FilterDialogFragment {

    /**
     * Serves as the lookup key in the initial values map and as the key of the FilterItem built on
     * apply.
     */
    public static final String FILTER_KEY = "filter";
    public static final String TAG = "FilterDialogFragment";
    /**
     * Argument key for a serializable Map of earlier filter choices, which is read with
     * FILTER_KEY.
     */
    public static final String EXTRA_KEY_INITIAL_VALUES = "EXTRA_KEY_INITIAL_VALUES";

    @Inject
    DataManager dataManager;

    /**
     * Spinner listing the filter labels, assigned in onCreateView.
     */
    Spinner vFilter;

    private FilterSpinnerAdapter filterSpinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen here, before onCreateView, because setupFilter reads dataManager,
        // and the host activity must be a BaseActivity.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spinner and both buttons are looked up inside this inflated view.
        View view = inflater.inflate(R.layout.history_list_filters, container);
        vFilter = view.findViewById(R.id.category);
        view.findViewById(R.id.vCloseFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        view.findViewById(R.id.vApplyFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyFilter();
            }
        });
        // setupFilter must run first, because applyInitialValues needs the adapter it creates to
        // map the stored value to a position.
        setupFilter();
        applyInitialValues();
        return view;
    }

    private void applyInitialValues() {
        Map initialValues = (Map) getArguments().getSerializable(EXTRA_KEY_INITIAL_VALUES);
        // Selection is restored only when filters loaded and a value exists under FILTER_KEY. For
        // example, a stored value matching the entry at index 2 selects the third item.
        if(filterSpinnerAdapter != null && initialValues.containsKey(FILTER_KEY)){
            vFilter.setSelection(filterSpinnerAdapter.getPosition((String) initialValues.get(FILTER_KEY)));
        }
    }

    private void setupFilter(){
        // With no filters, the spinner gets no adapter and filterSpinnerAdapter stays null, so
        // applying yields an empty list.
        JSONArray contentFilters = dataManager.getContentFilters();
        if(contentFilters != null) {
            filterSpinnerAdapter = new FilterSpinnerAdapter(contentFilters);
            vFilter.setAdapter(new FilterSpinnerAdapter(contentFilters));
        }
    }

    /**
     * Sends the selected filters to the parent fragment, then closes the dialog.
     */
    public void onApplyFilter() {
        ((OnFilterChangeListener)getParentFragment()).onFiltersChanged(createFilterPairs());
        dismiss();
    }

    public void onCloseClick() {
        dismiss();
    }

    /**
     * Builds the list of filters selected in the dialog.
     */
    private List<FilterItem> createFilterPairs() {
        List<FilterItem> filters = new ArrayList<>();
        if (filterSpinnerAdapter != null) {
            // Position 0 adds nothing. Any other position adds one FilterItem with that entry's
            // value and label; position 3, for example, takes the fourth JSON object.
            if (vFilter.getSelectedItemPosition() != 0) {
                String filterValue = filterSpinnerAdapter.getValue(vFilter.getSelectedItemPosition());
                String filterLabel = filterSpinnerAdapter.getItem(vFilter.getSelectedItemPosition());
                filters.add(new FilterItem(FILTER_KEY, filterValue, filterLabel, "Filter"));
            }
        }
        return filters;
    }

    public class FilterSpinnerAdapter
            extends ArrayAdapter<String>
            implements SpinnerAdapter
    {

        /**
         * Backing JSON array, read by index for both the value and the label of each entry.
         */
        private JSONArray filters;

        public FilterSpinnerAdapter (JSONArray filters) {
            super(getActivity(), android.R.layout.simple_spinner_dropdown_item);
            this.filters = filters;
        }

        @Override
        public int getCount () {
            // The count comes from the JSON array, not from ArrayAdapter's own list, which is
            // never filled here.
            return filters.length();
        }

        public String getValue (int position) {
            // Returns null when the position is out of range or the entry has no value string.
            try {
                return filters.getJSONObject(position).getString("value");
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getPosition(String value) {
            // Linear search by value. A failed read, or a null value, is caught here, and both
            // give -1 the same as no match.
            try {
                for (int i = 0; i < filters.length(); i++) {
                    if (value.equals(filters.getJSONObject(i).getString("value"))) {
                        return i;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        public String getItem (int i) {
            // Labels are what the spinner displays; null is returned when the entry cannot be
            // read.
            try {
                return filters.getJSONObject(i).getString("label");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }



}
