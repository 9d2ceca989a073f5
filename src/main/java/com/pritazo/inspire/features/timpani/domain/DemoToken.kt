/*
 * Wraps a demo access token string so kotlinx.serialization can encode and decode it.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.serialization.Serializable

@Serializable
data class DemoToken(val demoAccessToken: String)
