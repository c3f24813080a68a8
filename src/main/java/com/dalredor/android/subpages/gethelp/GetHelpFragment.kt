/*
 * Shows customer service, technical help and TTY phone numbers plus a claims mailing address,
 * taking the customer service number and hours from an activity-scoped view model. onStart asks
 * the view model to fetch, and observers registered in onViewCreated push each value into the
 * bound views. Tapping a number formats it, keeps it in numberToCall and hands it to the dialer. A
 * permission result with request code 1 dials that stored number again, and the number is kept in
 * the saved-state bundle so it is still there after the fragment is recreated.
 */
package com.dalredor.android.subpages.gethelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalredor.android.MoreTabCustomAttribute
import com.dalredor.android.common.AbstractDalredorFragment
import com.dalredor.android.common.BrandLob
import com.dalredor.android.common.DalredorDialer
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.common.extensions.viewBinding
import com.dalredor.android.model.Hours
import com.dalredor.android.more_tab.R
import com.dalredor.android.more_tab.databinding.FragmentGetHelpBinding
import org.koin.core.component.inject

class GetHelpFragment : AbstractDalredorFragment() {

    private val binding by viewBinding(FragmentGetHelpBinding::bind)
    private val viewModel by activityViewModels<GetHelpViewModel>()
    private val userSession by inject<UserSession>()

    /**
     * The layout id is set before the base onCreateView runs, and the view returned is the base
     * class's rootView rather than one inflated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setLayoutResId(R.layout.fragment_get_help)

        super.onCreateView(inflater, container, savedInstanceState)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restoring the number lets a permission result that arrives after recreation dial it
        // without touching an uninitialized lateinit.
        savedInstanceState?.getString(KEY_NUMBER_TO_CALL)?.let { numberToCall = it }

        this.setLiveData()
    }

    override fun onStart() {
        super.onStart()
        // The fetch runs on every start, so data is requested again each time the fragment becomes
        // visible; the observers are already attached by then.
        viewModel.fetch()
    }

    private fun setLiveData() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callbacks only touch the binding while it exists.
        viewModel.customerServicePhone.observe(viewLifecycleOwner) { phoneNumber ->
            setData(phoneNumber)
        }

        viewModel.customerServiceHours.observe(viewLifecycleOwner) { serviceHours ->
            setCustomerServiceHoursData(serviceHours)
        }
    }

    /**
     * Null or invalid hours show the generic hours string. For weekdays only, the text is the
     * weekdays label, start, " to ", end, a space and the time-zone label. If the hours are valid
     * but none of the three cases match, the existing text is left as it is.
     */
    private fun setCustomerServiceHoursData(customerServiceHours: Hours? = null) {
        customerServiceHours?.let {

            if (it.isValid()) {
                val weekdaysStart = getFormattedHourVal(it.weekdays?.start)
                val weekdaysEnd = getFormattedHourVal(it.weekdays?.end)
                val weekendStart = getFormattedHourVal(it.weekend?.start)
                val weekendEnd = getFormattedHourVal(it.weekend?.end)

                // Weekdays-only and weekends-only are checked before the combined case, which
                // joins both lines with a newline.
                if (hasWeekdaysOnly(it)) {
                    setCustomerServicePhoneHours(
                        getString(R.string.customer_service_weekdays) + weekdaysStart + " to " + weekdaysEnd + " " + getString(
                            R.string.pacific_time
                        )
                    )
                } else if (hasWeekendsOnly(it)) {
                    setCustomerServicePhoneHours(
                        getString(R.string.customer_service_weekend) + weekendStart + " to " + weekendEnd + " " + getString(
                            R.string.pacific_time
                        )
                    )
                } else if (hasWeekdaysAndWeekends(it)) {
                    setCustomerServicePhoneHours(
                        getString(R.string.customer_service_weekdays) + weekdaysStart + " to " + weekdaysEnd + " " + getString(R.string.pacific_time) + "\n" +
                                getString(R.string.customer_service_weekend) + weekendStart + " to " + weekendEnd + " " + getString(
                            R.string.pacific_time
                        )
                    )
                }

            } else {
                setCustomerServicePhoneHours(getString(R.string.customer_service_hours))
            }


        } ?: run {
            setCustomerServicePhoneHours(getString(R.string.customer_service_hours))
        }
    }

    private fun setCustomerServicePhoneHours(txtPhoneHours: String) {
        binding.customerServiceNumberView.phoneNumberHours.text = txtPhoneHours
    }

    //sets the phone numbers and the claims submission address
    private fun setData(customerServicePhoneNumber: String? = null) {
        //set customer service number & set onclick
        val customerServicePhone = customerServicePhoneNumber
            ?: getString(R.string.dalredor_customer_service_phone)
        // When the view model gives null, the default resource number is shown, and the click
        // handler dials that same number.
        binding.customerServiceNumberView.apply {
            phoneNumberHeading.text = getString(R.string.customer_service_heading)
            phoneNumber.text = customerServicePhone

            // Each tap formats the number and tries the call first, then sends the analytics
            // event.
            phoneNumberItem.setOnClickListener {
                attemptCallNumber(customerServicePhone)
                viewModel.sendAnalytics(MoreTabCustomAttribute.CALL_CUSTOMER_SERVICE)
            }

        }

        //set technical help phone number & set onclick
        binding.technicalHelpNumberView.apply {
            phoneNumberHeading.text = getString(R.string.technical_help_heading)
            phoneNumber.text = getString(R.string.technical_help_phone)
            root.contentDescription = getString(R.string.cd_more_technical)

            phoneNumberItem.setOnClickListener {
                attemptCallNumber(getString(R.string.technical_help_phone))
                viewModel.sendAnalytics(MoreTabCustomAttribute.CALL_TECHNICAL_HELP)
            }
        }

        //set tty phone number & set onclick
        binding.ttyNumberView.apply {
            phoneNumberHeading.text = getString(R.string.tty_heading)
            phoneNumber.text = getString(R.string.tty_phone)
            root.contentDescription = getString(R.string.cd_more_tty)

            // This row dials the TTY number, and its hours line is hidden because it has no hours
            // to show.
            phoneNumberItem.setOnClickListener {
                attemptCallNumber(getString(R.string.tty_phone))
                viewModel.sendAnalytics(MoreTabCustomAttribute.CALL_TTY)
            }
            //time view
            phoneNumberHours.visibility = (View.GONE)
        }

        //set claims submission address
        binding.claimsAddressView.apply {
            addressHeading.text = getString(R.string.claims_address_heading)

            // Users with the HMO brand line of business get a different claims address and
            // matching content description. All other users get the default address.
            if (userSession.brandLob() == BrandLob.HMO) {
                this.address.text = getString(R.string.claims_address_hmo)
                this.address.contentDescription = getString(R.string.cd_more_claim_submit_hmo)
            } else {
                this.address.text = getString(R.string.claims_address)
                this.address.contentDescription = getString(R.string.cd_more_claim_submit)
            }
        }
    }

    /**
     * Only attemptCallNumber or the restore in onViewCreated set this, and it holds the formatted
     * form of the number.
     */
    private lateinit var numberToCall: String

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check avoids throwing when no number has been tapped yet.
        if (::numberToCall.isInitialized) outState.putString(KEY_NUMBER_TO_CALL, numberToCall)
    }

    private companion object {
        const val KEY_NUMBER_TO_CALL = "numberToCall"
    }

    private fun attemptCallNumber(number: String) {
        // The formatted number is stored before dialing so the permission callback can reuse it.
        numberToCall = ViewUtilities.formatPhoneNumber(number)
        val dialer = DalredorDialer(requireActivity())
        dialer.doPhoneCall(
            getString(R.string.phone_dial_rationale),
            numberToCall
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 1 is the call permission request code
        if (requestCode == 1) {
            val dialer = DalredorDialer(requireActivity())
            dialer.doPhoneCall(
                getString(R.string.phone_dial_rationale),
                numberToCall
            )
        }
    }
}
