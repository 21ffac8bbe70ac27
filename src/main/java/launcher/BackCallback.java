package launcher;

import androidx.compose.runtime.State;

import activity.ButtonLabelContent;

import function.ZeroArgFunction;

public final class BackCallback extends ButtonLabelContent {
    public final State callbackState;

    public BackCallback(boolean z, State state) {
        super(z);
        this.callbackState = state;
    }

    /**
     * Reads the function from State on every press, so the most recent callback always runs.
     */
    @Override
    public final void handleOnBackPressed() {
        ((ZeroArgFunction) this.callbackState.getValue()).invoke();
    }
}
