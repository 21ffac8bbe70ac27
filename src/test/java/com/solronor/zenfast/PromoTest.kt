/*
 * Drives the app through its UI under Robolectric, from home through settings to the paywall and
 * its promo-code dialog. It checks how the code is validated, which view intents the redeem button
 * starts with and without a store that resolves https pages, and the way back. Robolectric records
 * started activities instead of running them, so each intent is read back from the activity's
 * shadow.
 */
package com.solronor.zenfast

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.solronor.zenfast.AppTestSupport.app
import com.solronor.zenfast.AppTestSupport.launch
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun promoCodeOpensTheRedeemPageAndBackReturnsThroughThePaywall() {
        // With onboarding marked done, launch lands on home, which the wait for its text confirms.
        prefs { it[booleanPreferencesKey("onboarding_completed")] = true }
        val scenario = launch()
        compose.waitForText("Ready to fast")
        compose.onNodeWithContentDescription("Settings").performClick()
        // The settings screen scrolls, so the upgrade entry is scrolled into the composition
        // before it is clicked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Upgrade to Pro"))
        compose.onNodeWithText("Upgrade to Pro").performClick()
        compose.waitForText("Honest pricing.")
        compose.onNodeWithText("Promo code").performScrollTo().performClick()
        compose.waitForText("Have a promo code?")

        val field = compose.onNodeWithText("Promo code")
        field.performTextReplacement("AB1")
        compose.onNodeWithText("Redeem in Play Store").assertIsNotEnabled()
        // Three characters keep the button disabled. The four-character code with spaces around it
        // enables the button, and the URL below carries it trimmed as AB12.
        field.performTextReplacement(" AB12 ")
        compose.onNodeWithText("Redeem in Play Store").assertIsEnabled().performClick()
        // Without a Play Store any handler gets the page; once the store resolves it, the store does.
        val store = ComponentName("com.android.vending", "Store")
        // Registers an activity in the store package that answers https VIEW intents in the
        // default category, so the second click finds a resolver.
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(store); addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") }) }
        compose.onNodeWithText("Redeem in Play Store").performClick()
        scenario.onActivity {
            // The first read is the second click's intent, aimed at the store package; the next is
            // the first click's, which has no package. Each read removes the intent it returns.
            listOf("com.android.vending", null).forEach { pkg -> // latest first
                val opened = shadowOf(it).nextStartedActivity
                assertEquals(listOf(Intent.ACTION_VIEW, "https://play.google.com/redeem?code=AB12", pkg), listOf(opened.action, opened.dataString, opened.`package`))
            }
        }
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Honest pricing.")
        // The top-bar back goes from the dialog to the paywall, and the system back goes from the
        // paywall to settings, where the upgrade entry shows.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Upgrade to Pro")
    }
}
