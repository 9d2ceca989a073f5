/*
 * View contract that displays a list of groups, optionally with padding.
 */
package app.search.view

import app.base.BaseView
import com.pritazo.inspire.models.api.response.groups.GroupResponse

interface GroupListView : BaseView {

    fun showGroups(groups: List<GroupResponse>, hasPadding: Boolean)
}
