/*
 * Declares a Compose preview that renders the account settings screen's themed content on a Pixel
 * C canvas, with the generated class name fixed by JvmName.
 */
@file:JvmName("AccountSettingsViewKt")

package com.dalredor.android.subpages.accountsettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showBackground = true,
    name = "Submit Claim - Success",
    showSystemUi = true,
    device = Devices.PIXEL_C,
)
@Composable
fun SubmitClaimFullScreenOnSuccessPreview() =
    AccountSettingsView().Create()
