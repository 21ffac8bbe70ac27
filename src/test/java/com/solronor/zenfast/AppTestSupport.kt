package com.solronor.zenfast

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import settings.dataStore

// Test helpers: a clean install's store, and the app started from the manifest's launcher entry.
object AppTestSupport {
    val app: ZenFastApp get() = ApplicationProvider.getApplicationContext()

    /** The one DataStore lives as long as the process, so each test starts from a cleared one. */
    fun prefs(block: (MutablePreferences) -> Unit = {}) = runBlocking<Unit> { app.dataStore.edit { it.clear(); block(it) } }

    fun stored(): Map<String, Any> = runBlocking { app.dataStore.data.first().asMap().mapKeys { it.key.name } }

    fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Every text on screen, in tree order. */
    fun texts(rule: SemanticsNodeInteractionsProvider): List<String> =
        rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }

    /** Idles the main looper between checks, so taps and store writes reach the screen. */
    fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(10_000) { waitForIdle(); condition() }

    fun ComposeTestRule.waitForText(text: String) = waitFor { texts(this).any { text in it } }
}
