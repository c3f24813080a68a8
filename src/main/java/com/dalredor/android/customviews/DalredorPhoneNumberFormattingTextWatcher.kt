package com.dalredor.android.customviews

import android.telephony.PhoneNumberFormattingTextWatcher

/**
 * Formats phone input as a US number, matching isValidPhoneNumber's US-only check.
 */
class DalredorPhoneNumberFormattingTextWatcher : PhoneNumberFormattingTextWatcher("US")
