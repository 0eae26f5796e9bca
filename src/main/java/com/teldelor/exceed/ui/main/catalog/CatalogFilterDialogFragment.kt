/*
 * Shows a filter dialog with language, duration, difficulty and content-type spinners, preselects
 * them from a map passed in the arguments, and on apply sends the chosen filters to the parent
 * fragment. The first three spinners turn a position into a value through string-array resources,
 * where position 0 means no filter. The type spinner is driven by a JSONArray from dataManager
 * whose objects carry "value" and "label". Injection in onCreate must come before onViewCreated
 * reads dataManager.
 */
package com.teldelor.exceed.ui.main.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter
import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.databinding.CatalogListFiltersBinding
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.ui.main.FilterDialogFragment
import javax.inject.Inject
import org.json.JSONArray

class CatalogFilterDialogFragment : FilterDialogFragment() {

    private var _binding: CatalogListFiltersBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var dataManager: DataManager

    private var filterSpinnerAdapter: FilterSpinnerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host activity must be a BaseActivity, or this cast throws.
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CatalogListFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here: applyInitialValues checks filterSpinnerAdapter, which only
        // setupTypesFilter assigns.
        setupTypesFilter()
        applyInitialValues()

        binding.vApplyFilter.setOnClickListener {
            onApplyFilter()
        }

        binding.vCloseFilter.setOnClickListener {
            onCloseClick()
        }
    }

    private fun setupTypesFilter() {
        val contentFilters = dataManager.getContentFilters()
        if (contentFilters != null) {
            filterSpinnerAdapter = FilterSpinnerAdapter(contentFilters)
            binding.vType.adapter = FilterSpinnerAdapter(contentFilters)
        }
    }

    private fun applyInitialValues() {
        // Map keys are the companion's filter keys. Values are parameter values, not displayed
        // labels.
        val initialValues = arguments?.getSerializable(EXTRA_KEY_INITIAL_VALUES) as Map<String, String>

        if (initialValues.containsKey(LANGUAGE_KEY)) {
            // If the stored value equals the third entry of the params array, getSpinnerPosition
            // returns 2 and that item is selected.
            binding.vLanguage.setSelection(getSpinnerPosition(R.array.catalog_filter_language_params, initialValues[LANGUAGE_KEY]!!))
        }
        if (initialValues.containsKey(DURATION_KEY)) {
            binding.vDuration.setSelection(getSpinnerPosition(R.array.catalog_duration_params, initialValues[DURATION_KEY]!!))
        }
        if (initialValues.containsKey(DIFFICULTY_KEY)) {
            binding.vDifficulty.setSelection(getSpinnerPosition(R.array.catalog_difficulty_params, initialValues[DIFFICULTY_KEY]!!))
        }
        if (initialValues.containsKey(CONTENT_TYPE_KEY) && filterSpinnerAdapter != null) {
            // Maps the stored value, not the label, back to a position; -1 when it is absent.
            // Without content filters there is no type spinner adapter to select in.
            binding.vType.setSelection(filterSpinnerAdapter!!.getPosition(initialValues[CONTENT_TYPE_KEY]))
        }
    }

    fun onApplyFilter() {
        (parentFragment as OnFilterChangeListener).onFiltersChanged(createFilterPairs())
        dismiss()
    }

    fun onCloseClick() {
        dismiss()
    }

    /**
     * Each FilterItem holds the key, the parameter value, the label shown in the spinner and a
     * title. Spinners left at position 0 add nothing, so an empty list means no filters.
     */
    private fun createFilterPairs(): List<FilterItem> {
        val filters = mutableListOf<FilterItem>()

        getSpinnerValue(binding.vLanguage, R.array.catalog_filter_language_params)?.let { filters.add(FilterItem(LANGUAGE_KEY, it, binding.vLanguage.selectedItem as String, "Language")) }
        getSpinnerValue(binding.vDuration, R.array.catalog_duration_params)?.let { filters.add(FilterItem(DURATION_KEY, it, binding.vDuration.selectedItem as String, "Duration")) }
        getSpinnerValue(binding.vDifficulty, R.array.catalog_difficulty_params)?.let { filters.add(FilterItem(DIFFICULTY_KEY, it, binding.vDifficulty.selectedItem as String, "Difficulty")) }

        // Position 0 is skipped here just as for the resource spinners, so the first JSON entry is
        // never sent as a filter.
        if (filterSpinnerAdapter != null && binding.vType.selectedItemPosition != 0) {
            // A failed JSON lookup gives null, which becomes the empty string.
            val typeId = filterSpinnerAdapter!!.getValue(binding.vType.selectedItemPosition) ?: ""
            val typeName = filterSpinnerAdapter!!.getItem(binding.vType.selectedItemPosition) ?: ""
            filters.add(FilterItem(CONTENT_TYPE_KEY, typeId, typeName, "Type"))
        }

        return filters
    }

    private fun getSpinnerValue(spinner: Spinner, arrayRes: Int): String? {
        val params = resources.getStringArray(arrayRes)
        // The spinner position indexes the params array directly, so the displayed entries and the
        // params must be in the same order. For example, position 3 yields params[3].
        return if (spinner.selectedItemPosition == 0) null else params[spinner.selectedItemPosition]
    }

    /**
     * Returns the index of the first exact match. It returns -1 when value is null or absent.
     */
    private fun getSpinnerPosition(arrayRes: Int, value: String?): Int {
        resources.getStringArray(arrayRes).forEachIndexed { index, item ->
            if (item == value) return index
        }
        return -1
    }

    /**
     * Overrides count and item so the data comes from the JSONArray rather than from
     * ArrayAdapter's own list. requireContext needs the fragment to be attached when this is
     * built.
     */
    inner class FilterSpinnerAdapter(private val filters: JSONArray) : ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_dropdown_item), SpinnerAdapter {
        override fun getCount(): Int {
            return filters.length()
        }

        /**
         * Returns null, after printing the stack trace, when the index is out of range or the
         * entry has no "value".
         */
        fun getValue(position: Int): String? {
            try {
                val item = filters.getJSONObject(position)
                return item.getString("value")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Matches against "value", not the label. A malformed entry ends the scan, and -1 is
         * returned.
         */
        override fun getPosition(categoryId: String?): Int {
            try {
                for (i in 0 until filters.length()) {
                    val item = filters.getJSONObject(i)
                    if (categoryId == item.getString("value")) return i
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }

        /**
         * The "label" returned here is the text the dropdown layout shows.
         */
        override fun getItem(position: Int): String? {
            try {
                val item = filters.getJSONObject(position)
                return item.getString("label")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    companion object {
        val TAG = "FilterDialogFragment"

        val EXTRA_KEY_INITIAL_VALUES = "EXTRA_KEY_INITIAL_VALUES"

        val LANGUAGE_KEY = "locale"
        val DURATION_KEY = "duration"
        val DIFFICULTY_KEY = "difficulty"
        val CONTENT_TYPE_KEY = "content_type"

        /**
         * Lists the four filter keys in a fixed order: language, duration, difficulty, content
         * type.
         */
        val FILTER_KEYS: List<String> = object : ArrayList<String>() {
            init {
                add(LANGUAGE_KEY)
                add(DURATION_KEY)
                add(DIFFICULTY_KEY)
                add(CONTENT_TYPE_KEY)
            }
        }
    }
}
