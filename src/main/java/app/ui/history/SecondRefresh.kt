/*
 * Private suspend extension that does the same, delegating straight to the receiver's
 * loadCorrelations.
 */
package app.ui.history

private suspend fun CorrelationViewModel.secondRefresh() = loadCorrelations()
