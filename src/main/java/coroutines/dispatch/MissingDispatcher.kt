package coroutines.dispatch

import G9.O0_2
import G9.a0_2

// Marker for a main dispatcher that could not be created; see [isMissing]
internal class MissingDispatcher(
) : O0_2(), a0_2 {
}
