/*
 * Holds a mutable launcher reference and forwards launch to it. It fails with
 * IllegalStateException when the launcher has not been set.
 */
package launcher;

import result.ResultLauncher;

import kotlin.Unit;

public final class LauncherHolder {
    public ResultLauncher launcher;

    public final void launch(Object input) {
        ResultLauncher resultLauncher = this.launcher;
        Unit unit;
        if (resultLauncher != null) {
            resultLauncher.launch(input);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit stays null only in the no-launcher branch, which is how the missing launcher is
        // detected.
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
