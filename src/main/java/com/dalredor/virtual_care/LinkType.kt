/*
 * Lists the kinds of link: web, app and MYCARE.
 */
package com.dalredor.virtual_care

enum class LinkType{
    WEB,
    APP,
    MYCARE
}
