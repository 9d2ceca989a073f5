/*
 * Two button sizes, Small and Regular, with no extra data.
 */
package app.obretix

enum class ButtonSize {
    Small, Regular;
}
