/*
 * Renders a filled Material 3 button colored with the theme's primary color, using the shared
 * confirmButtonContent lambda as its content. Its click handler is a ShakeOrClearCacheAction built
 * from the three captured states with code 1. The handler is created once and kept in the
 * composer's remembered slot, so recompositions reuse the same object.
 */
package app.screens;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ActionButton implements Function2 {
    public final MutableState webView;
    public final MutableState showClearCacheDialog;
    public final MutableState showSuccessMessage;

    public ActionButton(MutableState webView, MutableState showClearCacheDialog, MutableState showSuccessMessage) {
        this.webView = webView;
        this.showClearCacheDialog = showClearCacheDialog;
        this.showSuccessMessage = showSuccessMessage;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // When the changed flags show no input change and the composer allows skipping, nothing is
        // emitted and the earlier output stays in place.
        if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1460629704);
            Object remembered = composer.rememberedValue();
            // The empty marker appears only on the first composition of this group, so the action
            // is allocated once and later passes get the stored instance back.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ShakeOrClearCacheAction(this.webView, this.showClearCacheDialog, this.showSuccessMessage, 1);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceableGroup();
            ButtonKt.Button(
                    onClick, null, false, null,
                    ComposeJava.buttonColors(
                            ComposeJava.primaryColor(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                            0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null,
                    (Function3) Composables.confirmButtonContent, composer, 805306374, 494);
        }
        return Unit.INSTANCE;
    }
}
