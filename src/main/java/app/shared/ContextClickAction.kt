package app.shared

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.ui.settings.LegalLinkAction

/** kind 3: the disclaimer's one click target for both legal pages, opening them in turn. */
class ContextClickAction(private val kind: Int, private val context: Context, private val tapCount: MutableIntState) : () -> Unit {
    override fun invoke() = LegalLinkAction(context, tapCount.intValue++ % 2)()
}
