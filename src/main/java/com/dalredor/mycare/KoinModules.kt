/*
 * Sets up the Koin dependency graph for the app and gathers it into one list, mycareModules, for
 * Koin to load at startup. Definitions marked single are built on first request and then shared.
 * Those marked factory are built anew on every request, and viewModel ones follow the lifecycle of
 * the screen that asks for them. Each get() argument is resolved by type from the other loaded
 * definitions, and androidContext() needs the Android context registered with Koin before first
 * use.
 */
package com.dalredor.mycare

import com.dalredor.android.moreTabModule
import com.dalredor.android.common.moreTabModules
import com.dalredor.android.chatbot.chatBotKoinModule
import com.dalredor.android.common.AppSession
import com.dalredor.android.common.Authenticator
import com.dalredor.android.common.BaseAuthenticatorImpl
import com.dalredor.android.common.BuildCheck
import com.dalredor.android.common.FreshPaintImpl
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.PMLogConfig
import com.dalredor.android.common.PermissionManager
import com.dalredor.android.common.DalredorAnalytics
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.DalredorDeviceSettings
import com.dalredor.android.common.repositoryModules
import com.dalredor.android.common.configuration.BuildConfigWrapper
import com.dalredor.android.common.configuration.PMBuildConfig
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.LoginLaunch
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import com.dalredor.android.network.NetworkUtil
import com.dalredor.android.onBoarding.OnboardingAnalyticsProvider
import com.dalredor.android.onBoarding.OnboardingLaunch
import com.dalredor.android.screens.login.LoginFragmentViewModel
import com.dalredor.android.subpages.gethelp.MoreSubPageLauncher
import com.dalredor.mycare.dashboard.VirtualCareLaunchImpl
import com.dalredor.mycare.dashboard.greeting.GreetingViewModel
import com.dalredor.mycare.login.LoginLaunchImpl
import com.dalredor.mycare.more.MoreSubPageLauncherImpl
import com.dalredor.mycare.onBoarding.BuildCheckImpl
import com.dalredor.mycare.onBoarding.OnboardingLaunchImpl
import com.dalredor.virtual_care.VirtualCareLauncher
import com.dalredor.virtual_care.virtualCareModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val applicationModules = module {
    // One shared FreshPaintImpl, built lazily with the context Koin holds and a fixed key string.
    single {
        FreshPaintImpl(
            androidContext(),
            "<fresh-paint-app-secret>"
        )
    }

    single {
        DalredorDeviceSettings(
            androidContext()
        )
    }

    single { DalredorAppSettings(androidContext()) }

    single { AppSession() }

    single {
        // The version text here repeats the version code and name passed to PMBuildConfig below,
        // so both places need editing together.
        DalredorAnalytics("Example Health", "8198291 (3.3.01)", "PROD")
    }
}

val networkUtilModule = module {
    single { NetworkUtil(androidContext()) }
}

val loggingModule = module {
    // PMLog takes this PMLogConfig through get(), so debug builds and release builds log under
    // different settings.
    single { PMLogConfig(BuildConfig.DEBUG) }
    single { PMLog(config = get()) }
}

val buildConfigWrapperModule = module {
    single {
        // A JVM system property, when set, replaces the BuildConfig value. Its one string is
        // wrapped with arrayOf, so setting mycare.configEndpointUrl to a single URL swaps the
        // whole endpoint array for a one-element array, and leaving it unset keeps BuildConfig's
        // array.
        PMBuildConfig(
            configEndpointUrl = System.getProperty("mycare.configEndpointUrl")?.let { arrayOf(it) } ?: BuildConfig.configEndpointUrl,
            configRoute = "mobile/api/config/android/mycare/prod",
            configCert = System.getProperty("mycare.configSigningCert")?.let { arrayOf(it) } ?: BuildConfig.configSigningPublicCert,
            buildType = BuildConfig.BUILD_TYPE,
            buildVersionName = "3.3.01",
            buildGitHash = "c103cc69f",
            versionCode = 8198291,
            lob = "Dalredor",
            applicationId = BuildConfig.APPLICATION_ID,
            debug = BuildConfig.DEBUG,
            showAllVirtualCareServicesForTesting = BuildConfig.showAllVirtualCareServicesForTesting
        )
    }

    // BuildConfigWrapper receives the PMBuildConfig singleton defined just above, through get().
    single { BuildConfigWrapper(get()) }
}

val authenticatorModule = module {
    // As a factory, every injection of Authenticator yields a fresh BaseAuthenticatorImpl, so
    // callers share no state through this binding.
    factory { BaseAuthenticatorImpl() } bind Authenticator::class
}

val permissionsModule = module {
    single { PermissionManager() }
}

val loginModule = module {
    viewModel { LoginFragmentViewModel() }
    // bind lets the same LoginLaunchImpl singleton be resolved both as LoginLaunchImpl and as
    // LoginLaunch.
    single { LoginLaunchImpl() } bind LoginLaunch::class
    single { LoginAnalyticsProvider(get()) }
    single { PkceLoginCoordinator() }
}

val onboardingModule = module {
    single { OnboardingLaunchImpl() } bind OnboardingLaunch::class
    single { OnboardingAnalyticsProvider(get()) }
}

/* Dashboard */
val greetingModule = module {
    viewModel { GreetingViewModel() }
}

// Virtual Care
val virtualcareLauncherModule = module {
    // A new VirtualCareLaunchImpl is made for each request of VirtualCareLauncher.
    factory { VirtualCareLaunchImpl() } bind VirtualCareLauncher::class
}

// More Tab
val moreTabLauncherModule = module {
    // A new MoreSubPageLauncherImpl is made for each request of MoreSubPageLauncher.
    factory { MoreSubPageLauncherImpl() } bind MoreSubPageLauncher::class
}

val utilModule = module {
    // BuildCheck resolves to one shared BuildCheckImpl.
    single { BuildCheckImpl() } bind BuildCheck::class
}

// All modules for Koin.
val mycareModules =
        repositoryModules + listOf(
            applicationModules,
            networkUtilModule,
            buildConfigWrapperModule,
            authenticatorModule,
            loggingModule,
            permissionsModule,
            loginModule,
            greetingModule,
            virtualCareModule,
            virtualcareLauncherModule,
            moreTabModule,
            moreTabLauncherModule,
            chatBotKoinModule,
            onboardingModule,
            utilModule
        ) + moreTabModules
