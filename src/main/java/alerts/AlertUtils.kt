package alerts

import android.content.Context
import android.widget.Toast

object AlertUtils {
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
