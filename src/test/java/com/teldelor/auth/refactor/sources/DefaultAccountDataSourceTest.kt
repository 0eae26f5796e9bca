/*
 * Checks that DefaultAccountDataSource throws SecurityException on both saving and reading a
 * session when the app's package reports only the three-byte signature set here.
 */
package com.teldelor.auth.refactor.sources

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.teldelor.auth.refactor.services.json.GsonJsonConverter
import com.teldelor.core.LauncherViewModelTest
import device.SoftwareKeyStoreProvider
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultAccountDataSourceTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun refusesAPackageSignedWithAnotherCertificate() {
        SoftwareKeyStoreProvider.install()
        val signingInfo = SigningInfo()
        shadowOf(signingInfo).setSignatures(arrayOf(Signature(byteArrayOf(1, 2, 3))))
        // The signing info is set on the package manager's own record before the data source is
        // built, so anything the data source reads from the package manager already carries this
        // signature.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signingInfo

        val accounts = DefaultAccountDataSource(context, GsonJsonConverter)
        // Both directions are expected to fail, so neither a save nor a read goes through under
        // this signature.
        assertThrows(SecurityException::class.java) { accounts.saveSession(LauncherViewModelTest.SESSION) }
        assertThrows(SecurityException::class.java) { accounts.getSession() }
    }
}
