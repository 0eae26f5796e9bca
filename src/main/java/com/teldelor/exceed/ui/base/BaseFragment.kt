package com.teldelor.exceed.ui.base

import androidx.fragment.app.Fragment
import com.teldelor.exceed.navigation.NavigationManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A fragment of a BaseActivity, using its navigation and progress views.
 */
abstract class BaseFragment : Fragment() {

    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The host's bottom navigation, which a Navigable BaseActivity sets up in onPostCreate.
     */
    fun navHelper(): NavigationManager = (activity as BaseActivity).navHelper!!

    fun setProgressVisible(isVisible: Boolean) {
        (activity as? BaseActivity)?.setProgressVisible(isVisible)
    }

    fun setProgressVisible(isVisible: Boolean, isDialog: Boolean) {
        (activity as? BaseActivity)?.setProgressVisible(isVisible, isDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
