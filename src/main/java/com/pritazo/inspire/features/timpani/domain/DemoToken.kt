package com.pritazo.inspire.features.timpani.domain

/**
 * Wraps the token in its own type so it isn't interchangeable with plain Strings.
 */
data class DemoToken(val demoAccessToken: String)
