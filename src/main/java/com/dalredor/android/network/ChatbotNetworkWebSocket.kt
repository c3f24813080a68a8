/*
 * Runs a chatbot scenario over an OkHttp WebSocket and exposes replies as LiveData of adaptive
 * cards. fetch observes the shared configuration resource and starts its load; onChanged builds a
 * client from the config, adds a bearer token when needed and opens the socket. ChatbotListener
 * sends the scenario on open and publishes each non-empty reply. On close or failure it clears
 * webSocket and publishes a FAILED error, so a later fetch can reconnect. send does nothing until
 * the socket exists.
 */
package com.dalredor.android.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.dalredor.android.common.IdlingResourceManager
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.UserSession
import com.dalredor.android.extensions.deserializeToAdaptiveCards
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.PMAdaptiveCards
import com.dalredor.android.model.PMSubmitAction
import com.dalredor.android.network.request.ChatbotRequest
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.service.ResultStatusType
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ChatbotNetworkWebSocket(
    override val scenario: ScoutScenario
) : ScoutNetworkInterface, KoinComponent, Observer<LiveDataResource<ConfigurationModel>> {

    /**
     * Null means not connected; set in onChanged and cleared only by the listener.
     */
    private var webSocket: WebSocket? = null

    private val pmLog: PMLog by inject()

    /**
     * send and onChanged assign value directly, which LiveData allows only on the main thread,
     * while listener callbacks run on OkHttp threads and use postValue.
     */
    private val _networkData = MutableLiveData<LiveDataResource<PMAdaptiveCards>>()
    override val networkData: LiveData<LiveDataResource<PMAdaptiveCards>> = _networkData

    /**
     * webSocket is not nulled here; onClosed clears it after the close handshake completes. closed
     * is null when no socket exists.
     */
    override fun dispose() {
        // 1000 is the normal closure status
        val closed = webSocket?.close(
            1000,
            "dispose called"
        )
        pmLog.d("Websocket closed on dispose: $closed")
    }

    override fun fetch() {
        // Connects only when no socket exists, so calls while connected are ignored.
        if (isDisconnected(webSocket)) {
            // If the config LiveData already holds a value, observeForever delivers it to
            // onChanged at once.
            DalredorRepository.getInstance().configResource().liveData
                .observeForever(this)
            DalredorRepository.getInstance().configResource().fetch()
        }
    }

    override fun send(submitAction: PMSubmitAction, msgPayload: String) {
        webSocket?.let {
            // Registers a pending load keyed by the socket URL's port; onMessage ends it.
            _networkData.value = LiveDataResource.loading()
            IdlingResourceManager.beginNetworkLoad(it.request().url.port)

            val request = ChatbotRequest("message", msgPayload)
            val json = Gson().toJson(request)
            it.send(json)
        }
    }

    override fun onChanged(data: LiveDataResource<ConfigurationModel>) {
        //We don't need to observe anymore now that we have the data
        DalredorRepository.getInstance().configResource().liveData
            .removeObserver(this)

        // A resource without data returns here; webSocket stays null so fetch can try again.
        val config = data.data ?: return

        // The config must supply host and URL; the !! throws if either is null.
        val host = config.chatBotWebSocketHost!!
        val certificates = config.chatBotWebSocketCertPin.toTypedArray()

        val client = OkHttpRestClientBuilder(host, certificates).build()
        val requestBuilder = Request.Builder()
            .url(config.chatBotWebSocketURL!!)

        // Without an ID token the error is published and no socket opens.
        if (scenario.isAuthNeeded) {
            val token = get<UserSession>().idToken
            token?.let {
                requestBuilder.addHeader("Authorization", "Bearer $it")
            } ?: run {
                pmLog.e("Authentication needed for $scenario, but not found.")
                _networkData.value = LiveDataResource.error(ResultStatusType.FAILED)
                return
            }
        }

        val request = requestBuilder.build()
        // This load covers the handshake and the scenario's first reply.
        _networkData.value = LiveDataResource.loading()
        IdlingResourceManager.beginNetworkLoad(request.url.port)

        webSocket = client.newWebSocket(request, ChatbotListener())
        // shutdown rejects new tasks but lets already-submitted ones finish; this client is not
        // reused.
        client.dispatcher.executorService.shutdown()
    }

    private fun isDisconnected(webSocket: WebSocket?): Boolean {
        return webSocket == null
    }

    /**
     * Inner class so callbacks reach the outer webSocket and _networkData.
     */
    inner class ChatbotListener : WebSocketListener() {

        /**
         * When the connection is first established, we send the scenario we intend to run immediately.
         * Note: the "method" of the scenario is what gets sent.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val request = ChatbotRequest("runscenario", scenario.method)
            val json = Gson().toJson(request)
            webSocket.send(json)
        }

        @Throws(IOException::class)
        override fun onMessage(webSocket: WebSocket, response: String) {
            val modelData = response.deserializeToAdaptiveCards()
            // Replies without cards publish nothing but still end the pending load.
            if (modelData.adaptiveCards.isNotEmpty()) {
                _networkData.postValue(LiveDataResource.success(modelData))
            }

            IdlingResourceManager.endNetworkLoad(webSocket.request().url.port)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            pmLog.d("WebSocket closing code: $code reason: $reason")
            // Echoes the peer's code to finish the close handshake, which leads to onClosed.
            webSocket.close(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            pmLog.d("WebSocket closed code: $code reason: $reason")
            this@ChatbotNetworkWebSocket.webSocket = null
            // Any close, even code 1000, reaches observers as FAILED.
            _networkData.postValue(LiveDataResource.error(ResultStatusType.FAILED))
        }

        override fun onFailure(
            webSocket: WebSocket, t: Throwable, response: Response?
        ) {
            pmLog.d("WebSocket onFailure response code: ${response?.networkResponse?.code} throwable: $t throwable msg: ${t.message}")

            // OkHttp does not call onClosed after onFailure, so the reference is cleared here too.
            this@ChatbotNetworkWebSocket.webSocket = null
            _networkData.postValue(LiveDataResource.error(ResultStatusType.FAILED))
        }
    }
}
