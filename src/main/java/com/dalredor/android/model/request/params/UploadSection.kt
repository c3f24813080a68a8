/*
 * Wraps the attachment list carried by a claim's uploadSection.
 */
package com.dalredor.android.model.request.params

data class UploadSection(
        val files: List<AttachmentInformation>
)
