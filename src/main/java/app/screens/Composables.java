/*
 * Holds fourteen shared composable lambdas, each wrapping a static content object under a fixed
 * key with tracking turned off. Other screen classes cast these fields to Function3 and pass them
 * as the content slot of buttons and hosts. ActionButton uses confirmButtonContent,
 * OutlinedActionButton uses cancelButtonContent and dismissButtonContent, and SwitchableContent
 * uses snackbarContent and exitButtonContent. Every field is built when this class initializes,
 * which also loads each wrapped class.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Composables {
    public static final ComposableLambda confirmButtonContent = ComposableLambdaKt.composableLambdaInstance(-1071571719, false, ConfirmButtonContent.instance);
    public static final ComposableLambda cancelButtonContent = ComposableLambdaKt.composableLambdaInstance(1203670133, false, CancelButtonContent.instance);
    public static final ComposableLambda deleteIconContent = ComposableLambdaKt.composableLambdaInstance(-1693842490, false, DeleteIcon.instance);
    /**
     * This label field and exitLabelContent wrap the same LabelText class and differ only in which
     * instance is passed, and that instance selects the text.
     */
    public static final ComposableLambda clearCacheLabelContent = ComposableLambdaKt.composableLambdaInstance(-612034203, false, LabelText.clearCacheLabel);
    public static final ComposableLambda clearDataInfoContent = ComposableLambdaKt.composableLambdaInstance(469774084, false, ClearDataInfoContent.instance);
    public static final ComposableLambda exitButtonContent = ComposableLambdaKt.composableLambdaInstance(-2090911760, false, ExitButtonContent.instance);
    public static final ComposableLambda dismissButtonContent = ComposableLambdaKt.composableLambdaInstance(-1721845652, false, DismissButtonContent.instance);
    public static final ComposableLambda exitIconContent = ComposableLambdaKt.composableLambdaInstance(1202298749, false, ExitIcon.instance);
    public static final ComposableLambda exitLabelContent = ComposableLambdaKt.composableLambdaInstance(1437976924, false, LabelText.exitAppLabel);
    public static final ComposableLambda deleteButtonContent = ComposableLambdaKt.composableLambdaInstance(1322071123, false, DeleteButtonContent.instance);
    public static final ComposableLambda snackbarContent = ComposableLambdaKt.composableLambdaInstance(-1025864855, false, SnackbarContent.instance);
    public static final ComposableLambda loadingCardContent = ComposableLambdaKt.composableLambdaInstance(1693204030, false, LoadingCardContent.instance);
    public static final ComposableLambda clearDataCardContent = ComposableLambdaKt.composableLambdaInstance(-816683792, false, ClearDataCardContent.instance);
    public static final ComposableLambda retryButtonContent = ComposableLambdaKt.composableLambdaInstance(933375925, false, RetryButtonContent.instance);
}
