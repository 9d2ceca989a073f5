/*
 * Lists the states a history request can be in, from Approved to Expired.
 */
package com.pritazo.inspire.features.timpani.domain.history

enum class RequestStatus { Approved, Declined, Request, Requested, Pending, Rejected, Expired }
