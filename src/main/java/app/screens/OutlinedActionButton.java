/*
 * Renders an outlined button whose click handler is a WebNavigationAction over the captured state,
 * with kind selecting both the action code and the content lambda. Kind 0 passes code 5 and shows
 * cancelButtonContent, and any other kind passes code 6 and shows dismissButtonContent. The
 * handler is created once per group and kept in the composer's remembered slot, so recompositions
 * keep the same object.
 */
package app.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class OutlinedActionButton implements Function2 {
    /**
     * Only 0 is tested, so every other value takes the default branch.
     */
    public final int kind;
    public final MutableState state;

    public OutlinedActionButton(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Both branches wrap one WebNavigationAction on the same state. They differ only in the code
        // passed (5 or 6) and the content shown.
        switch (kind) {
            case 0:
                if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The two branches open groups under different keys, so each keeps its own
                    // remembered handler and one built with code 5 is not reused for code 6.
                    composer.startReplaceableGroup(1460663628);
                    Object remembered = composer.rememberedValue();
                    // The slot is empty only when the group is first composed, so the handler
                    // keeps the state it was first built with for as long as the group lives.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new WebNavigationAction(this.state, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceableGroup();
                    ButtonKt.OutlinedButton(onClick, null, false, null, null, null, null, null, null,
                            (Function3) Composables.cancelButtonContent, composer, 805306374, 510);
                }
                break;
            default:
                if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(1460731014);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new WebNavigationAction(this.state, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceableGroup();
                    ButtonKt.OutlinedButton(onClick, null, false, null, null, null, null, null, null,
                            (Function3) Composables.dismissButtonContent, composer, 805306374, 510);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
