/*
 * Keeps 73 colours, each in its own Compose state, and maps many role names onto those slots by
 * index, so roles that share a slot always show the same colour. Each role, whether a property or
 * a function, reads its slot when called instead of storing a colour. A change made through
 * updateExtendedColorsFrom therefore reaches every role and recomposes the composables that read
 * it. To remap a role, change its slot index; to recolour every role on a slot, change that slot's
 * value.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Extended colour tokens: 73 slots filled positionally in ThemeColors.kt, and the role names the
 * screens read, each resolving to one slot: backgrounds light (slot 10), text dark (4, 3), and slot 0
 * the light label on a coloured container, as in ColorScheme.
 */
class ColorTokens(
    c0: Color,
    c1: Color,
    c2: Color,
    c3: Color,
    c4: Color,
    c5: Color,
    c6: Color,
    c7: Color,
    c8: Color,
    c9: Color,
    c10: Color,
    c11: Color,
    c12: Color,
    c13: Color,
    c14: Color,
    c15: Color,
    c16: Color,
    c17: Color,
    c18: Color,
    c19: Color,
    c20: Color,
    c21: Color,
    c22: Color,
    c23: Color,
    c24: Color,
    c25: Color,
    c26: Color,
    c27: Color,
    c28: Color,
    c29: Color,
    c30: Color,
    c31: Color,
    c32: Color,
    c33: Color,
    c34: Color,
    c35: Color,
    c36: Color,
    c37: Color,
    c38: Color,
    c39: Color,
    c40: Color,
    c41: Color,
    c42: Color,
    c43: Color,
    c44: Color,
    c45: Color,
    c46: Color,
    c47: Color,
    c48: Color,
    c49: Color,
    c50: Color,
    c51: Color,
    c52: Color,
    c53: Color,
    c54: Color,
    c55: Color,
    c56: Color,
    c57: Color,
    c58: Color,
    c59: Color,
    c60: Color,
    c61: Color,
    c62: Color,
    c63: Color,
    c64: Color,
    c65: Color,
    c66: Color,
    c67: Color,
    c68: Color,
    c69: Color,
    c70: Color,
    c71: Color,
    c72: Color
) {
    /**
     * Slot i starts with constructor argument ci, for example slots[10] with c10. Each slot is a
     * separate MutableState, so a composable that reads one slot recomposes only when that slot
     * changes.
     */
    private val slots = Array(73) { i -> mutableStateOf(listOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22, c23, c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35, c36, c37, c38, c39, c40, c41, c42, c43, c44, c45, c46, c47, c48, c49, c50, c51, c52, c53, c54, c55, c56, c57, c58, c59, c60, c61, c62, c63, c64, c65, c66, c67, c68, c69, c70, c71, c72)[i]) }
    /**
     * Reading .value inside composition subscribes the caller to that slot. Valid indices are 0 to
     * 72; any other index throws.
     */
    private fun slot(i: Int): Color = slots[i].value
    /** Copies every slot from [other], so a remembered instance follows the current tokens. */
    fun updateExtendedColorsFrom(other: ColorTokens) { for (i in slots.indices) slots[i].value = other.slots[i].value }
    /**
     * Slot 10 backs most background, surface, container and header roles, plus o and
     * paletteLowerQ0, so one write to slot 10 changes all of them together.
     */
    val background: Color get() = slot(10)
    val backgroundColor: Color get() = slot(10)
    val backgroundPrimary: Color get() = slot(10)
    val bottomSheetBackground: Color get() = slot(10)
    val buttonLabelColor: Color get() = slot(0)
    val buttonText: Color get() = slot(0)
    val cardBackground: Color get() = slot(10)
    val dialogContainer: Color get() = slot(10)
    val dialogText: Color get() = slot(4)
    /**
     * Slot 2 is shared with disabledIconColor and controlsInactive.
     */
    val disabled: Color get() = slot(2)
    val disabledIconColor: Color get() = slot(2)
    /**
     * errorColor and supportingTextColor both read slot 1, so supporting text is drawn in the
     * error colour.
     */
    val errorColor: Color get() = slot(1)
    val focusedBorderColor: Color get() = slot(5)
    val cursorColor: Color get() = slot(5)
    val placeholderColor: Color get() = slot(3)
    val iconColor: Color get() = slot(4)
    val solidTextColor: Color get() = slot(4)
    val supportingTextColor: Color get() = slot(1)
    val divider: Color get() = slot(12)
    val dividerColor: Color get() = slot(12)
    val fieldLabel: Color get() = slot(4)
    val headerBackground: Color get() = slot(10)
    val menuBackground: Color get() = slot(10)
    val neutralSurface: Color get() = slot(47)
    /**
     * Resolves to slot 10, the same colour as background.
     */
    val o: Color get() = slot(10)
    /**
     * Slot 23 is also buttonPrimaryText and buttonPrimaryTextPressed.
     */
    val onPrimary: Color get() = slot(23)
    val onSurface: Color get() = slot(4)
    val outlineVariant: Color get() = slot(12)
    val pageBackground: Color get() = slot(10)
    val paletteC0: Color get() = slot(0)
    val paletteLowerQ0: Color get() = slot(10)
    /**
     * Slot 53 is also the text colour of secondary and tertiary buttons.
     */
    val primary: Color get() = slot(53)
    val screenBackground: Color get() = slot(10)
    val secondaryButtonContent: Color get() = slot(3)
    val secondaryText: Color get() = slot(3)
    val statusText: Color get() = slot(0)
    val surface: Color get() = slot(10)
    val surfaceBackground: Color get() = slot(10)
    val surfaceHeader: Color get() = slot(10)
    val textColor: Color get() = slot(4)
    val textPrimary: Color get() = slot(4)
    val textSecondary: Color get() = slot(3)
    val titleBarBackground: Color get() = slot(10)
    val titleText: Color get() = slot(4)
    val u0: Color get() = slot(0)
    /**
     * These functions return the same slot as the property of the same name, so remapping a role
     * means changing both.
     */
    fun background(): Color = slot(10)
    fun backgroundColor(): Color = slot(10)
    fun backgroundPrimary(): Color = slot(10)
    fun bottomSheetBackground(): Color = slot(10)
    fun buttonLabelColor(): Color = slot(0)
    fun buttonText(): Color = slot(0)
    fun cardBackground(): Color = slot(10)
    fun dividerColor(): Color = slot(12)
    fun fieldLabel(): Color = slot(4)
    fun menuBackground(): Color = slot(10)
    fun neutralSurface(): Color = slot(47)
    fun o(): Color = slot(10)
    fun onSurface(): Color = slot(4)
    fun screenBackground(): Color = slot(10)
    fun secondaryButtonContent(): Color = slot(3)
    fun secondaryText(): Color = slot(3)
    fun statusText(): Color = slot(0)
    fun surface(): Color = slot(10)
    fun textColor(): Color = slot(4)
    fun titleBarBackground(): Color = slot(10)
    fun u0(): Color = slot(0)
    // Roles read by ui.button, ui.listitem and snackbar
    fun buttonPrimaryBackground(): Color = slot(48)
    /**
     * Pressed variants use their own slot, except the primary text roles, which stay on slot 23.
     */
    fun buttonPrimaryBackgroundPressed(): Color = slot(49)
    fun buttonPrimaryDisabled(): Color = slot(55)
    fun buttonPrimaryText(): Color = slot(23)
    fun buttonPrimaryTextPressed(): Color = slot(23)
    fun buttonDestructiveBackground(): Color = slot(50)
    fun buttonDestructiveBackgroundPressed(): Color = slot(51)
    /**
     * Same slot as buttonPrimaryDisabled.
     */
    fun buttonDisabled(): Color = slot(55)
    fun buttonActionBackground(): Color = slot(61)
    fun buttonActionBackgroundPressed(): Color = slot(27)
    fun buttonSecondaryBackground(): Color = slot(42)
    fun buttonSecondaryBackgroundPressed(): Color = slot(11)
    /**
     * The disabled background is the enabled background (slot 42); only the text changes, to slot
     * 56.
     */
    fun buttonSecondaryBackgroundDisabled(): Color = slot(42)
    fun buttonSecondaryText(): Color = slot(53)
    fun buttonSecondaryTextPressed(): Color = slot(60)
    fun buttonSecondaryTextDisabled(): Color = slot(56)
    fun buttonTertiaryBackground(): Color = slot(42)
    fun buttonTertiaryBackgroundPressed(): Color = slot(11)
    fun buttonTertiaryDisabled(): Color = slot(42)
    fun buttonTertiaryText(): Color = slot(53)
    fun buttonTertiaryTextPressed(): Color = slot(60)
    /**
     * The white and gray tertiary variants reuse the secondary slots 42, 11 and 56, so they look
     * the same as the other secondary and tertiary buttons.
     */
    fun buttonTertiaryWhiteBackground(): Color = slot(42)
    fun buttonTertiaryWhiteBackgroundPressed(): Color = slot(11)
    fun buttonTertiaryWhiteBackgroundDisabled(): Color = slot(42)
    fun buttonTertiaryWhiteTextDisabled(): Color = slot(56)
    fun buttonTertiaryGrayBackground(): Color = slot(42)
    fun buttonTertiaryGrayBackgroundDisabled(): Color = slot(42)
    fun buttonTertiaryGrayTextDisabled(): Color = slot(56)
    fun controlsInactive(): Color = slot(2)
    fun controlBackground(): Color = slot(45)
    fun navigation(): Color = slot(0)
    fun headerTextColor(): Color = slot(4)
    fun subHeaderTextColor(): Color = slot(3)
    fun iconDefault(): Color = slot(4)
    /**
     * Status roles come in icon and background pairs on consecutive slots from 14 to 21: success,
     * warning, info, then error.
     */
    fun successIcon(): Color = slot(14)
    fun successBackground(): Color = slot(15)
    fun warningIcon(): Color = slot(16)
    fun warningBackground(): Color = slot(17)
    fun infoIcon(): Color = slot(18)
    fun infoBackground(): Color = slot(19)
    fun errorIcon(): Color = slot(20)
    fun errorBackground(): Color = slot(21)
    /**
     * Slot 22 is read by snackbarText and by no other role.
     */
    fun snackbarText(): Color = slot(22)
}
