/*
 * Serializable pair holding a file's name and identifier.
 */
package com.dalredor.android.model

import java.io.Serializable

data class FileInfo(val fileName: String, val fileIdentifier: String) : Serializable
