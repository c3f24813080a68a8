/*
 * Builds information-icon buttons tied to an info dialog, with one overload taking a plain String
 * message and one taking an AnnotatedString. Each button keeps a remembered boolean and passes
 * that state object to CustomDialogs().InfoDialogWithTitleAndBodyOnly as openDialog. A click sets
 * the boolean true, then runs the caller's callback. The title doubles as the button's test tag.
 */
package com.dalredor.android.ui.components

import com.dalredor.android.common_ui.R
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

object InformationIcons {
  @Composable
  fun ButtonWithTitleAndMessageDialog(
    title: String,
    message: String,
    onClick: () -> Unit = {}
  ) {
    // Remembered so the flag survives recomposition; the state object itself, not its value, goes
    // to the dialog.
    val showInfoIcon = remember { mutableStateOf(false) }
    CustomDialogs().InfoDialogWithTitleAndBodyOnly(
      openDialog = showInfoIcon,
      title = title,
      message = message
    )
    // The wrapper lambda is remembered per onClick, so a new one is built only when the caller
    // passes a different callback.
    IconButton(
      onClick = remember(onClick) {
        {
          // Set before onClick runs, so the flag is already true even if the callback throws.
          showInfoIcon.value = true
          onClick()
        }
      },
      modifier = Modifier.testTag(title),
      content = {
        Icon(
          painterResource(R.drawable.ic_information),
          contentDescription = stringResource(R.string.information_image_description),
          tint = colorResource(id = R.color.information_icon_color)
        )
      })
  }

  /**
   * Matches the String overload except the message keeps AnnotatedString styling.
   */
  @Composable
  fun ButtonWithTitleAndMessageDialog(
    title: String,
    message: AnnotatedString,
    onClick: () -> Unit = {}
  ) {
    val showInfoIcon = remember { mutableStateOf(false) }
    CustomDialogs().InfoDialogWithTitleAndBodyOnly(
      openDialog = showInfoIcon,
      title = title,
      message = message
    )
    IconButton(
      onClick = remember(onClick) {
        {
          showInfoIcon.value = true
          onClick()
        }
      },
      modifier = Modifier.testTag(title),
      content = {
        Icon(
          painterResource(R.drawable.ic_information),
          contentDescription = stringResource(R.string.information_image_description),
          tint = colorResource(id = R.color.information_icon_color)
        )
      })
  }
}
