/*
 * Holds loaded account data, dialog and mode flags, and paired loaded and edited copies of
 * preferences, About Me and float skill data, and works out from them whether edits exist and
 * whether saving is allowed. Because it is a data class, each change is made through copy, and the
 * change checks only read fields. The three preference checks feed hasChanges, which together with
 * showWeekendWarning decides isSaveEnabled. About Me edits are checked separately by
 * hasAboutMeChanges.
 */
package state

import android.content.Intent

import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.PtoBalance
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.features.timpani.domain.User
import com.pritazo.inspire.features.timpani.domain.UserCompetencies
import com.pritazo.inspire.features.timpani.domain.UserOptions
import com.pritazo.inspire.features.timpani.domain.torrazo.EditFloatSkill
import com.pritazo.inspire.features.timpani.domain.torrazo.UserFloatSkill

import coil.ImageLoader

/**
 * Every field has a default, so an instance can be built before anything loads. editFloatSkill is
 * nullable but starts as an empty list rather than null.
 */
data class MyAccountAndSettingsState(
  val isLoading: Boolean = false,
  val user: User? = null,
  val userFlags: TimpaniUserFlags = TimpaniUserFlags.all(false),
  val demoMode: Boolean = false,
  val impersonationMode: Boolean = false,
  val userResource: TimpaniUser? = null,
  val phoneNumber: String = "",
  val showDigitalMediaGuidelines: Boolean = false,
  val showLogoutDialog: Boolean = false,
  val toast: Toast? = null,
  val authenticationIntent: Intent? = null,
  val showDrameTecPreferences: Boolean = false,
  val defaultPreferences: DefaultPreferences? = null,
  val editDefaultPreferences: DefaultPreferences? = null,
  val userOptions: UserOptions? = null,
  val aboutMe: AboutMe? = null,
  val editAboutMe: AboutMe? = null,
  val ptoBalance: PtoBalance? = null,
  val timpaniErrorMessage: String? = null,
  val imageLoader: ImageLoader? = null,
  val startImpersonationMode: Boolean = false,
  val floatSkill: UserFloatSkill? = null,
  val originalFloatSkill: UserFloatSkill? = null,
  val editFloatSkill: List<EditFloatSkill>? = emptyList(),
  val floatSkillUpdatedSuccessfully: Boolean = false,
  val showWeekendWarning: Boolean = false,
) {

  /**
   * Returns false whenever either preferences copy is null, so nothing counts as changed until
   * both the loaded and the edited copy exist. The cluster strategy and shift type role checks
   * follow the same rule.
   */
  private fun hasDayPreferencesChanged(): Boolean =
    if (defaultPreferences != null && editDefaultPreferences != null) {
      defaultPreferences.dayPreferences != editDefaultPreferences.dayPreferences
    } else {
      false
    }

  private fun hasClusterStrategyChanged(): Boolean =
    if (defaultPreferences != null && editDefaultPreferences != null) {
      defaultPreferences.clusterStrategy != editDefaultPreferences.clusterStrategy
    } else {
      false
    }

  /**
   * Compares two lists without regard to order: both are sorted by key and then compared element
   * by element with equals. For example, ids [2, 1] against [1, 2] sort to the same order and give
   * false, while lists of different length or with an edited element give true. A null on either
   * side gives false.
   */
  private fun <T> differsByKey(list1: List<T>?, list2: List<T>?, key: (T) -> Comparable<*>): Boolean {
    if (list1 != null && list2 != null) {
      val sortedList1 = list1.sortedWith(Comparator { entry1, entry2 -> compareValues(key(entry1), key(entry2)) })

      val sortedList2 = list2.sortedWith(Comparator { entry1, entry2 -> compareValues(key(entry1), key(entry2)) })
      return sortedList1 != sortedList2
    } else {
      return false
    }
  }

  /**
   * Competencies are ordered only by id, so entries with equal ids keep their incoming relative
   * order, because sortedWith is stable.
   */
  private fun competencyKey(item: UserCompetencies): Comparable<*> = item.id

  private fun hasShiftTypeRolesChanged(): Boolean =
    if (defaultPreferences != null && editDefaultPreferences != null) {
      defaultPreferences.shiftTypeRoles != editDefaultPreferences.shiftTypeRoles
    } else {
      false
    }

  /**
   * True as soon as any of the three default-preference checks finds a difference. Evaluation
   * stops at the first true result.
   */
  fun hasChanges() =
    hasDayPreferencesChanged() ||
        hasClusterStrategyChanged() ||
        hasShiftTypeRolesChanged()

  fun hasAboutMeChanges(): Boolean {
    // Without both copies there is nothing to compare, so no change is reported.
    if (aboutMe == null || editAboutMe == null) return false
    val intIntMap = listOf(
      Pair(aboutMe.totalTimeInFacilityMonths, editAboutMe.totalTimeInFacilityMonths),
      Pair(aboutMe.totalTimeInFacilityYears, editAboutMe.totalTimeInFacilityYears),
      Pair(aboutMe.totalTimeInSpecialtyMonths, editAboutMe.totalTimeInSpecialtyMonths),
      Pair(aboutMe.totalTimeInSpecialtyYears, editAboutMe.totalTimeInSpecialtyYears),
      Pair(aboutMe.totalTimeInSecondarySpecialtyMonths, editAboutMe.totalTimeInSecondarySpecialtyMonths),
      Pair(aboutMe.totalTimeInSecondarySpecialtyYears, editAboutMe.totalTimeInSecondarySpecialtyYears),
      Pair(aboutMe.totalTimeInRoleMonths, editAboutMe.totalTimeInRoleMonths),
      Pair(aboutMe.totalTimeInRoleYears, editAboutMe.totalTimeInRoleYears),
      Pair(aboutMe.proficiencyLevel, editAboutMe.proficiencyLevel),
    )
    // A difference in any one of the nine scalar fields, such as years in role going from 3 to 4,
    // is enough to report a change before the lists are examined.
    if (intIntMap.any {
        it.first != it.second
      }) return true
    val competencyLists = listOf(
      Pair(
        aboutMe.secondarySpecialtyAreas,
        editAboutMe.secondarySpecialtyAreas
      ),
      Pair(
        aboutMe.specialtyCompetencies,
        editAboutMe.specialtyCompetencies
      ),
      Pair(
        aboutMe.teamCompetencies,
        editAboutMe.teamCompetencies
      ),
      Pair(
        aboutMe.targetedCompetencies,
        editAboutMe.targetedCompetencies
      ),
      Pair(
        aboutMe.languages,
        editAboutMe.languages
      ),
      Pair(
        aboutMe.softSkills,
        editAboutMe.softSkills
      ),
    )
    // Each of the six lists is compared without regard to order, so reordering the same
    // competencies or languages does not count as a change.
    return competencyLists.any { pair ->
      differsByKey(pair.first, pair.second) { competency -> competencyKey(competency) }
    }
  }

  /**
   * For any other operation id only values below 2 are rejected, so "1" is invalid while "2"
   * passes.
   */
  fun isPhoneNumberInvalid(phoneNumberString: String, operationTextId: Int): Boolean {
    // Input that is not a plain integer parses to null and is treated as invalid. This includes an
    // empty string and a value beyond Int range.
    val phoneNumber = phoneNumberString.toIntOrNull()
    return if (phoneNumber == null) {
      true
    } else {
      // 2131952901 is a string resource id selecting the 1..23 range
      if (operationTextId == 2131952901) phoneNumber < 1 || phoneNumber > 23
      else phoneNumber < 2
    }
  }

  /**
   * Saving stays disabled while the weekend warning is shown, even when the preferences have
   * changed.
   */
  fun isSaveEnabled(): Boolean = hasChanges() && !showWeekendWarning
}
