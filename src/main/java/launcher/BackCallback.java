/*
 * Back-press callback that reads its action from a Compose State on each press, so a new value in
 * that state takes effect without re-registering.
 */
package launcher;

import androidx.compose.runtime.State;

import activity.BackPressedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallback extends BackPressedCallback {
    public final State callbackState;

    public BackCallback(boolean enabled, State state) {
        super(enabled);
        this.callbackState = state;
    }

    @Override
    public final void handleOnBackPressed() {
        ((Function0) this.callbackState.getValue()).invoke();
    }
}
