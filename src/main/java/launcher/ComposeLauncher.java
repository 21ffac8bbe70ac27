/*
 * Result launcher that forwards launch to a LauncherHolder. unregister always throws, because its
 * message places registration with rememberLauncherForActivityResult.
 */
package launcher;

import result.ResultLauncher;

import androidx.compose.runtime.State;

public final class ComposeLauncher extends ResultLauncher {
    public final LauncherHolder holder;
    public final State unregisterState;

    public ComposeLauncher(LauncherHolder launcherHolder, State state) {
        this.holder = launcherHolder;
        this.unregisterState = state;
    }

    @Override
    public final void launch(Object input) {
        // Throws IllegalStateException while the holder's launcher is still null.
        this.holder.launch(input);
    }

    @Override
    public final void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
