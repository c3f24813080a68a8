/*
 * Lists the values MemberInfoViewModel maps a carveout processor to, with NONE as the fallback.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info

enum class Carveout { ESI, CVS, NONE }
