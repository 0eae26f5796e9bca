// The start command's host: launches the app's LAUNCHER activity under Robolectric (the app's host here),
// follows the activities it starts, and reports what is on screen: the activity, its visible texts and a screenshot.
package stub

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import device.PackageSigning
import device.SoftwareKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import com.teldelor.auth.Screen
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // What a device and the platform's servers would provide: keystore, signer, and the sign-in tenant.
        SoftwareKeyStoreProvider.install()
        PackageSigning.install(app)
        StubServer.start()
        StubServer.org("sampletenant.lms.example", "Sample Tenant", mapOf())
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown: Activity? = null
        // frames only as the clock moves: a spinner's endless animation would otherwise keep the looper busy
        ShadowChoreographer.setPaused(true)
        // Each activity the app starts is started in turn, as the device would, until one starts none.
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            shown = Robolectric.buildActivity(cls, intent).setup().get()
            settle(shown)
            intent = shadowOf(app).nextStartedActivity
            while (intent != null && intent.component?.packageName != app.packageName) {
                println("outside the app: $intent ${intent.data ?: ""}")
                intent = shadowOf(app).nextStartedActivity
            }
        }
        report(shown!!)
    }

    private fun settle(activity: Activity) = Screen(activity).settle()

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("activity: ${activity.javaClass.name}")
        println("texts: ${Screen(activity).texts() + texts(root).filter { it.isNotBlank() }}")
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("stub.dir", "target/stub"), "screen.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /** The texts and web pages of the plain views; Screen reads Compose's. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is WebView -> listOf("web page: ${shadowOf(view).lastLoadedUrl}")
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
