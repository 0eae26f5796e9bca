/*
 * A full-screen search screen laid over the catalog list. A submitted keyword becomes a "search"
 * query parameter on a catalog list URL, and that URL is loaded into the inherited web view. A
 * recycler of past keywords from dataManager is shown until results load. Tapping a past keyword
 * fills the query box and submits it, so it takes the same path as a typed search. Every view
 * comes from the binding set in onCreateView, so all setup in onViewCreated depends on that step
 * running first.
 */
package com.teldelor.exceed.ui.main.search

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.teldelor.exceed.Config
import com.teldelor.exceed.R
import com.teldelor.exceed.databinding.SearchFragmentBinding
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import com.teldelor.exceed.ui.main.catalog.CatalogListFragment
import com.teldelor.exceed.utils.KeyboardUtils
import com.teldelor.exceed.utils.ThemeUtils
import com.teldelor.exceed.utils.UiUtils

import unnamed.hide
import unnamed.setVisible
import unnamed.show

class SearchFragment : CatalogListFragment(), SearchView.OnQueryTextListener {

  private var _binding: SearchFragmentBinding? = null
  /**
   * Throws if read before onCreateView has set _binding.
   */
  private val binding get() = _binding!!
  val searchHistoryAdapter = SearchHistoryAdapter()
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = SearchFragmentBinding.inflate(inflater, container, false)
    setHasOptionsMenu(false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.vExit.setOnClickListener {
      removeSelf()
    }

    binding.vSearchView.setOnQueryTextListener(this)
    setupSearchViewColors()
    setupSearchHistory()
    // History is shown on first display, before any query has been entered.
    showSearchHistory()

  }

  fun setupSearchViewColors() {
    val textColor = ThemeUtils.getToolbarTextColor()
    // The hint uses the toolbar text colour at half alpha, so opaque white text gets a 50% white
    // hint.
    val hintColor = UiUtils.adjustAlpha(textColor, 0.5f)
    binding.vSearchView.setBackgroundColor(ThemeUtils.getToolbarBgColor())
    // The SearchView's inner EditText is looked up by appcompat's search_src_text id so the typed
    // text and the hint can be recoloured.
    val editText = binding.vSearchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
    editText.setTextColor(textColor)
    editText.setHintTextColor(hintColor)
  }

  fun setupSearchHistory() {
    binding.vClearRecentSearches.setOnClickListener {
      AlertDialog.Builder(context)
        .setTitle(R.string.confirm_exit_title)
        .setMessage(R.string.search_history_confirm_delete)
        .setPositiveButton(R.string.delete) { _, _ ->
          dataManager.clearSearchHistory()
          // Reloading from dataManager empties the list and hides the clear button.
          showSearchHistory()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
    }

    // Passing true submits the query, so onQueryTextSubmit loads results and adds the keyword to
    // history again.
    searchHistoryAdapter.itemClickListener = {
      binding.vSearchView.setQuery(it, true)
    }

    binding.vRecentSearchesRecycler.run {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      adapter = searchHistoryAdapter
    }
  }

  fun showSearchHistory() {
    binding.vRecentSearches.show()
    val data = dataManager.getSearchHistory()
    // The clear button appears only when there is some history to delete.
    binding.vClearRecentSearches.setVisible(data.isNotEmpty())
    with(searchHistoryAdapter) {
      this.data = data
      // The whole list is replaced, so a full refresh is used rather than per-item notifications.
      notifyDataSetChanged()
    }
  }

  override fun onResume() {
    super.onResume()
    setFullScreen(true)
    binding.vSearchView.requestFocusFromTouch()
    KeyboardUtils.showKeyboard()
  }

  override fun onPause() {
    super.onPause()
    setFullScreen(false)
    KeyboardUtils.hideKeyboard(activity)
    (activity as? CatalogActivity)?.reloadList()
  }

  override fun onQueryTextChange(newText: String): Boolean {
    // Returning false leaves text changes to the SearchView, so there is no live search while
    // typing.
    return false
  }

  override fun onQueryTextSubmit(searchQuery: String): Boolean {
    // Blank or whitespace-only queries are ignored: "  " trims to empty. Any other query is loaded
    // and stored untrimmed.
    if (searchQuery.trim().isNotEmpty()) {
      loadResults(searchQuery)
      dataManager.addToSearchHistory(searchQuery)
    }
    return false
  }

  fun loadResults(keyword: String) {

    // Does nothing when the fragment has no originalUrl.
    val fetchUrl = originalUrl ?: return

    // A URL containing "/student/catalog/list" is reused with its own parameters. Any other URL is
    // replaced by BASE_URL + CATALOG_LIST_URL.
    val uri = Uri.parse(
      if (!fetchUrl.contains("/student/catalog/list")) Config.BASE_URL + Config.CATALOG_LIST_URL
      else fetchUrl
    )
    // appendQueryParameter encodes the keyword, so "math 101" becomes search=math%20101.
    val searchUri = uri.buildUpon().appendQueryParameter("search", keyword).build()
    vWebView.loadUrl(searchUri.toString())
    binding.vRecentSearches.hide()
  }

  override fun onPageStarted(url: String?) {
    super.onPageStarted(url)
    // The web view is hidden when each page starts loading. setWebViewVisible decides whether to
    // show it again.
    vWebView.hide()
  }

  override fun setWebViewVisible(isVisible: Boolean) {
    // The isVisible argument is ignored. Results show only while the query box has text.
    val searchText = binding.vSearchView?.query
    val show = !searchText.isNullOrEmpty()
    vWebView.setVisible(show)
  }

  override fun onBackPressed(): Boolean {
    return false
  }

  // Overriding this as we don't want to set the title here.
  override fun setupTitle() {}

  companion object {
    /**
     * The title "Search" and the page URL are stored under the TITLE and URL argument keys.
     */
    fun newInstance(url: String): SearchFragment {
      val args = Bundle()
      val fragment = SearchFragment()
      args.putString(TITLE, "Search")
      args.putString(URL, url)
      fragment.arguments = args
      return fragment
    }
  }
}
