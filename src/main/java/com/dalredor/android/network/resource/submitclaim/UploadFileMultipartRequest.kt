package com.dalredor.android.network.resource.submitclaim

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds the information needed for sending a multipart file upload request.
 */
data class UploadFileMultipartRequest(
        /**
         * The file to upload
         */
        val file: MultipartBody.Part,
        /**
         * The claim draft id sent with the upload.
         */
        val draftId: RequestBody
)
