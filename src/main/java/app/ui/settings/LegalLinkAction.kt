/*
 * Click handler for the legal links. Variants 0 and 1 each open a fixed web page in whichever app
 * handles ACTION_VIEW, and any other variant calls ContextActions.launch instead.
 */
package app.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.actions.ContextActions

/**
 * The variant is fixed at construction, so each instance always takes the same branch.
 */
internal class LegalLinkAction(private val context: Context, private val variant: Int) {
    operator fun invoke() = when (variant) {
        0 -> context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://legal.example/privacy")
            )
        )

        1 -> context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://legal.example/terms")
            )
        )
        else -> ContextActions.launch(context)
    }
}
