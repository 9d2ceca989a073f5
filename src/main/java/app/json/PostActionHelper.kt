/*
 * Builds the HashMap rows that list and dialog views read: post action menu rows keyed by "title"
 * and "image", confirmation-dialog text for a chosen action label, and group rows.
 * actionStringsFor expects the "title" value that buildActionItems put in a row, so the two
 * methods agree only through ModerationAction labels. Each method works only on its arguments and
 * returns a new collection, and the object keeps no state between calls.
 */
package app.json

import android.content.Context
import android.view.View
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.PostActionStrings
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import moderation.ModerationAction

/**
 * Helper for post action menu items, their dialog strings and group list items.
 */
object PostActionHelper {

    /**
     * Own posts get edit and then remove, in that order, while any other post gets report only.
     * Each row holds the action's label under "title" and its labelResId under "image".
     */
    @JvmStatic
    fun buildActionItems(isOwnPost: Boolean): ArrayList<HashMap<String, Any>> {
        val list = ArrayList<HashMap<String, Any>>()
        val actions = ArrayList<ModerationAction>()
        if (isOwnPost) {
            actions.add(ModerationAction.EDIT_POST)
            actions.add(ModerationAction.REMOVE_POST)
        } else {
            actions.add(ModerationAction.REPORT_POST)
        }
        for (action in actions) {
            val item = HashMap<String, Any>()
            item["title"] = action.label
            item["image"] = action.labelResId
            list.add(item)
        }
        return list
    }

    /**
     * Compares the chosen label with the four remove and report labels, and any other label,
     * including the edit label, gives null. Report dialogs pass null as the first argument where
     * remove dialogs pass the confirm title. The last arguments are the description, the cancel
     * label, the confirm label and the matching action.
     */
    @JvmStatic
    fun actionStringsFor(choice: String, context: Context): PostActionStrings? = when (choice) {
        ModerationAction.REMOVE_POST.label -> PostActionStrings(
            context.resources.getString(R.string.remove_confirm_title),
            context.resources.getString(R.string.remove_post_desc),
            context.resources.getString(R.string.action_label_cancel),
            context.resources.getString(R.string.action_label_remove),
            ModerationAction.REMOVE_POST
        )
        ModerationAction.REPORT_POST.label -> PostActionStrings(
            null,
            context.resources.getString(R.string.reporting_post),
            context.resources.getString(R.string.action_label_cancel),
            context.resources.getString(R.string.action_label_report_post),
            ModerationAction.REPORT_POST
        )
        ModerationAction.REMOVE_COMMENT.label -> PostActionStrings(
            context.resources.getString(R.string.remove_confirm_title),
            context.resources.getString(R.string.remove_comment_desc),
            context.resources.getString(R.string.action_label_cancel),
            context.resources.getString(R.string.action_label_remove),
            ModerationAction.REMOVE_COMMENT
        )
        ModerationAction.REPORT_COMMENT.label -> PostActionStrings(
            null,
            context.resources.getString(R.string.reporting_comment),
            context.resources.getString(R.string.action_label_cancel),
            context.resources.getString(R.string.action_label_report_comment),
            ModerationAction.REPORT_COMMENT
        )
        else -> null
    }

    /**
     * A null list gives an empty result. Each row keeps the source GroupResponse under "group". A
     * description is added only when parentName has a character above a space, and it is stored
     * untrimmed, so "  Sales " is kept as "  Sales " while "   " adds no key.
     */
    fun toGroupItems(list: List<GroupResponse>?): ArrayList<HashMap<String, Any>> {
        val groups = ArrayList<HashMap<String, Any>>()
        if (list != null) {
            for (group in list) {
                val item = HashMap<String, Any>()
                item["id"] = group.groupId
                item["typeId"] = group.entityType
                item["title"] = group.name
                item["checked"] = group.isSelected
                val desc = group.parentName
                if (desc != null) {
                    val trimmed = desc.trim { it <= ' ' }
                    if (trimmed.isNotEmpty()) item["description"] = desc
                }
                item["group"] = group
                groups.add(item)
            }
        }
        return groups
    }

    fun buildItem(
        title: String,
        image: Int,
        detail: String,
        useButton: Boolean,
        context: Context?
    ): HashMap<String, Any?> {
        val item = HashMap<String, Any?>()
        item["title"] = title
        item["image"] = image
        item["detail"] = detail
        item["useButton"] = useButton
        // The context object itself is stored as the click listener, so a non-null context has to
        // implement View.OnClickListener. A null context stores null.
        item["clickListener"] = context as View.OnClickListener?
        return item
    }
}
