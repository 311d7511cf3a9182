package app.exception

import java.lang.reflect.Method
import kotlin.random.Random
import app.random.FallbackRandom

/**
 * Bridge to the suppression API of [Throwable], looked up by reflection.
 */
open class ThrowableSuppressor {
    /**
     * Adds [exception] as a suppressed throwable to [cause], if supported by the runtime.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the runtime has no matching method.
        SuppressMethods.addSuppressed?.invoke(cause, exception)
    }

    /**
     * Returns a new [FallbackRandom] instance.
     */
    open fun newRandom(): Random = FallbackRandom()

    /**
     * The reflective lookups run once, on first access to this object, and are reused after that.
     */
    private object SuppressMethods {
        @JvmField
        val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        @Suppress("unused")
        @JvmField
        val getSuppressed: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
