/*
 * Four challenge states; declaration order fixes each value's ordinal.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

enum class ChallengeStatus {
    Challenged, Pending, Rejected, Unchallenged
}
