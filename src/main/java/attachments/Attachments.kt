package attachments

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Files sent with an occurrence challenge (attendanceEdit/attachment). */
object Attachments {
    /** One file: its name, media type and bytes, as the multipart part the API takes. */
    class AttachmentPart(val fileName: String, val mimeType: String, val bytes: ByteArray) {
        fun toPart(): MultipartBody.Part =
            MultipartBody.Part.createFormData("attachment", fileName, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
    }
}
