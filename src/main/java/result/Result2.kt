/*
 * Holds either a successful value or an exception, and its toString prints which of the two it is
 * along with its content.
 */
package result

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception) : Result2<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
