/*
 * Lists extra HTTP status codes, each carrying its numeric status value.
 */
package app.timpani.remote

enum class HttpStatusExtra(val code: Int) {
    FailedDependency(424),
    PreconditionRequired(428),
    TooManyRequests(429);
}
