package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import functions.ComposeLambda2;
import lang.UnitResult;

/**
 * Stateless icon content, shared through a single instance.
 */
public final class DeleteIcon implements ComposeLambda2 {
    public static final DeleteIcon instance = new DeleteIcon();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Skips only when the changed flags report nothing new and the composer allows skipping.
        if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Primary-colored delete icon at 48 dp, with no content description.
            IconKt.Icon_ww6aTOc_3(
                    DeleteKt.getDelete(Icons.INSTANCE.getDefault()), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(48)),
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(),
                    composer, 432, 0);
        }
        return UnitResult.INSTANCE;
    }
}
