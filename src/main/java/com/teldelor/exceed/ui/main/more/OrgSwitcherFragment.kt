/*
 * Lists the organizations the user may switch to and switches to the one tapped. onViewCreated
 * injects dependencies, builds the adapter, shows progress and loads switchableOrganizations,
 * delivering results on the main thread to fill the list. A tap calls switchOrg and, on success,
 * restarts the app through LauncherActivity. Each subscription goes into disposables, and any
 * error hides progress, shows a generic toast and is logged.
 */
package com.teldelor.exceed.ui.main.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.databinding.OrgSwitcherFragmentBinding
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.ui.base.BaseFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import timber.log.Timber

import javax.inject.Inject

class OrgSwitcherFragment : BaseFragment() {

    private var _binding: OrgSwitcherFragmentBinding? = null
    /**
     * Throws while _binding is null, so read it only after onCreateView has assigned it.
     */
    private val binding: OrgSwitcherFragmentBinding
        get() = _binding!!
    private lateinit var adapter: OrgSwitcherAdapter

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OrgSwitcherFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent.inject(this)
        activity?.title = getString(R.string.org_switcher)

        // Must run before the subscription, whose success callback writes to the lateinit adapter.
        setupAdapter()
        setProgressVisible(true)

        disposables.add(dataManager.switchableOrganizations
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orgs ->
                adapter.submitData(orgs)
                setProgressVisible(false)
            },
                { error ->
                    setProgressVisible(false)
                    Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                    Timber.e(error, "error: $error")
                }))
    }

    fun setupAdapter() {
        adapter = OrgSwitcherAdapter(listOf())

        binding.vOrgSwitcher.setHasFixedSize(true)
        binding.vOrgSwitcher.layoutManager = LinearLayoutManager(binding.vOrgSwitcher.context)
        binding.vOrgSwitcher.adapter = adapter

        // Each tap starts its own switchOrg subscription, which is kept in disposables.
        adapter.listener = { org ->

            setProgressVisible(true, true)

            disposables.add(dataManager.switchOrg(org)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setProgressVisible(false)
                    // Restart through the launcher once the organization has been switched
                    if (isAdded) {
                        activity?.run {
                            startActivity(Intent(this, LauncherActivity::class.java))
                            finish()
                        }
                    }
                },
                    { error ->
                        setProgressVisible(false)
                        Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                        Timber.e(error, "error: ")
                    }))
        }
    }

    companion object {
        fun newInstance(): OrgSwitcherFragment {
            return OrgSwitcherFragment()
        }
    }
}
