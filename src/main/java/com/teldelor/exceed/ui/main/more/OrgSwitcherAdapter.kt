/*
 * Shows organizations as a list of name rows and passes the tapped organization to a callback set
 * by the owner. submitData swaps in a new list and redraws every row, and each bind attaches a
 * click handler for that row's item.
 */
package com.teldelor.exceed.ui.main.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldelor.exceed.R

class OrgSwitcherAdapter(private var organizations: List<OrgSwitcherItem>) : RecyclerView.Adapter<OrgSwitcherAdapter.ViewHolder>() {

    /**
     * If this is left null, taps do nothing. It is read at click time, so it can be set after rows
     * are bound.
     */
    var listener: ((OrgSwitcherItem) -> Unit)? = null

    class ViewHolder(internal val view: View) : RecyclerView.ViewHolder(view) {
        internal val vTitle: TextView = view.findViewById(R.id.vOrgTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.org_switcher_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orgItem = organizations[position]
        holder.vTitle.text = orgItem.name

        holder.view.setOnClickListener {
            listener?.invoke(orgItem)
        }
    }

    override fun getItemCount() = organizations.size

    fun submitData(organizations: List<OrgSwitcherItem>) {
        this.organizations = organizations
        notifyDataSetChanged()
    }
}
