/*
 * Private suspend extension that simply delegates to loadCorrelations on its CorrelationViewModel
 * receiver.
 */
package app.ui.history

private suspend fun CorrelationViewModel.firstRefresh() = loadCorrelations()
