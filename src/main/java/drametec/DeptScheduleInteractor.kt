/*
 * Loads one department's schedule for a date range together with the stored profiles, and turns
 * them into UI rows and filter lists. loadSchedules widens the range to whole days, zips the
 * schedule request with the profile query, and runs buildSchedules on the pair. The outcome
 * reaches the view through onSuccess or onError only when that view is a DeptSchedulePresenter.
 * buildSchedules writes the filter lists into the FsFilterStore and reads the user's selections
 * back from it, so the store carries state between loads.
 */
package drametec

import base.ResultCallback
import android.text.TextUtils
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.DeptSchedulePresenter
import app.json.Converter
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.data.db.entities.drametec.FsProfile
import com.pritazo.inspire.models.api.response.drametec.DeptSchedule
import com.pritazo.inspire.models.api.response.drametec.Skill
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.DeptScheduleUI
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import com.pritazo.inspire.models.ui.drametec.SecondaryDeptsFilterData
import drametec.mapper.FilterMapper
import drametec.mapper.FsFilterStore
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.rx.RxTransformer

class DeptScheduleInteractor(

        drameTecAPILoader: FacilityScheduleRepository,

        userProfileDao: UserProfileDao,

        rxTransformer: RxTransformer,

        fsProfileDao: FsProfileRepository,

        dataStore: FsFilterStore,

        deptCalendarFilterParser: FilterMapper<Pair<List<SecondaryDeptsFilterData>,
                List<Skill>>>,

        deptCalendarAPIToUIMapper: Converter<DeptSchedule, DeptScheduleUI>
) : FsBaseInteractor(drameTecAPILoader,
        rxTransformer, userProfileDao), ResultCallback<List<DeptScheduleUI>> {

    private val scheduleApi = drameTecAPILoader

    private val transformer = rxTransformer

    private val fsProfileDao = fsProfileDao

    private val dataStore = dataStore

    private val filterParser = deptCalendarFilterParser

    private val scheduleMapper = deptCalendarAPIToUIMapper


    /**
     * With no profile the result is empty, because rows are only copied into filteredSchedules
     * inside that branch. Otherwise rows are sorted by last name, and the first row whose names
     * equal the first profile's moves to the top. The skill filter list is then rebuilt before any
     * filtering is applied.
     */
    private fun buildSchedules(applySkillFilter: Boolean, schedules: List<DeptSchedule>,
                               profile: List<FsProfile>): List<DeptScheduleUI> {

        var filteredSchedules: MutableList<DeptSchedule> = ArrayList()

        val deptSchedUI: ArrayList<DeptScheduleUI> = ArrayList()

        if (profile.isNotEmpty()) {

            val sortedSchedules = schedules.sortedWith(LastNameComparator())

            filteredSchedules.addAll(sortedSchedules)

            // The match is searched in the unsorted input; remove drops it from the sorted copy,
            // add(0) puts it first, and break stops after the first match.
            val iterator = schedules.iterator()

            while (iterator.hasNext()) {

                val schedule = iterator.next()

                if (schedule.firstName.equals(profile.get(0).firstName)
                        && schedule.lastName.equals(profile[0].lastName)) {
                    filteredSchedules.remove(schedule)

                    filteredSchedules.add(0, schedule)

                    break

                }
            }

            val secondaryDepartmentsEntities = profile[0].secondaryDepartments

            val secondaryDepartments: ArrayList<SecondaryDeptsFilterData> = ArrayList()

            for (item in secondaryDepartmentsEntities) {
                secondaryDepartments.add(SecondaryDeptsFilterData(item.facilityId,
                        item.facilityName, item.deptId, item.deptName))
            }

            // Saved skill filters are read first so that their ids and order survive a reload.
            val storedFilter = dataStore
                    .getFilters(ViewMode.DEPT_CALENDAR)[FilterCategory.SKILL]
                    ?.toMutableList()

            val skills: LinkedHashSet<Skill> = LinkedHashSet()

            val schedulesSkills: LinkedHashSet<String> = LinkedHashSet()

            // Null skills are collected as an empty string so that those rows still get a filter
            // entry.
            for (item in filteredSchedules) {

                if (item.skill != null) {
                    val skillItem = item.skill
                    schedulesSkills.add(skillItem)
                } else {

                    schedulesSkills.add("")
                }
            }

            // "All" takes id 0. Each stored skill keeps its own id but advances the counter, and a
            // stored type found in the schedules is removed so it is not added twice. With no
            // stored filter and schedule skills RN and CNA, the list is All(0), RN(1), CNA(2);
            // with two stored skills, the first new one gets 2.
            var skillId = 0

            skills.add(Skill(skillId, "All", true, true))

            if (storedFilter != null) {

                var i = 0
                while (i < storedFilter.size) {
                    val skill = storedFilter[i]
                    skills.add(Skill(skill.id.toInt(), skill.type, false, false))
                    if (schedulesSkills.contains(skill.type)) {
                        schedulesSkills.remove(skill.type)
                        skillId++
                    } else {
                        skillId++
                    }
                    i++
                }
            } else {
                skillId++
            }

            for (item in schedulesSkills) {
                skills.add(Skill(skillId, item, false, false))
                skillId++
            }

            var skillsList: MutableList<Skill> = skills.toMutableList()

            // The rebuilt department and skill lists replace the view's filter lists on every
            // load, whether or not filtering follows.
            dataStore.setFilterLists(
                ViewMode.DEPT_CALENDAR, filterParser.createFilters(Pair(secondaryDepartments,
                    skillsList)))
            // This logic applies filter on schedule list based on user selection
            if (applySkillFilter) {

                val departmentFilter = selectedFilters()[FilterCategory.DEPARTMENT]

                val skillFilter = selectedFilters()[FilterCategory.SKILL]

                // Filtering runs only when both a department and a skill are selected with
                // non-empty ids. The department selection gates this step, but rows are matched on
                // skill alone, and the "All" skill leaves the list unchanged.
                if (departmentFilter != null && !TextUtils.isEmpty(departmentFilter.id)
                        && skillFilter != null && !TextUtils.isEmpty(skillFilter.id)) {

                    if (skillFilter.type != "All") {

                        val schedule: MutableList<DeptSchedule> = ArrayList()

                        for (item in filteredSchedules) {

                            // A row with a null skill matches only a selected skill whose type is
                            // the empty string.
                            if ((item.skill ?: "").equals(selectedFilters()
                                            .get(FilterCategory.SKILL)?.type)
                            ) {
                                schedule.add(item)
                            }
                        }
                        filteredSchedules = schedule.toMutableList()
                    }
                }

            }
        }

        for (item in filteredSchedules) {
            deptSchedUI.add(scheduleMapper.convert(item))
        }

        return deptSchedUI
    }


    /**
     * Keeps the day of date and sets the time to 00:00:00 for a start boundary or 23:59:59
     * otherwise, so a time of 14:20:00 becomes the start or end of that same day. Input that does
     * not match the pattern makes parse throw ParseException. Because loadSchedules calls this
     * before building the Single, that exception reaches its caller, not onError.
     */
    private fun toDateBoundary(date: String, isStartBoundary: Boolean): String {

        val calendar = Calendar.getInstance()

        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        var hour = 23
        var minute = 59
        var second = 59

        if (isStartBoundary) {
            hour = 0
            minute = 0
            second = 0
        }
        val parsedDate = format.parse(date)


        calendar.time = parsedDate ?: Date()


        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return format.format(calendar.time)

    }


    override fun onSuccess(value: List<DeptScheduleUI>) {

        (view as? DeptSchedulePresenter)?.onSchedulesLoaded(InteractorResult.Success(value))

    }


    override fun onError(e: Throwable?) {

        (view as? DeptSchedulePresenter)?.onSchedulesLoaded(InteractorResult.Failure(e))

    }


    /**
     * Single.zip fails if either source fails, so one failed request or query ends the load with
     * no partial result.
     */
    fun loadSchedules(deptId: Int, startDate: String, endDate: String,
                      applySkillFilter: Boolean) {

        Single.zip(
            scheduleApi.getDeptSchedule(
                deptId,
                toDateBoundary(startDate, true),
                toDateBoundary(endDate, false)
            ),
            fsProfileDao.getProfiles(),
            BiFunction { schedule, profile ->

                buildSchedules(applySkillFilter, schedule, profile)

            }).compose(transformer.applySchedulers()).subscribe(observerOf(this))
    }


    private fun selectedFilters(): Map<FilterCategory, FsFilterDataModel> {

        return dataStore.getSelectedFilters(ViewMode.DEPT_CALENDAR)

    }

    /**
     * Orders case-insensitively by upper-casing last names; compareValues places rows with a null
     * last name first.
     */
    class LastNameComparator : Comparator<DeptSchedule> {
        override fun compare(left: DeptSchedule, right: DeptSchedule): Int {

            val leftLastName = left.lastName?.uppercase()

            val rightLastName = right.lastName?.uppercase()

            return compareValues(leftLastName, rightLastName)
        }
    }
}
