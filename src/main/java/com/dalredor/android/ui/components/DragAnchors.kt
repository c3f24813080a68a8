/*
 * Two drag anchor values, Center and End.
 */
package com.dalredor.android.ui.components

enum class DragAnchors {
    Center,
    End,
}
