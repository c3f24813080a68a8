/*
 * Hosts the account settings flow as a full screen Compose activity. onCreate builds one
 * ViewModelProvider scoped to the activity and creates the account settings, plan switching and
 * contact information view models from it. Only after that does it set the content, because the
 * header and the navigation graph read those lateinit fields. The screen renders a navigation
 * graph wired with those view models and a logout callback, and it jumps to the delete account
 * screen when the stored login scenario asks for it.
 */
package com.dalredor.android.subpages.accountsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.dalredor.android.common.Authenticator
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.DalredorTheme
import com.dalredor.android.login.pkce.LoginScenario
import com.dalredor.android.subpages.accountsettings.navigation.AccountSettingsNavGraph
import com.dalredor.android.subpages.accountsettings.navigation.AccountSettingsRoutes
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ContactInformationViewModel
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.SwitchAccountsViewModel
import com.dalredor.android.ui.layouts.common.FullScreenLayout
import com.dalredor.android.ui.models.Header
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountSettingsView : FullScreenLayout(), KoinComponent {
    private lateinit var context: Context
    private lateinit var viewModel: AccountSettingsViewModel
    private lateinit var viewModelProvider: ViewModelProvider
    private lateinit var switchAccountsViewModel: SwitchAccountsViewModel
    override var status: Status = Status.SUCCESS
    lateinit var contactInformationViewModel: ContactInformationViewModel


    override val header: Header
        @Composable get() {
        return Header(title = viewModel.header.value, enableBackButton = true)
    }

    fun init(context: Context, viewModel: AccountSettingsViewModel,
             switchAccountsViewModel: SwitchAccountsViewModel, viewModelProvider: ViewModelProvider) {
        this.context = context
        this.viewModel = viewModel
        this.switchAccountsViewModel = switchAccountsViewModel
        this.viewModelProvider = viewModelProvider
        // The contact information view model comes from the same provider that was passed in, so
        // it shares that provider's scope with the other two view models.
        contactInformationViewModel = ContactInformationViewModel.create(viewModelProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        init(this, AccountSettingsViewModel.create(provider), SwitchAccountsViewModel.create(provider), provider)
        setContent { Create() }
    }

    @Composable
    fun Create() = DalredorTheme { Show() }

    @Composable
    override fun OnSuccess() {
        ShowScreen()
    }

    @Composable
    private fun ShowScreen() {
        // rememberNavController keeps one controller across recompositions, so the graph and the
        // delete account redirect below act on the same back stack.
        val navController = rememberNavController()

        // The Authenticator is looked up from Koin inside the logout callback, only when logout is
        // actually invoked, and it receives the activity context stored by init.
        AccountSettingsNavGraph(
            navHostController = navController,
            viewModel = viewModel,
            switchAccountsViewModel = switchAccountsViewModel,
            contactInformationViewModel = contactInformationViewModel,
            viewModelProvider = viewModelProvider,
            logout = { dalredorLinkSso, withAlert ->
                val authenticator: Authenticator by inject()
                authenticator.logoutAndStartLogin(context, dalredorLinkSso, withAlert)
            }
        )

        // A delete-account login continues straight to the delete account screen.
        if (contactInformationViewModel.pkce.loginScenario == LoginScenario.DELETE_ACCOUNT) {
            viewModel.navigate(navController, AccountSettingsRoutes.ContactInformation.DeleteAccountScreen.destination.route)
        }
    }

    companion object {
        fun startActivity(context: Context) {
            // The intent carries no extras, so the screen's state comes only from its view models
            // and the stored login scenario.
            context.startActivity(Intent(context, AccountSettingsView::class.java))
        }
    }
}
