/*
 * Lists four media kinds: Pdf, Image, Docx and a separate Other entry.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class MediaType {
    Pdf,
    Image,
    Docx,
    Other
}
