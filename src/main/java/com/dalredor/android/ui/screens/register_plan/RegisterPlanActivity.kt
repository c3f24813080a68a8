/*
 * Hosts the plan registration flow in a full-screen Compose activity. onCreate sets the themed
 * content to Show. OnSuccess clears the shared Member fields and then builds the navigation graph.
 * The graph receives the view model and two callbacks: one finishes registration and moves to
 * login, the other logs out.
 */
package com.dalredor.android.ui.screens.register_plan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

import com.dalredor.android.common.Authenticator
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.DalredorTheme
import com.dalredor.android.screens.login.PkceLoginActivity
import com.dalredor.android.ui.RegisterPlanNavGraph
import com.dalredor.android.ui.layouts.common.FullScreenLayout
import com.dalredor.android.ui.models.Header

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterPlanActivity : FullScreenLayout(), KoinComponent {

    companion object {
        fun startActivity(context: Context?) {
            val intent = Intent(context, RegisterPlanActivity::class.java)
            // A null context throws a NullPointerException here, so callers must pass one.
            context!!.startActivity(intent)
        }
    }

    /**
     * Created as a plain field, so each new activity instance gets a fresh view model.
     */
    private val viewModel: RegisterPlanViewModel = RegisterPlanViewModel()

    override var status: Status = Status.SUCCESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DalredorTheme {
                Show()
            }
        }
    }

    /**
     * Rebuilt from the view model's current header and backButton values each time it is read.
     */
    override val header: Header
        @Composable
        get() = Header(
            viewModel.header.value,
            viewModel.backButton.value
        )

    @Composable
    override fun OnSuccess() {
        // Runs once when OnSuccess enters the composition, clearing the shared Member fields.
        remember { viewModel.resetValues() }
        // Remembered so the same controller and back stack persist across recompositions.
        val controller = rememberNavController()
        RegisterPlanNavGraph(
            navController = controller,
            viewModel = viewModel,
            onFinish = {
                viewModel.onPlanRegistered()
                PkceLoginActivity.startActivity(this)
                finish()
            },
            logoutAndStartLogin = {
                val authenticator = inject<Authenticator>()
                authenticator.value.logoutAndStartLogin(this, null, true)
            }
        )
    }

}
