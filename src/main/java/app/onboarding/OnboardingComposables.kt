package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OnboardingComposables {
    val disclaimerCardContent: @Composable ColumnScope.() -> Unit = { with(DisclaimerContent) { DisclaimerContent() } }

    val acceptButtonContent: @Composable RowScope.() -> Unit = { with(ButtonLabelContent) { ButtonLabelContent() } }
}
