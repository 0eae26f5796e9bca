/*
 * Shows past search keywords, one per row, from a data list that the owning fragment replaces
 * before calling notifyDataSetChanged. A tap on a row passes that row's keyword to
 * itemClickListener, if one is set.
 */
package com.teldelor.exceed.ui.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldelor.exceed.databinding.RecentSearchesItemBinding

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

  var data = emptyList<String>()
  var itemClickListener: ((String) -> Unit)? = null

  class ViewHolder(val binding: RecentSearchesItemBinding) : RecyclerView.ViewHolder(binding.root){
    val vKeyword: TextView = binding.vSearchKeyword
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = RecentSearchesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount() = data.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val keyword = data[position]
    holder.vKeyword.text = keyword
    // The keyword is captured when the row is bound. The listener is read only at click time, so a
    // listener set after binding still fires.
    holder.binding.root.setOnClickListener {
      itemClickListener?.invoke(keyword)
    }
  }
}
