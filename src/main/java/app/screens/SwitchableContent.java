/*
 * Draws one of two pieces of content from a single stored object whose meaning depends on kind.
 * Kind 0 treats the object as a SnackbarHostState and shows a snackbar host with snackbarContent.
 * Any other kind treats it as a Context and shows a filled button in the error color with
 * exitButtonContent, whose click is a ContextAction on that context with code 2.
 */
package app.screens;

import android.content.Context;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import actions.ContextAction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SwitchableContent implements Function2 {
    public final int kind;
    /**
     * This field is typed as Object, so a value that does not match the kind throws a
     * ClassCastException only when the content is drawn.
     */
    public final Object state;

    public SwitchableContent(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (kind) {
            case 0:
                if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SnackbarHostKt.SnackbarHost((SnackbarHostState) state, null, (Function3) Composables.snackbarContent, composer, 390, 2);
                }
                break;
            default:
                if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Context context = (Context) state;
                    ButtonKt.Button(
                            new ContextAction(context, 2),
                            null, false, null,
                            ComposeJava.buttonColors(
                                    ComposeJava.errorColor(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                                    0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14),
                            null, null, null, null, (Function3) Composables.exitButtonContent, composer, 805306368, 494);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
