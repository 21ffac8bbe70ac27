/*
 * Launches the app under Robolectric from preset preferences and checks the first screens. A clean
 * state shows the disclaimer, finished onboarding opens home, and going through onboarding stores
 * the chosen protocol. Every test calls prefs before launch, with a block only where a key must
 * already be set. Each test then waits for a text before asserting.
 */
package com.solronor.zenfast

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.solronor.zenfast.AppTestSupport.launch
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.stored
import com.solronor.zenfast.AppTestSupport.texts
import com.solronor.zenfast.AppTestSupport.waitForText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * An empty rule: it finds the composed content in the activity that launch starts instead of
     * setting content itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The start command (README): a clean install, then what the screen shows, as text and PNG, under target/. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun freshInstallShowsTheDisclaimer() {
        prefs()
        val scenario = launch()
        compose.waitForText("Medical Disclaimer")
        File("target/screen").mkdirs()
        File("target/screen/screen.txt").writeText(texts(compose).joinToString("\n"))
        scenario.onActivity {
            val view = it.window.decorView
            // The bitmap size follows the decor view, which is laid out by the time the awaited
            // text has appeared.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
            // compress throws.
            File("target/screen/screen.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
    }

    @Test
    fun completedOnboardingOpensHome() {
        // With onboarding_completed set, launch goes straight to home and skips the disclaimer.
        prefs { it[booleanPreferencesKey("onboarding_completed")] = true }
        launch()
        compose.waitForText("Ready to fast")
    }

    @Test
    fun onboardingStoresTheProtocolAndOpensHome() {
        prefs()
        val scenario = launch()
        compose.waitForText("Medical Disclaimer")
        // The continue button stays disabled until the acknowledgement is clicked, as this step
        // and the next two check.
        compose.onNodeWithText("I Understand — Continue").assertIsNotEnabled()
        compose.onNodeWithText("I understand this is not medical advice", substring = true).performClick()
        compose.onNodeWithText("I Understand — Continue").assertIsEnabled().performClick()
        compose.waitForText("Warrior diet")
        compose.onNodeWithText("20:4").performClick()
        compose.waitForText("Ready to fast")
        // The stored preferences must hold the enum name IF_20_4 for the 20:4 choice, along with
        // the completed flag set to true.
        assertEquals(listOf("IF_20_4", true), stored().let { listOf(it["selected_protocol"], it["onboarding_completed"]) })
        // Back from home leaves the app: onboarding is off the back stack.
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun disclaimerLinksOpenThePages() {
        prefs()
        val scenario = launch()
        compose.waitForText("Medical Disclaimer")
        compose.onNodeWithText("By continuing", substring = true).performClick()
        scenario.onActivity {
            // This is null when the click started no activity; the next line then throws and fails
            // the test.
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // Only the end of the path is checked, so the host can change without breaking the
            // test.
            assertTrue(opened.dataString!!.endsWith("/privacy"))
        }
    }
}
