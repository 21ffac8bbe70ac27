/*
 * Maps each route string to its screen and wires each screen's callbacks to either push another
 * route or pop the back stack. Private constants hold the raw strings, and TimerRoute exposes them
 * under public names used by this graph and by OnboardingPopUpOptions. The caller chooses the
 * start destination, which should match one of the routes registered here. Onboarding leaves with
 * a navigate that removes itself, Home branches out to four screens, and the other screens close
 * by popping.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import app.onboarding.OnboardingScreen
import app.ui.history.HistoryScreen
import app.ui.screens.CorrelationScreen
import app.ui.settings.SettingsScreen
import paywall.PaywallScreen
import promo.PromoRedeemScreen
import ui.home.HomeScreen

// ── Navigation destinations ───────────────────────────────────────────────────

private const val ONB = "onboarding"
private const val HOME = "home"
private const val HIST = "history"
private const val CORR = "correlation"
private const val SET = "settings"

/** Paywall destination — opened from home and settings. */
private const val PAY = "paywall"
private const val PROMO = "promo_redeem"

/**
 * These public names are the only way code outside this file reaches the private route strings.
 */
object TimerRoute {
    const val Onboarding = ONB
    const val Home = HOME
    const val Correlation = CORR
    const val History = HIST
    const val Settings = SET
    const val Paywall = PAY

    /** Promo code redemption — opened from the paywall. */
    const val PromoRedeem = PROMO
}

@Composable
fun ZenFastNavGraph(navController: NavHostController, startDestination: String) {
    NavHost(navController = navController, startDestination = startDestination) {
        composable(TimerRoute.Onboarding) {
            OnboardingScreen({
                // OnboardingPopUpOptions pops Onboarding inclusively, so pressing Back on Home
                // does not return to onboarding.
                navController.navigate(TimerRoute.Home, navOptions(OnboardingPopUpOptions))
            })
        }
        composable(TimerRoute.Home) {
            HomeScreen(
                onNavigateHistory     = { navController.navigate(TimerRoute.History) },
                onNavigateSettings    = { navController.navigate(TimerRoute.Settings) },
                onNavigatePaywall     = { navController.navigate(TimerRoute.Paywall) },
                onNavigateCorrelation = { navController.navigate(TimerRoute.Correlation) },
            )
        }
        composable(TimerRoute.Correlation) {
            // Plain popBackStack() removes the top entry, which returns to Home because Home is
            // the only screen that opens Correlation.
            CorrelationScreen({ navController.popBackStack() })
        }
        composable(TimerRoute.History) {
            HistoryScreen({ navController.popBackStack() })
        }
        composable(TimerRoute.Settings) {
            // The first callback closes Settings, and the second pushes Paywall on top of
            // Settings.
            SettingsScreen(
                { navController.popBackStack() },
                { navController.navigate(TimerRoute.Paywall) },
            )
        }
        // Reached from both Home and Settings; popping the Paywall route returns to whichever one opened it,
        // and a second close once it is gone pops nothing.
        composable(TimerRoute.Paywall) {
            PaywallScreen(
                { navController.popBackStack(TimerRoute.Paywall, true) },
                { navController.navigate(TimerRoute.PromoRedeem) },
            )
        }
        composable(TimerRoute.PromoRedeem) {
            // PromoRedeem is pushed from Paywall, so popping returns to the Paywall screen.
            PromoRedeemScreen({ navController.popBackStack() })
        }
    }
}
