/*
 * Marks this build as the MyCare build by always returning true.
 */
package com.dalredor.mycare.onBoarding

import com.dalredor.android.common.BuildCheck

class BuildCheckImpl : BuildCheck {

    override fun isMyCareBuild(): Boolean {
        return true
    }
}
