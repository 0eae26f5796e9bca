package com.teldelor.exceed.ui.main.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.squareup.otto.Subscribe
import com.teldelor.auth.refactor.common.models.SessionItem
import com.teldelor.exceed.Config
import com.teldelor.exceed.data.remote.service.StartupDataService
import com.teldelor.exceed.databinding.LauncherActivityBinding
import com.teldelor.exceed.event.StartupDataReadyEvent
import com.teldelor.exceed.navigation.NavigationManager
import com.teldelor.exceed.ui.base.BaseActivity

/**
 * Starts the main app for a signed-in session: loads the startup data, then opens the default
 * screen.
 */
class LauncherActivityOld : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LauncherActivityBinding.inflate(layoutInflater).root)
        // The app's own login, as kept after an organisation switch, wins over the stored session.
        if (!dataManager.isLoggedIn) {
            // the landing page's sign-in saves an https URL, the domain screen a plain host
            intent.getStringExtra(EXTRA_DOMAIN)?.substringAfter("://")?.let { domain ->
                Config.init(domain.substringBefore('.'), domain.substringAfter('.'))
            }
            intent.getStringExtra(EXTRA_TOKEN)?.let { dataManager.authToken = it }
        }
        startService(Intent(this, StartupDataService::class.java))
    }

    /**
     * Posted from the service's worker thread.
     */
    @Subscribe
    fun onStartupDataReady(event: StartupDataReadyEvent) {
        runOnUiThread {
            val errorMessage = event.errorMessage
            if (errorMessage != null) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                finish()
            } else {
                NavigationManager.goTo(this, dataManager.getDefaultScreenId())
            }
        }
    }

    companion object {
        private const val EXTRA_DOMAIN = "EXTRA_DOMAIN"
        private const val EXTRA_TOKEN = "EXTRA_TOKEN"

        fun start(context: Context, session: SessionItem?) {
            val intent = Intent(context, LauncherActivityOld::class.java)
            session?.let {
                intent.putExtra(EXTRA_DOMAIN, it.domain)
                intent.putExtra(EXTRA_TOKEN, it.token)
            }
            context.startActivity(intent)
        }
    }
}
