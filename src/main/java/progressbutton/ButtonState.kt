package progressbutton

/**
 * This enum represents the possible states that the progress button can be in.
 */
enum class ButtonState {
    /**
     * Initial state; the first draw moves the button to IDLE.
     */
    BEFORE_DRAW,

    /**
     * The button is in the state where the user can click on it.
     */
    IDLE,

    /**
     * Set by morph() and morphAndClearIcon(); a bitmap arriving now leads to WAITING_DONE.
     */
    MORPHING,

    MORPHING_REVERT,

    WAITING_PROGRESS,

    PROGRESS,

    WAITING_DONE,

    DONE,

    WAITING_TO_STOP,

    STOPPED
}
