/*
 * Draws one of two fixed labels in the theme's headlineSmall style, with the label chosen by the
 * index given at construction. The two public instances, clearCacheLabel with 0 and exitAppLabel
 * with 1, are wrapped in Composables as clearCacheLabelContent and exitLabelContent.
 */
package app.screens;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabelText implements Function2 {
    public static final LabelText clearCacheLabel = new LabelText(0);
    public static final LabelText exitAppLabel = new LabelText(1);
    /**
     * Only 0 selects the first label, and any other value, not just 1, falls to the default branch
     * and shows the second.
     */
    public final int index;

    public LabelText(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (index) {
            case 0:
                // Each branch repeats the skip check because the switch runs before it, and a
                // skipped call keeps the label already drawn.
                if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeJava.text("پاک کردن کش", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getHeadlineSmall(),
                            composer, 6, 0, 65534);
                }
                break;
            default:
                if ((((Number) p1).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeJava.text("خروج از برنامه", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getHeadlineSmall(),
                            composer, 6, 0, 65534);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
