/*
 * Six enum constants for notification list row views; the shown code gives them no behavior.
 */
package app.notifications.routing

enum class NotificationListItemType {
    CATEGORY_HEADER_VIEW,
    TEXT_WITH_PROFILE_IMAGE_VIEW,
    DIVIDER_VIEW,
    ACTION_TEXT_WITH_PROFILE_IMAGE_VIEW,
    POST_PREVIEW_ONLY_VIEW,
    BADGE_WITH_TEXT_VIEW
}
