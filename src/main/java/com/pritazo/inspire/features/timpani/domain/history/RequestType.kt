/*
 * Lists the four kinds of request a history entry can have.
 */
package com.pritazo.inspire.features.timpani.domain.history

enum class RequestType { NPR, PICKUP, SWAP, OPEN }
