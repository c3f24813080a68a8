package com.dalredor.android.model

// Holds flags related to enable/disable virtual care provider services
data class VirtualCareProviderFeatureFlags(

    // 98.6
    val show98point6: Boolean = false,

    // MyCare Alaska
    val showMycareAlaska: Boolean = false,

    // CirrusMD
    val showCirrusMD: Boolean = false,

    // Teladoc
    val showTeladoc: Boolean = false,

    // DOD
    val showDoctorOnDemand: Boolean = false,

    // Talkspace
    val showTalkspace: Boolean = false,

    // Boulder Care
    val showBoulderCare: Boolean = false,

    // WorkIt Health
    val showWorkitHealth: Boolean = false,

    // Physera
    val showPhysera: Boolean = false,

    // Livongo
    val showLivongo: Boolean = false,

    // Brightline
    val showBrightline: Boolean = false,

    // Dispatch Health
    val showDispatchHealth: Boolean = false
)
