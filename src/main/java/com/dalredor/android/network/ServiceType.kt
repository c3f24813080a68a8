/*
 * Names the two transports a Scout scenario can use to reach its service.
 */
package com.dalredor.android.network

enum class ServiceType {
    WEBSOCKET_SERVICE, MICRO_SERVICE
}
