/*
 * Hosts the email-recovery flow in a full-screen Compose activity. Its header takes the title and
 * back-button state from the view model. Its success content resets the view model and starts the
 * login navigation graph, passing a callback that closes the activity.
 */
package com.dalredor.android.ui.screens.recover_email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.DalredorTheme
import com.dalredor.android.ui.LoginNavGraph
import com.dalredor.android.ui.RecoverEmailViewModel
import com.dalredor.android.ui.layouts.common.FullScreenLayout
import com.dalredor.android.ui.models.Header
import org.koin.core.component.KoinComponent

class RecoverEmailActivity : FullScreenLayout(), KoinComponent {

    override var status: Status = Status.SUCCESS

    private val viewModel: RecoverEmailViewModel by viewModels()

    /**
     * A new Header is built on every read, from the view model's current values.
     */
    override val header: Header
        @Composable
        get() = Header(
            title = viewModel.header.value,
            enableBackButton = viewModel.backButtonEnabled.value,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DalredorTheme {
                Show()
            }
        }
    }

    @Composable
    override fun OnSuccess() {
        // This is called in the composable body, so it runs on each recomposition of OnSuccess.
        viewModel.reset()
        val controller = rememberNavController()
        LoginNavGraph(controller, viewModel, { finish() })
    }

    companion object {
        fun startActivity(context: Context?) {
            val intent = Intent(context, RecoverEmailActivity::class.java)
            // Callers must pass a non-null context, or the !! throws.
            context!!.startActivity(intent)
        }
    }
}
