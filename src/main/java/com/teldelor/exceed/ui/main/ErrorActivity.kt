/*
 * Shows an error screen with two recovery actions. Retry goes to the default screen that
 * dataManager reports. A downloads button opens the offline catalog, and it is visible only when
 * the course table returns rows. The layout is inflated in onCreate and the listeners are wired in
 * onPostCreate, so binding is already set when it is used.
 */
package com.teldelor.exceed.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.databinding.ErrorActivityBinding
import com.teldelor.exceed.navigation.NavigationManager
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.ui.main.offline.OfflineCatalogActivity
import unnamed.setVisible

class ErrorActivity : BaseActivity() {

    private lateinit var binding: ErrorActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ErrorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        binding.vErrorTryAgain.setOnClickListener {
            NavigationManager.goTo(this, dataManager.getDefaultScreenId())
        }
        val curriculaList = ExceedApp.database().courseDao().getAll()
        binding.vErrorGoToDownloads.setVisible(curriculaList.isNotEmpty())
        binding.vErrorGoToDownloads.setOnClickListener {
            OfflineCatalogActivity.start(this)
        }
    }

    companion object {
        /**
         * Launches the activity and returns the same Intent it started; callers such as the web
         * fragment finish their own activity right after.
         */
        fun start(activity: Activity): Intent {
            val intent = Intent(activity, ErrorActivity::class.java)
            activity.startActivity(intent)
            return intent
        }
    }
}
