/*
 * Marker interface with no members, usable as a common supertype for error values.
 */
package com.pritazo.inspire.features.timpani.domain

interface Error
