/*
 * Draws the filled Delete icon from the default Material set in a 48 dp square, tinted with the
 * theme's primary color and with no content description. There is one shared instance, wrapped in
 * Composables as deleteIconContent.
 */
package app.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DeleteIcon implements Function2 {
    public static final DeleteIcon instance = new DeleteIcon();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Drawing is skipped when no input changed and the composer allows it, which keeps the
        // earlier icon.
        if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeJava.icon(
                    DeleteKt.getDelete(Icons.INSTANCE.getDefault()), null,
                    ComposeJava.size(Modifier.Companion, ComposeJava.dp(48)),
                    ComposeJava.primaryColor(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                    composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
