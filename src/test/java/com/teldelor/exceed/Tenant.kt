package com.teldelor.exceed

import android.os.Looper.getMainLooper
import device.PackageSigning
import device.SoftwareKeyStoreProvider
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/**
 * The start of a test of the app's screens: the device's keystore and signer, the stub server with the
 * organisation `sub.base` and its user "ann", and the app's Config on that organisation. Returns ann's session token.
 */
fun tenant(sub: String, base: String, theme: Map<String, String>? = null): String {
    SoftwareKeyStoreProvider.install()
    PackageSigning.install(RuntimeEnvironment.getApplication())
    StubServer.start()
    StubServer.reset()
    StubServer.org("$sub.$base", sub, theme, "password")
    StubServer.user("$sub.$base", "ann", "secret")
    Config.init(sub, base)
    return StubServer.session("$sub.$base", "ann")
}

/** Runs the main looper until [condition] holds; fails after 20 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(getMainLooper()).idle()
        Thread.sleep(20)
    }
}
