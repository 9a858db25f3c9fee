/*
 * Turns the string result of a JavaScript evaluation into the shared shakeEnabled flag. A
 * JSON-quoted string is unwrapped, then trimmed and lower-cased. Only "1", "true", "enabled" or
 * "yes" set it true.
 */
package app.screens

import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * Callback برای onReceiveValue که shakeEnabled را از JS آپدیت می‌کند.
 */
class ShakeEnabledCallback(
    val shakeEnabled: MutableState<Boolean>
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // evaluateJavascript string‌های JSON می‌فرستد؛ مثلاً "\"1\"" یا "1".
        val normalized = value
            ?.let { raw ->
                val s = if (raw.length >= 2 && raw.startsWith("\"") && raw.endsWith("\"")) {
                    raw.substring(1, raw.length - 1)
                } else {
                    raw
                }
                s.trim().lowercase(Locale.ROOT)
            }
        // Any other text sets false, and so does null. For example "\" Yes \"" becomes "yes" and
        // sets true.
        shakeEnabled.value = (normalized == "1" || normalized == "true" || normalized == "enabled" || normalized == "yes")
    }
}
