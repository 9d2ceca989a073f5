/*
 * Turns each edited float skill into a FloatProficiency request, putting id in departmentId and
 * copying proficiency, in the same order.
 */
package app.torrazo

import com.pritazo.inspire.features.timpani.domain.torrazo.EditFloatSkill
import timpani.dto.FloatProficiency

fun List<EditFloatSkill>.toSkillRequests(): List<FloatProficiency> {
  return this.map { skill ->
    FloatProficiency(
      departmentId = skill.id,
      proficiency = skill.proficiency,
    )
  }
}
