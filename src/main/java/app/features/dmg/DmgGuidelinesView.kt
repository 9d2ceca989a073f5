/*
 * Screen contract to show the response or an error message, and to end loading.
 */
package app.features.dmg

import app.base.MvpView
import com.pritazo.inspire.models.api.response.dmg.DmgResponse

interface DmgGuidelinesView: MvpView {
    fun onDmgResponse(dmgResponse: DmgResponse)

    fun showError(message: String?)

    fun dismissLoading()
}
