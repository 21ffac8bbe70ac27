package app.ui.navigation

import androidx.navigation.NavOptionsBuilder

// Removes the onboarding screen from the back stack when leaving it.
data object OnboardingPopUpOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Inclusive pops Onboarding itself, so Back from Home cannot reach it.
        builder.popUpTo(TimerRoute.Onboarding) {
            inclusive = true
        }
    }
}
