/*
 * Compose disposal handler in which kind selects what to release. Kind 0 treats owner as a
 * LauncherHolder and unregisters its launcher. Any other kind treats owner as a BackCallback and
 * cancels every cancellable it holds.
 */
package launcher;

import result.ResultLauncher;

import androidx.compose.runtime.DisposableEffectResult;

import activity.Cancellable;

import kotlin.Unit;

import java.util.Iterator;

public final class ResultDisposable implements DisposableEffectResult {
    public final int kind;
    public final Object owner;

    /**
     * kind must agree with owner's runtime type, or dispose fails with a ClassCastException.
     */
    public ResultDisposable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        Unit unit;
        switch (this.kind) {
            case 0:
                ResultLauncher resultLauncher = ((LauncherHolder) this.owner).launcher;
                if (resultLauncher != null) {
                    resultLauncher.unregister();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Disposing before the holder's launcher is set throws instead of doing nothing.
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;
            default:
                // Cancels each registered cancellable in iteration order. An empty collection
                // leaves nothing to cancel.
                Iterator it = ((BackCallback) this.owner).cancellables.iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel();
                }
                return;
        }
    }
}
