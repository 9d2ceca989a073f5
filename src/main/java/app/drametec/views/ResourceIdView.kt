package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import kotlin.Unit as ActionResult

/**
 * Base for views that receive an ActionResult in addition to the Boolean result.
 */
interface ResourceIdView: ResourceBaseView {

  fun showResourceId(result: Resource<ActionResult>)

}
