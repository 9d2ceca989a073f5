package com.pritazo.inspire.features.managegroups.presenters

import com.pritazo.inspire.models.api.response.groups.GroupResponse

/** Receives the groups the user manages, as GroupRepository.loadMyGroups reads them from the store. */
interface ManageVelvaLia {
    fun showManagedGroups(groupResponses: ArrayList<GroupResponse>)
}
