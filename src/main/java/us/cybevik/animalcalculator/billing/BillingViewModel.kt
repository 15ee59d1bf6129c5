package us.cybevik.animalcalculator.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val _isPremiumUser = MutableLiveData<Boolean>()
    /**
     * Read-only view, so only this class can change the status.
     */
    val isPremiumUser: LiveData<Boolean> = _isPremiumUser

    init {
        // Default to false (non-paid user)
        _isPremiumUser.value = false
    }

    // Function to update the premium status
    fun updatePremiumStatus(isPremium: Boolean) {
        // Callable from any thread; several posts before the main thread runs keep only the last
        // value.
        _isPremiumUser.postValue(isPremium)
    }
}
