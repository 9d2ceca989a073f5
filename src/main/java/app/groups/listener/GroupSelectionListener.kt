/*
 * Callbacks for picking one group or toggling a group in or out.
 */
package app.groups.listener

import com.pritazo.inspire.models.api.response.groups.GroupResponse

interface GroupSelectionListener {
    fun onGroupSelected(group: GroupResponse)
    fun onGroupToggled(group: GroupResponse, isAdded: Boolean)
}
