/*
 * Gives Java callers plainly named entry points into Compose and Material 3. There are composable
 * wrappers for Icon, Text and button colours, and plain helpers for a size modifier, dp units and
 * two colour-scheme entries. Default values are evaluated at each call, so LocalContentColor and
 * LocalTextStyle are read in the caller's composition. plainComposable turns a composable receiver
 * lambda into a function of parameter, Composer and change flags, which Java can invoke directly.
 */
@file:JvmName("ComposeJava")

package app.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Compose members whose JVM names Java can't spell, under plain names for the Java files. Each one
 * only calls the library member with the library's own parameters.
 */
@Composable
@JvmName("icon")
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) = androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/**
 * Arguments are passed by position, so this list must keep the exact order of the library's Text
 * parameters. Unspecified colour and text units are handed on, and the library resolves them
 * against style.
 */
@Composable
@JvmName("text")
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) = androidx.compose.material3.Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style
)

/**
 * The four colours go in the library's order: container, content, disabled container, disabled
 * content. Color.Unspecified is passed through, and ButtonDefaults.buttonColors decides what each
 * unspecified value becomes.
 */
@Composable
@JvmName("buttonColors")
fun buttonColors(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified
): ButtonColors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * Not composable: it wraps the size extension so Java can apply it to an existing Modifier. The
 * same Dp is used for both width and height.
 */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Whole density-independent pixels, for example dp(24) gives 24.dp.
 */
fun dp(value: Int): Dp = value.dp

/**
 * Takes the scheme as a parameter, so it needs no composition. The caller decides which
 * ColorScheme is current.
 */
fun primaryColor(scheme: ColorScheme): Color = scheme.primary

fun errorColor(scheme: ColorScheme): Color = scheme.error

/**
 * The form of the instances that Composables wraps: a plain three-argument function. A composable
 * lambda is itself a ComposableLambda, and one wrapped in another is only ever invoked as a
 * two-argument function, so [content] is called through the ComposableLambda interface instead.
 */
fun <P> plainComposable(content: @Composable P.() -> Unit): (P, Composer, Int) -> Any? =
    { parameter, composer, changed -> (content as ComposableLambda)(parameter, composer, changed) }
