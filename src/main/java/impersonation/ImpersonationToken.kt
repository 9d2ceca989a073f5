package impersonation

import kotlinx.serialization.Serializable

/** api/Token/impersonate: the secret that lets a support user act as emp34 until expiration. */
@Serializable
data class ImpersonationToken(
    val secret: String,
    val emp34: String,
    val expiration: String? = null
)
