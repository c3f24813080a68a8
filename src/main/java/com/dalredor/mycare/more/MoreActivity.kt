/*
 * Shows the More screen inside the shared virtual-care activity frame, using one string as both
 * the window title and the toolbar title.
 */
package com.dalredor.mycare.more

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dalredor.mycare.R
import com.dalredor.mycare.common.AbstractCommonVirtualCareActivity
import com.dalredor.mycare.databinding.ActivityMoreBinding

import kotlin.jvm.JvmStatic

class MoreActivity : AbstractCommonVirtualCareActivity() {

    private lateinit var binding: ActivityMoreBinding

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MoreActivity::class.java)
            // Launches through the base class's startActivity helper rather than calling
            // context.startActivity directly.
            AbstractCommonVirtualCareActivity.startActivity(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = setContentLayout(R.layout.activity_more)
        // Binds to the view with id inflated_layout_id found inside the view that setContentLayout
        // returns, not to the returned view itself.
        binding = ActivityMoreBinding.bind(inflatedView.findViewById(R.id.inflated_layout_id))
        getString(R.string.more_title).let { title ->
            setTitle(title)
            setToolBarTitle(title)
        }
    }
}
