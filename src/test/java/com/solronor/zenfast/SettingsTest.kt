/*
 * Exercises the settings screen under Robolectric through three helpers. openSettings seeds the
 * store and navigates from home, control finds a row's radio or switch by the label beside it, and
 * waitStored polls the stored preferences until the clicks have been written. The tests check that
 * choices reach storage, show again when settings is reopened and appear on home. They also check
 * that the legal links start view intents and that the upgrade card opens the paywall.
 */
package com.solronor.zenfast

import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import com.solronor.zenfast.AppTestSupport.launch
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.stored
import com.solronor.zenfast.AppTestSupport.waitFor
import com.solronor.zenfast.AppTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Seeds the store (onboarding done), starts on home and opens settings from its top bar. */
    private fun openSettings(seed: (MutablePreferences) -> Unit = {}): ActivityScenario<MainActivity> {
        // The seed runs in the same edit, after the onboarding flag is set, so it adds to that
        // flag and could even overwrite it.
        prefs { p -> p[booleanPreferencesKey("onboarding_completed")] = true; seed(p) }
        // Returns the scenario only once home has shown and settings is open, so callers can read
        // started intents from it.
        return launch().also { compose.waitForText("Ready to fast"); reopen() }
    }

    private fun reopen() {
        compose.onNodeWithContentDescription("Settings").performClick()
        // The protocol heading is taken as the sign that settings has been composed.
        compose.waitForText("Fasting protocol")
    }

    /** The radio or switch in the row that shows [text], scrolled into view. */
    private fun control(text: String, radio: Boolean = true): SemanticsNodeInteraction {
        scrollTo(text)
        // The true flag searches the unmerged tree, where a row's control and its label are
        // separate sibling nodes. Exactly one node must match.
        return compose.onNode((if (radio) isSelectable() else isToggleable()) and hasAnySibling(hasText(text)), true)
    }

    /**
     * Needs exactly one scrollable node on screen, and scrolls it until a node with the text is
     * composed.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    /** A click reaches the app only as the main looper runs, and the write ends on DataStore's own thread. */
    private fun waitStored(want: Map<String, Any>) =
        compose.waitFor { stored().filterKeys { it in want } == want }

    @Test
    fun protocolIsStoredAndHomeFollowsIt() {
        // Seeding IF_18_6 checks that the stored name shows as 18:6 before anything is clicked.
        openSettings { it[stringPreferencesKey("selected_protocol")] = "IF_18_6" }
        control("18:6").assertIsSelected()
        compose.onNodeWithText("20:4").performClick()
        waitStored(mapOf("selected_protocol" to "IF_20_4"))
        control("20:4").assertIsSelected()
        control("18:6").assertIsNotSelected()
        compose.onNodeWithContentDescription("Back").performClick()
        // After settings is left, home's protocol line shows the new choice.
        compose.waitForText("Protocol: 20:4")
    }

    @Test
    fun switchesAndChoicesAreStoredAndShownAgain() {
        openSettings()
        // With only onboarding stored, notifications and women's cycle mode start off and
        // circadian mode starts on. One click flips each of them.
        control("Fasting notifications", false).assertIsOff().performClick()
        control("Circadian mode", false).assertIsOn().performClick()
        control("Women's cycle mode", false).assertIsOff().performClick()
        control("Evening (Wolf)").performClick()
        control("Luteal (days 17–28)").performClick()
        waitStored(mapOf("notifications_enabled" to true, "circadian_mode_enabled" to false,
            "womens_mode_enabled" to true, "chronotype" to "EVENING", "cycle_phase" to "LUTEAL"))
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Ready to fast")
        // Going home and reopening settings checks that the choices are shown again, not only kept
        // by the first screen.
        reopen()
        control("Fasting notifications", false).assertIsOn()
        control("Circadian mode", false).assertIsOff()
        control("Women's cycle mode", false).assertIsOn()
        control("Evening (Wolf)").assertIsSelected()
        // Selecting Evening leaves Intermediate unselected, as in a single-choice group.
        control("Intermediate (Bear)").assertIsNotSelected()
        control("Luteal (days 17–28)").assertIsSelected()
    }

    @Test
    fun darkModeLegalLinksAndUpgradeCard() {
        val scenario = openSettings()
        control("Dark mode", false).performClick()
        control("Dark mode", false).assertIsOff()
        // waitForIdle lets the click run before the store is read. The key is still absent
        // afterwards.
        compose.waitForIdle()
        assertFalse("dark_mode_enabled" in stored())
        for (link in listOf("Privacy Policy" to "/privacy", "Terms of Service" to "/terms")) {
            scrollTo(link.first)
            compose.onNodeWithText(link.first).performClick()
            scenario.onActivity {
                // Each read takes the intent off Robolectric's record, so every pass sees only its
                // own link's intent.
                val opened = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                // The !! fails the test if the intent carries no data.
                assertTrue(opened.dataString!!.endsWith(link.second))
            }
        }
        scrollTo("Upgrade to Pro")
        compose.onNodeWithText("Upgrade to Pro").performClick()
        // The test treats Restore purchases as the sign that the paywall is open.
        compose.waitForText("Restore purchases")
    }
}
