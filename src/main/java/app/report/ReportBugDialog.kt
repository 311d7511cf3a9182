/*
 * Inflates a bug-report dialog holding a text field and two buttons. Submit hands the typed text
 * to reportBugListener, and cancel dismisses the dialog. The listener has to be assigned before
 * submit is clicked.
 */
package app.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.dravinor.R

class ReportBugDialog : DialogFragment() {
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException on
     * the first submit click.
     */
    lateinit var reportBugListener: ReportBugListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_report_bug, container, false)

        val submitButton = view.findViewById<Button>(R.id.submit)
        val cancelButton = view.findViewById<Button>(R.id.cancel)
        val editText = view.findViewById<EditText>(R.id.input)

        cancelButton.setOnClickListener(::onCancelClicked)
        // A lambda is used so the EditText found above is passed along with the clicked view.
        submitButton.setOnClickListener {
            onSubmitClicked(editText, it)
        }

        return view
    }

    private fun onSubmitClicked(
        editText: EditText,
        view: View,
    ) {
        val input = editText.text.toString()

        // Submitting does not dismiss the dialog itself.
        reportBugListener.onSubmit(input)
    }

    private fun onCancelClicked(view: View) {
       dismiss()
    }

    override fun onResume() {
        super.onResume()
    }
}
