/*
 * Delivers requested swap details, wrapped in a Resource, to a ResourceBaseView implementer.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.RequestedSwapInfoUi

interface SwapInfoView: ResourceBaseView {
  fun showSwapInfo(swapInfo: Resource<RequestedSwapInfoUi>)
}
