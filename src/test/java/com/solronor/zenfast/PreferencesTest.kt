package com.solronor.zenfast

import android.app.Activity
import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.I
import com.solronor.zenfast.data.billing.BillingClientWrapper_Factory
import com.solronor.zenfast.data.billing.BillingPurchaseState
import com.solronor.zenfast.data.billing.BillingTier
import com.solronor.zenfast.domain.model.Chronotype
import com.solronor.zenfast.domain.model.CyclePhase
import com.solronor.zenfast.domain.model.FastingProtocol
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import settings.ChronotypeBlock
import settings.CyclePhaseBlock
import settings.FastingProtocolBlock
import settings.FlagBlock
import settings.FlagBlockB
import settings.FlagBlockC
import settings.ResetTransform
import settings.ScheduleTransform
import settings.UserSettings
import settings.dataStore

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store = context.dataStore
    private val settings = UserSettings(context)

    @Before
    fun clear() = runBlocking<Unit> { store.edit { it.clear() } }

    private suspend fun stored() = store.data.first().asMap().mapKeys { it.key.name }

    private suspend fun read() = listOf(
        settings.selectedProtocolFlow.first(), settings.chronotypeFlow.first(), settings.cyclePhaseFlow.first(),
        settings.circadianModeEnabledFlow.first(), settings.womensModeEnabledFlow.first(),
        settings.notificationsEnabledFlow.first(), settings.freeTrialBannerDismissedFlow.first(),
        settings.bestAutophagyScoreFlow.first()
    )

    @Test
    fun editBlocksWriteTheirKeys() = runBlocking {
        assertEquals(listOf(FastingProtocol.IF_16_8, Chronotype.INTERMEDIATE, CyclePhase.FOLLICULAR, true, false, false, false, 0f), read())
        I.q(store, FastingProtocolBlock(FastingProtocol.OMAD, null))
        I.q(store, ChronotypeBlock(Chronotype.EVENING, null))
        I.q(store, CyclePhaseBlock(CyclePhase.LUTEAL, null))
        I.q(store, FlagBlock(false, null))
        I.q(store, FlagBlockB(true, null))
        I.q(store, FlagBlockC(true, null))
        I.q(store, ResetTransform(true, null))
        I.q(store, ScheduleTransform(40, null))
        I.q(store, ScheduleTransform(30, null))
        assertEquals(
            mapOf(
                "selected_protocol" to "OMAD", "chronotype" to "EVENING", "cycle_phase" to "LUTEAL",
                "circadian_mode_enabled" to false, "womens_mode_enabled" to true, "notifications_enabled" to true,
                "free_trial_banner_dismissed" to true, "best_autophagy_score" to 40f
            ),
            stored()
        )
        assertEquals(listOf(FastingProtocol.OMAD, Chronotype.EVENING, CyclePhase.LUTEAL, false, true, true, true, 40f), read())
        store.edit {
            it[UserSettings.SELECTED_PROTOCOL] = "IF_12_12"
            it[UserSettings.CHRONOTYPE] = "NIGHT"
            it[UserSettings.CYCLE_PHASE] = "NONE"
        }
        assertEquals(listOf(FastingProtocol.IF_16_8, Chronotype.INTERMEDIATE, CyclePhase.FOLLICULAR), read().take(3))
    }

    @Test
    fun billingAnswersUnpaid() = runBlocking {
        val billing = BillingClientWrapper_Factory.create({ context }, { settings }).get()
        assertTrue(ShadowLog.getLogsForTag("BillingClientWrapper").any { it.msg.startsWith("Setup failed (3)") })
        assertNull(billing.tier2Details.value)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, billing.launchBillingFlow(activity, BillingTier.TIER2_LIFETIME).responseCode)
        assertEquals(BillingPurchaseState.Idle, billing.purchaseState.value)
        assertEquals(emptyMap<String, Any>(), stored())

        val purchase = Purchase("""{"productId":"com.solronor.zenfast.pro.39","purchaseToken":"t2","purchaseState":0,"acknowledged":true}""", "sig")
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), listOf(purchase))
        val state = withTimeout(5_000) { billing.purchaseState.first { it is BillingPurchaseState.Purchased } }
        assertEquals(BillingPurchaseState.Purchased("t2", BillingTier.TIER2_LIFETIME), state)
        assertEquals(mapOf("is_tier2_lifetime" to true, "is_premium" to true), stored())
    }
}
