package app.drametec.responder

/** Told which row of the partial open-needs list was tapped (OpenNeedsAdapter's rows). */
interface OpenNeedsResponder {
    fun onOpenNeedClick(position: Int)
}
