package com.solronor.zenfast

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.solronor.zenfast.AppTestSupport.app
import com.solronor.zenfast.AppTestSupport.launch
import com.solronor.zenfast.AppTestSupport.prefs
import com.solronor.zenfast.AppTestSupport.stored
import com.solronor.zenfast.AppTestSupport.texts
import com.solronor.zenfast.AppTestSupport.waitFor
import com.solronor.zenfast.AppTestSupport.waitForText
import di.AppComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openFromHome(button: String): ActivityScenario<MainActivity> {
        prefs { it[booleanPreferencesKey("onboarding_completed")] = true }
        val scenario = launch()
        compose.waitForText("Upgrade")
        (if (button == "Upgrade") compose.onNodeWithText(button) else compose.onNodeWithContentDescription(button)).performClick()
        compose.waitForText("Honest pricing.")
        return scenario
    }

    private fun report(code: Int, vararg productIds: String) = (app.generatedComponent() as AppComponentImpl).billing.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage("Boom").build(),
        productIds.map { Purchase("""{"productId":"$it","purchaseToken":"t","purchaseState":0,"acknowledged":true}""", "sig") })

    private fun purchaseFlags() = stored().filterKeys { it.startsWith("is_") }

    @Test
    fun plansShowFallbackPricesAndAnswerUnpaid() {
        val scenario = openFromHome("Upgrade")
        val shown = texts(compose)
        listOf("ZenFast Core", "$29", "Most Popular", "ZenFast Everything", "$39", "Cloud backup & sync across devices",
            "AI Coach Monthly", "$4.99", "per month — cancel any time in 2 taps").forEach { assertTrue(it, it in shown) }
        compose.onNodeWithText("Get AI Coach Monthly — $4.99").performScrollTo().performClick()
        compose.onNodeWithText("Get ZenFast Core — $29").performScrollTo().performClick()
        // Restore finds the client not ready here: nothing is granted.
        compose.onNodeWithText("Restore purchases").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(emptyMap<String, Any>(), purchaseFlags())
        compose.onNodeWithText("Honest pricing.").performScrollTo()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Ready to fast")
    }

    @Test
    fun purchaseErrorShowsTheSnackbar() {
        openFromHome("Correlation")
        report(BillingResponseCode.ERROR)
        compose.waitForText("Purchase failed (6): Boom")
    }

    @Test
    fun reportedPurchasesStoreTheirTierAndCoreClosesThePaywall() {
        openFromHome("Upgrade")
        report(BillingResponseCode.OK, "com.solronor.zenfast.ai.monthly")
        compose.waitFor { stored()["is_tier3_ai_monthly"] == true }
        compose.waitForText("Honest pricing.")
        report(BillingResponseCode.OK, "com.solronor.zenfast.pro.39", "com.solronor.zenfast.pro.29")
        compose.waitForText("Autophagy 0 · Best 100")
        assertEquals(mapOf("is_tier3_ai_monthly" to true, "is_tier2_lifetime" to true, "is_tier1_lifetime" to true, "is_premium" to true), purchaseFlags())
        compose.waitForIdle()
        assertTrue(texts(compose).let { "Ready to fast" in it && "Upgrade" !in it && "Honest pricing." !in it })
    }
}
