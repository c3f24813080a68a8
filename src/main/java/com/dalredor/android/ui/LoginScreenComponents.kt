package com.dalredor.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.login.R

/**
 * Composable content lambda with a RowScope receiver, so it can only be invoked inside a Row-based
 * slot such as a button's content. It shows the recover-account label in Lora at 18sp, weight 500.
 */
internal val lambda1: @Composable() (RowScope.() -> Unit) = { Text(text = stringResource(R.string.recover_account), style = TextStyle(color = Colors.inverted, fontSize = 18.sp, fontWeight = FontWeight(500), fontFamily = FontFamily(Font(R.font.lora_regular)), textAlign = TextAlign.Center)) }
