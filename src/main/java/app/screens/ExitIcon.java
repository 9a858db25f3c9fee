/*
 * Draws the filled ExitToApp icon in a 48 dp square, tinted with the theme's error color and with
 * no content description. There is one shared instance, wrapped in Composables as exitIconContent.
 */
package app.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ExitToAppKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExitIcon implements Function2 {
    public static final ExitIcon instance = new ExitIcon();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The auto-mirrored variant flips in right-to-left layouts, so the arrow follows the
            // reading direction.
            ComposeJava.icon(
                    ExitToAppKt.getExitToApp(Icons.AutoMirrored.Filled.INSTANCE), null,
                    ComposeJava.size(Modifier.Companion, ComposeJava.dp(48)),
                    ComposeJava.errorColor(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                    composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
