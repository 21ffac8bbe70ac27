package paywall

// Action that does nothing.
internal val noopAction: () -> Unit = {}
