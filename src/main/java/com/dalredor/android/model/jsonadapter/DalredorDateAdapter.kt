package com.dalredor.android.model.jsonadapter

import com.dalredor.android.common.premeradataypes.DalredorDateTypeAdapter

/**
 * The models' date adapter is the common DalredorDate adapter.
 */
typealias DalredorDateAdapter = DalredorDateTypeAdapter
