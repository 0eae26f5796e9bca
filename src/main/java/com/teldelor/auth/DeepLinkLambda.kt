/*
 * Reads the deep-link Intent from a navigation arguments Bundle and wraps its data URI string in a
 * LoginOnInit when invoked.
 */
package com.teldelor.auth

import android.content.Intent
import android.os.Build
import android.os.Bundle

class DeepLinkLambda(private val arguments: Bundle?) : Function0<LoginOnInit> {
    override fun invoke(): LoginOnInit {
        val keyIntent = "android-support-nav:controller:deepLinkIntent"
        // API 33 and later use the typed getParcelable overload.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(keyIntent, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Intent>(keyIntent)
        }

        // A missing Bundle, Intent or data URI gives an empty deep link.
        val deepLink = intent?.dataString?: ""

        return LoginOnInit(deepLink)
    }

}
