/*
 * A suspending contract that turns an image request and a target size into an image result.
 */
package feed.loader

import q.ImageRequest
import q.ImageResult
import r.ImageSize

interface RequestHandler {

    suspend fun handle(request: Request): ImageResult

    interface Request {
        val payload: ImageRequest
        val size: ImageSize
    }
}
