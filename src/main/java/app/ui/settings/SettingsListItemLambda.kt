/*
 * Renders one of several fixed settings rows. Variants 0, 1, 2 and any value outside 0 to 3 show a
 * ListItem whose headline and supporting slots come from DataPointList, while variant 3 shows
 * LegalFooter.
 */
package app.ui.settings

import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable

// One shared class backs several settings items; variant picks which one is rendered.
internal class SettingsListItemLambda(private val variant: Int) {
    @Composable
    operator fun invoke() {
        // For example, variant 4 matches no numbered branch and falls to else, which gives the
        // protocol info row.
        when (variant) {
            0 -> ListItem(
                headlineContent = DataPointList.circadianInfoHeadline,
                supportingContent = DataPointList.circadianInfoSupporting
            )

            1 -> ListItem(
                headlineContent = DataPointList.cycleInfoHeadline,
                supportingContent = DataPointList.cycleInfoSupporting
            )

            2 -> ListItem(
                headlineContent = DataPointList.actionCardHeadline,
                supportingContent = DataPointList.actionCardSupporting
            )

            // Variant 3 emits LegalFooter directly rather than a ListItem, so it has no headline
            // or supporting slots.
            3 -> LegalFooter()
            else -> ListItem(
                headlineContent = DataPointList.protocolInfoHeadline,
                supportingContent = DataPointList.protocolInfoSupporting
            )
        }
    }

    /**
     * One prebuilt instance exists for each variant from 0 to 4, so callers can pass a shared
     * object rather than constructing one.
     */
    companion object {
        val ITEM_0 = SettingsListItemLambda(0)
        val ITEM_1 = SettingsListItemLambda(1)
        val ITEM_2 = SettingsListItemLambda(2)
        val ITEM_3 = SettingsListItemLambda(3)
        val ITEM_4 = SettingsListItemLambda(4)
    }
}
