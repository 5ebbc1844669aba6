/*
 * Runs the whole start as one Robolectric test, with its own LocalServer in a temporary directory
 * and not AppRule's, so no stores are reset first. idle() mixes looper time with a short real
 * sleep, so server answers and image loads from other threads can arrive. The splash loop polls
 * for the next activity for up to 15 seconds, capturing the splash ad once if it appears. The main
 * screen is then clicked through its three tabs. printTexts and save record each screen: save
 * re-lays the view out at its current size and writes a PNG.
 */
package com.bluetooth.assistant

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.ApiClient
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.LocalServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The app's start (`bash start.sh`): the server stand-in on a free local port, the manifest's launcher
 * activity under Robolectric, the privacy dialog agreed to, the splash let run to its end, then the
 * main screen with its three tabs. It prints what each screen shows and saves a PNG of it under
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        // start(0) takes a free local port. The data directory is a fresh temporary directory.
        server = LocalServer(Files.createTempDirectory("server").toFile()).start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.url)
        // Without this, the shadow's network does not report internet access.
        TestSupport.online()
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so later tests in the same sandbox do not reach the stopped server.
        System.clearProperty(ApiClient.BASE_URL_KEY)
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== ${splash.javaClass.simpleName}")
        // Half a second lets the privacy dialog show, if the splash raises it.
        idle(500)
        val privacy = ShadowDialog.getLatestDialog()
        if (privacy != null && privacy.isShowing) {
            printTexts(privacy.window!!.decorView)
            save(privacy.window!!.decorView, "privacy")
            // the negative button agrees (PrivacyDialog: positive = decline)
            privacy.findViewById<View>(app.res.Drawables.negativeButton)!!.performClick()
        }
        // Each round adds 250 ms, so at most 60 rounds run. The loop ends as soon as an activity
        // is started.
        var next = shadowOf(splash).nextStartedActivity
        var waited = 0L
        var adShown = false
        while (next == null && waited < 15_000) {
            idle(250); waited += 250
            // the server's own splash ad (revealed after its image loads), shown until its countdown ends
            val ad = splash.findViewById<View>(R.id.tv_splash_customer_action)?.rootView
            // adShown makes sure the ad is printed and saved only once, the first time its image
            // view is shown.
            if (!adShown && ad != null && splash.findViewById<View>(R.id.img_splash_customer_ad)!!.isShown) {
                adShown = true
                println("== splash ad")
                printTexts(ad)
                save(ad, "splash-ad")
            }
            next = shadowOf(splash).nextStartedActivity
        }
        assertTrue("the splash opens the main screen", next?.component?.className == MainActivity::class.java.name)
        // The splash's own intent starts MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1000)
        println("== ${main.javaClass.simpleName}")
        println("tabs: ${main.binding.pager.adapter?.itemCount}")
        val tabs = listOf(app.res.Drawables.tabBluetooth, app.res.Drawables.tabDiscovery, app.res.Drawables.tabMe)
        tabs.forEachIndexed { i, tab ->
            main.findViewById<View>(tab)!!.performClick()
            idle(1000)
            println("-- tab ${i + 1}: ${main.binding.textFooter.text}")
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is
            // the position by default.
            main.supportFragmentManager.findFragmentByTag("f$i")?.view?.let { printTexts(it) }
            save(main.window.decorView, "main-tab${i + 1}")
        }
        // The Me tab's whole menu grid, whose last row sits below the banner on a 640dp screen.
        save(main.supportFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<View>(R.id.right_button)!!, "main-tab3-menu")
    }

    /**
     * The looper's clock moves on by ms. The real sleep then lets other threads post, and the
     * final idle runs what they posted.
     */
    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printTexts(view: View) {
        // isShown also needs every ancestor visible, so hidden subtrees are skipped whole.
        if (view.visibility != View.VISIBLE || !view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text.toString().replace('\n', ' ')}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun save(view: View, name: String) {
        // Creating a bitmap with a zero width or height throws, so views never laid out are
        // skipped.
        if (view.width == 0 || view.height == 0) return
        // The view is measured and laid out exactly at its current size from the origin, so the
        // drawing fills the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory. mkdirs creates target/screens on the
        // first save.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [screen saved: ${file.path}]")
    }
}
