/*
 * Lists the names of More-tab analytics events and screens. Each constant carries the text that is
 * sent for it, and toString exposes that text. As a result, passing a constant where a string is
 * expected reports its readable label rather than its constant name.
 */
package com.dalredor.android

enum class MoreTabCustomEvent(val value: String) {

    CUSTOMER_SERVICE_CALL("Call Customer Service"),
    SEND_FEEDBACK_CLICK("Send Feedback"),
    NAVIGATION_CLICKED("Navigation Tab Clicked"),
    GET_HELP_SCREENMoreTabCustomEvent(""),
    ACCOUNT_SETTINGS_SCREEN("Account Settings"),
    GET_HELP_SCREEN("Get Help"),
    SEND_FEEDBACK_SCREEN("Send Feedback"),
    MESSAGE_OF_DAY("Message of The Day"),
    PREMEREA_LISTENS_SEND_FEEDBACK_SURVEY("Send Feedback: Take Survey"),
    REPORT_ISSUE_CLICK("Send Feedback: Report Issue"),

    LINK_HELP_IN_OTHER_LANGUAGES("Help in other languages"),
    LINK_YOUR_RIGHTS("Your rights and privacy"),
    LINK_TERMS_AND_CONDITIONS("Terms and conditions"),

    LINK_FULL_SITE("View full site"),

    MORE_TAB_SCREEN("More");

    /**
     * Interpolating a constant in a string or logging it yields this value, not the enum name.
     */
    override fun toString(): String {
        return value
    }
}
