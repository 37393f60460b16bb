/*
 * Launches the app as the launcher does: it reads the launch intent for the package and builds
 * whatever activity that intent names. It then checks that both the application and the lifecycle
 * manager hold the app context, that the menu shows its three modes and the reset item, and that
 * the progress view is gone. Native graphics mode lets the decor view be drawn into a bitmap,
 * which is saved as a screenshot.
 */
package me.zalrador.pairs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a launcher would: the application, then the activity that the manifest names
 * for MAIN/LAUNCHER. Saves the screen as target/screens/menu.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * Clears the saved game, scores and picture list, so the menu opens as on a first start.
     */
    @Before
    fun setUp() = freshInstall()

    @Test
    fun startsOnTheMenu() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        assertSame(app, App.appContext)
        assertSame(app, ApplicationLifecycleManager.getInstance().appContext)
        for (id in listOf(R.id.itemPenaltySolitaire, R.id.itemTimeAttackSolitaire, R.id.itemDuel, R.id.menuResetScores)) {
            assertTrue(activity.findViewById<View>(id)!!.isShown)
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.menuProgress)!!.visibility)

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/menu.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
