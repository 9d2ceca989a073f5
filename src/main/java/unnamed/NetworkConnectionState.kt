package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import com.pritazo.inspire.support.FlagState

/**
 * The network state that the activities observe: enabled while the device has a connected network.
 * The activities show their blocking dialog while the flag is off. Callers read it under several
 * names.
 */
class NetworkConnectionState(context: Context) {

    private val connectivity =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val state = object : LiveData<FlagState>() {
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(FlagState(true))
            override fun onLost(network: Network) = postValue(FlagState(isConnected()))
        }

        override fun onActive() {
            value = FlagState(isConnected())
            connectivity.registerDefaultNetworkCallback(callback)
        }

        override fun onInactive() {
            connectivity.unregisterNetworkCallback(callback)
        }
    }

    @get:JvmName("loadingStateData")
    val loadingState: LiveData<FlagState> get() = state

    fun loadingState(): LiveData<FlagState> = state

    fun getLoadingState(): LiveData<FlagState> = state

    fun progressState(): LiveData<FlagState> = state

    fun getNetworkState(): LiveData<FlagState> = state

    fun connectionState(): LiveData<FlagState> = state

    private fun isConnected(): Boolean {
        @Suppress("DEPRECATION")
        return connectivity.activeNetworkInfo?.isConnected == true
    }
}
