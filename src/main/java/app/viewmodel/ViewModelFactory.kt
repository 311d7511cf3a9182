/*
 * Creates ViewModels as a ViewModelProvider factory, drawing on an injected map from class to
 * provider.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins. Otherwise the first key, in map iteration order, that is a
        // subclass of the requested class is used.
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) throw IllegalArgumentException("Unknown model class: $modelClass")

        try

        {
            return creator.get() as T
        }

        catch (e: Exception) {
            // Failures inside the provider are rethrown wrapped as unchecked exceptions.
            throw RuntimeException(e)
        }

    }
}
