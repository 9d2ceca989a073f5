/*
 * Groups four lists (pending assignments, self-schedule needs, name-number skill pairs and
 * reserved pending shifts) into one immutable value so they travel together as a single argument.
 */
package com.pritazo.inspire.models.ui.drametec

import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.PendingShift
import com.pritazo.inspire.models.api.response.drametec.SelfScheduleNeed

data class FsSelfScheduleNeedFilterInput(
  val pendingSelfScheduleNeeds: List<Assignment>,
  val selfScheduleNeeds: List<SelfScheduleNeed>,
  val skills: List<Pair<String, Int>>,
  val reservedSelfScheduleNeeds: List<PendingShift>
)
