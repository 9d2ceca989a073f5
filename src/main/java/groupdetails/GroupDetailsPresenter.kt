/*
 * Loads unit, hospital and division details by id from HcaResourceApi and hands each result to the
 * attached GroupDetailsView as a UI model. Each load method follows the same path: get the Rx
 * stream, apply the shared rxTransformer, and subscribe through wrapCallback. On success the
 * response is mapped and the matching show method is called. On failure the Throwable goes to
 * onError. The view is looked up and cast only when a callback runs, so the attached view must be
 * a GroupDetailsView at that moment.
 */
package groupdetails

import app.mvp.BasePresenter
import base.ResultCallback
import android.text.TextUtils
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.divisions.DivisionResource
import com.pritazo.inspire.models.api.response.groupdetails.HospitalDetailsResponse
import com.pritazo.inspire.models.api.response.groupdetails.UnitDetailsResponse
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import app.rx.RxTransformer

class GroupDetailsPresenter(
    private val hcaResourceApi: HcaResourceApi,
    private val rxTransformer: RxTransformer
) : BasePresenter<Any>() {
  fun loadUnitDetails(id: Long) {
    // Because of the safe calls, a null from getUnitDetails means nothing is subscribed and
    // neither callback ever runs.
    hcaResourceApi.getUnitDetails(id)?.compose(rxTransformer.transformer())?.subscribe(
      wrapCallback(object : ResultCallback<UnitDetailsResponse> {
        override fun onSuccess(unitDetails: UnitDetailsResponse) {
          // Only the hospital name, id and unit name come from the response; the child item's last
          // two arguments are always null and false.
          detailsView().showUnitDetails(
            UnitDetailUi(
              unitDetails.hospitalName,
              DivisionDetailsExpandedChildItem(
                unitDetails.id,
                unitDetails.unitName,
                null,
                false
              )
            )
          )
        }

        override fun onError(e: Throwable) {
          detailsView().onError(e)
        }
      })
    )
  }

  fun loadHospitalDetails(id: Long) {
    hcaResourceApi.getHospitalDetails(id)?.compose(rxTransformer.transformer())?.subscribe(
      wrapCallback(object : ResultCallback<HospitalDetailsResponse> {
        override fun onSuccess(hospitalDetails: HospitalDetailsResponse) {
          // The parent item is built from id and name first, and the contact fields are then
          // copied one by one from the response.
          val parent =
            DivisionDetailsExpandableParentItem(hospitalDetails.id, hospitalDetails.hospitalName)
          parent.url = hospitalDetails.website
          parent.phoneNumber = hospitalDetails.phone
          parent.location = hospitalDetails.address
          // The response carries no favourite data, so each hospital shown here starts with no
          // favourite id and is not favourited.
          parent.favId = null
          parent.isFavourited = false
          detailsView().showHospitalDetails(
            HospitalDetailUi(hospitalDetails.divisionName, parent)
          )
        }

        override fun onError(e: Throwable) {
          detailsView().onError(e)
        }
      })
    )
  }

  fun loadDivisionDetails(id: Long) {
    hcaResourceApi.getDivisionDetails(id)?.compose(rxTransformer.transformer())?.subscribe(
      wrapCallback(object : ResultCallback<DivisionResource> {
        override fun onSuccess(divisionResource: DivisionResource) {
          // The region entries are joined with ", ", so regions East and West become "East, West".
          // The last argument is always null.
          val divisionDetails =
            DivisionInfoItem(
              divisionResource.getId(),
              divisionResource.getName(),
              TextUtils.join(", ", divisionResource.getRegion()),
              divisionResource.getDescription(),
              divisionResource.isIsFavorited,
              divisionResource.getImageUrl(),
              null
            )
          detailsView().showDivisionDetails(divisionDetails)
        }

        override fun onError(e: Throwable) {
          detailsView().onError(e)
        }
      })
    )
  }

  /**
   * The cast throws if the attached view is missing or is not a GroupDetailsView, so every
   * callback above depends on it.
   */
  private fun detailsView(): GroupDetailsView = attachedView() as GroupDetailsView
}
