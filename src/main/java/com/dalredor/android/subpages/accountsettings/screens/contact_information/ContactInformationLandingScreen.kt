/*
 * Renders the contact information screen: it builds a list of action rows from the account
 * settings configuration and reads the member's name, mailing address, phone number and email from
 * the view model. The contact details sit in a padded column, and the action rows follow in a lazy
 * list below them. If the configuration enables no actions, nothing is drawn, not even the contact
 * details. Tapping a row passes that row's resolved label text to the caller's onClick.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.more_tab.R
import com.dalredor.android.ui.layouts.common.RowWithIconLabelCountAndChevron
import java.util.Locale

@Composable
fun ContactInformationLandingScreen(
  viewModel: ContactInformationViewModel,
  config: () -> AccountSettingsConfiguration,
  onClick: ((String) -> Unit)?
) {
  // Rows appear in the order of these checks, for example email, then password, then passkey, then
  // account. Each entry is a string resource id, which later serves as both the row label and its
  // lazy-list key.
  val cellsList = buildList {
    config().apply {
      if (changeEmailEnabled) add(R.string.change_your_email)
      if (changePasswordEnabled) add(R.string.change_your_password)
      if (deletePasskeysEnabled) add(R.string.delete_passkey)
      if (deleteAccountEnabled) add(R.string.delete_your_account)
    }
  }


  // These view model reads run on every recomposition. A null email becomes an empty string, so
  // its Text line still takes space but shows nothing.
  val memberName = viewModel.getMemberName()
  val mailingAddress = viewModel.getMailingAddress()
  val phoneNumber = viewModel.getPhoneNumber()
  val email = viewModel.getEmailAddress() ?: ""

  // The whole screen depends on there being at least one enabled action, so with all four flags
  // off the composable emits no UI.
  if (cellsList.isNotEmpty()) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Column(
        modifier = Modifier
          .padding(
            start = Dimensions.dpThirtyTwo,
            top = Dimensions.dpTwentyFour,
            end = Dimensions.dpThirtyTwo,
            bottom = Dimensions.dpTwentyFour
          ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = stringResource(id = R.string.contact_benefit_admin_message),
          style = TextStyles.bodyNeutralOne
        )
        Spacer(Modifier.padding(top = Dimensions.dpTwelve))
        Text(
          text = stringResource(id = R.string.home_address_info_message),
          style = TextStyles.bodyNeutralOne
        )
        Spacer(Modifier.padding(top = Dimensions.dpTwelve))
        Text(
          text = stringResource(R.string.mailing_address),
          style = TextStyles.bodySemiBold
        )
        Spacer(Modifier.padding(top = Dimensions.dpEight))
        Text(
          text = memberName,
          style = TextStyles.bodyNeutralOne
        )
        // The street line and the city/state/zip line are both shown only when an address exists;
        // otherwise the name is followed directly by the phone line or the spacer.
        mailingAddress?.let { address ->
          Text(
            text = address.getFullStreetAddress(),
            style = TextStyles.bodyNeutralOne
          )

          Text(
            text = address.getCityStateZip(),
            style = TextStyles.bodyNeutralOne
          )
        }
        // Formatted for the device's current region; a number that does not fit that region's
        // pattern may come back null from formatNumber, in which case the unformatted number is
        // shown.
        phoneNumber?.let { number ->
          val formattedNumber: String =
            PhoneNumberUtils.formatNumber(number.number, Locale.getDefault().country)
              ?: number.number.orEmpty()
          Text(
            text = formattedNumber,
            style = TextStyles.bodyNeutralOne
          )
        }
        Spacer(Modifier.padding(top = Dimensions.dpTwelve))
        Text(
          text = stringResource(R.string.account_email),
          style = TextStyles.bodySemiBold
        )
        Spacer(Modifier.padding(top = Dimensions.dpEight))
        Text(
          text = email,
          style = TextStyles.bodyNeutralOne
        )
        Spacer(Modifier.padding(top = Dimensions.dpTwentyFour))
      }
      // The action list comes after the padded details column, inside the outer full-height
      // column.
      Content(cellsList, onClick)
    }
  }
}

@Composable
private fun Content(
  cellsList: List<Int>,
  onClickAction: ((String) -> Unit)?
) {
  LazyColumn {
    // Keying by resource id keeps each row's identity stable across recompositions. Keys must be
    // unique, and they are here because each id is added at most once.
    items(items = cellsList, key = { it }) { item ->
      val label = stringResource(item)
      RowWithIconLabelCountAndChevron(
        modifier = Modifier.wrapContentHeight(),
        iconDescription = "",
        label = item,
        onClick = { onClickAction?.invoke(label) },
      )
    }
  }
}
