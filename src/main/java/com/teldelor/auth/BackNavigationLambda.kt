/*
 * Adapts a NavController into a (Context) -> Unit function that performs back navigation with the
 * context it is given.
 */
package com.teldelor.auth

import android.content.Context
import androidx.navigation.NavController
import com.teldelor.components.navigation.back

class BackNavigationLambda(
    private val navController: NavController
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        navController.back(context)
    }
}
