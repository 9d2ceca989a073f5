/*
 * Chooses whether one item or several items can be selected at once.
 */
package app.schedule.model

enum class SelectionMode { SINGLE, MULTIPLE }
