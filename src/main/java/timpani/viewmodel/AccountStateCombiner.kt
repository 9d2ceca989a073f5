package timpani.viewmodel

import logging.Logger
import state.MyAccountAndSettingsState
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.domain.User

class AccountStateCombiner {
    suspend operator fun invoke(state: MyAccountAndSettingsState, user: User?, userFlags: TimpaniUserFlags?): MyAccountAndSettingsState {
        Logger.tag("MyAccountAndSettingsViewModel").log("authenticationIntent: ${state.authenticationIntent}")
        // A null user or flags replaces any earlier value in the state instead of keeping it (null flags
        // with the all-off default).
        return state.copy(user = user, userFlags = userFlags ?: TimpaniUserFlags.all(false))
    }
}
