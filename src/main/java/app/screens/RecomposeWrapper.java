/*
 * Calls ResultHelper.screen again with the stored flags, in the form of a restart callback that
 * takes a composer and an integer.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import main.ResultHelper;

public final class RecomposeWrapper implements Function2 {
    public final int changedFlags;

    public RecomposeWrapper(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The lowest bit is set first, so stored flags of 4 become 5 before conversion.
        ResultHelper.screen(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
