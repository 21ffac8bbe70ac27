package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

object ContextActions {
    /** The legal pages' index. */
    fun launch(context: Context) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/")))
}
