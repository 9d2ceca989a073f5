/*
 * Button styles, each holding a lowercase hyphenated string value, such as "tertiary-gray" for
 * TertiaryGray.
 */
package app.obretix

enum class ButtonStyle(val value: String) {
    Primary("primary"),
    Secondary("secondary"),
    Tertiary("tertiary"),
    TertiaryGray("tertiary-gray"),
    Action("action"),
    Destructive("destructive"),
    Navigation("navigation"),
    ControlsInactive("controls-inactive"),
    TertiaryWhite("tertiary-white"),
    TertiaryWhiteInactive("tertiary-white-inactive");
}
