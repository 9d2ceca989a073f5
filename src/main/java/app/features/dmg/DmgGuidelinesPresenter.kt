/*
 * Callbacks the interactor uses to hand results back to its presenter.
 */
package app.features.dmg

import app.base.BaseView
import com.pritazo.inspire.models.api.response.dmg.DmgResponse

interface DmgGuidelinesPresenter: BaseView {
    fun onDmgResponse(dmgResponse: DmgResponse)
}
