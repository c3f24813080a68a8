/*
 * Upload response model that counts as valid whenever at least one file is listed.
 */
package com.dalredor.android.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SubmitClaimUploadResponseModel(
    val files: ArrayList<FileInfo>
) : ModelValidator, Serializable {
    override fun isValid(): Boolean {
        // The FileInfo entries themselves are not checked.
        return files.isNotEmpty()
    }
}
