package feedcallbacks

/** The host told of the push registration token once the device has registered. */
interface RegistrationTokenListener {
    fun onRegistrationTokenReceived(registrationToken: String)
}
