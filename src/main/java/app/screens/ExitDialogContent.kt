/*
 * Renders the body of the exit dialog: a centered prompt above a full-width outlined button. The
 * button's click hides the exit dialog and raises the clear cache dialog by writing the two
 * MutableState flags it is given. The caller owns both flags, and whatever reads them decides
 * which dialog appears next.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Content of the exit dialog.
 * Shows the exit question and a button that opens the clear cache dialog.
 */
@Composable
fun ExitDialogContent(
    showExitDialog: MutableState<Boolean>,
    showClearCacheDialog: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "آیا می\u200cخواهید از برنامه خارج شوید؟", textAlign = TextAlign.Center)
        // remember has no keys, so the first ShowClearCacheDialogAction is kept for the life of
        // this composable; if later recompositions pass different state objects, the button still
        // writes to the original ones.
        OutlinedButton(
            onClick = remember { ShowClearCacheDialogAction(showExitDialog, showClearCacheDialog) },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The null description leaves the icon unannounced, because the text beside it already
            // labels the button.
            Icon(Icons.Default.Settings, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text("پاکسازی کش و خروج")
        }
    }
}
