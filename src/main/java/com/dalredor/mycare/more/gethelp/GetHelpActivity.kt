/*
 * Shows the Get Help layout in the shared virtual-care activity frame; startActivity builds an
 * explicit intent and hands it to the base class's launcher, and onCreate sets both the window and
 * toolbar title to the get-help string.
 */
package com.dalredor.mycare.more.gethelp

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dalredor.mycare.R
import com.dalredor.mycare.common.AbstractCommonVirtualCareActivity

class GetHelpActivity : AbstractCommonVirtualCareActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, GetHelpActivity::class.java)
            AbstractCommonVirtualCareActivity.startActivity(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_get_help)
        getString(R.string.get_help_title).let { title ->
            setTitle(title)
            setToolBarTitle(title)
        }
    }
}
