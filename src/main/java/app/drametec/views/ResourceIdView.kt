package app.drametec.views

import com.pritazo.inspire.models.ui.Resource

/**
 * Base for views that receive a Unit in addition to the Boolean result.
 */
interface ResourceIdView: ResourceBaseView {

  fun showResourceId(result: Resource<Unit>)

}
