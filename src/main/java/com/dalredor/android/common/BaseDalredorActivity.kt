/*
 * Base activity that runs authentication, connectivity and refresh-token managers on every start,
 * sends permission results to an injected PermissionManager, and logs each lifecycle callback
 * through an injected PMLog. onCreate must run before onStart, because it fills the lateinit
 * manager list that startActivityUIFlow walks. A font scale above 1.3 is clamped before the base
 * context is attached.
 */
package com.dalredor.android.common

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dynatrace.android.agent.Dynatrace
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

abstract class BaseDalredorActivity:AppCompatActivity(), KoinComponent, AuthenticationFlowInterface {
    lateinit var actionManagerList: List<BaseActivityActionInterface>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Dynatrace.enterAction(this@BaseDalredorActivity.javaClass.simpleName)
        // Managers run in this list order on each start, and the activity serves as both the
        // lifecycle owner and the context.
        actionManagerList = listOf(AuthenticationManager(this), ConnectivityManager(this, this), RefreshTokenManager(this, this))
    }

    override fun onShowLoginFlow() {
        // The Authenticator is resolved from Koin only when the login flow is requested.
        inject<Authenticator>().value.logoutAndStartLogin(this)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionManager = KoinJavaComponent.inject<PermissionManager>(PermissionManager::class.java)
        permissionManager.value.handlePermissionResult(requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        startActivityUIFlow()
        logStuff("onStart")
    }

    /**
     * A subclass that overrides this without calling super stops every manager from running on
     * start.
     */
    protected open fun startActivityUIFlow() {
        actionManagerList.forEach { interfaceType ->
            interfaceType.perform()
        }
    }

    override fun onStop() {
        super.onStop()
        logStuff("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        logStuff("onDestroy")
    }

    override fun onResume() {
        super.onResume()
        logStuff("onResume")
    }

    override fun onPause() {
        super.onPause()
        logStuff("onPause")
    }

    override fun onRestart() {
        super.onRestart()
        logStuff("onRestart")
    }

    override fun attachBaseContext(newBase: Context?) {
        val configuration: Configuration? = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(configuration)
        // A fontScale of 1.5 becomes 1.3, while 1.2 is left alone. The override is applied before
        // super.attachBaseContext so resources are built with the clamped value.
        if (overrideConfiguration.fontScale > 1.3) {
            logStuff("fontScale=${overrideConfiguration.fontScale}, font too big. scale down...")
            overrideConfiguration.fontScale = 1.3f
            applyOverrideConfiguration(overrideConfiguration)
        }
        super.attachBaseContext(newBase)
    }

    
    protected fun logStuff(detail: String) {
        inject<PMLog>().value.d(
            "%s -> %s", PMLog.formatClassName(this), detail
        )

    }
}
