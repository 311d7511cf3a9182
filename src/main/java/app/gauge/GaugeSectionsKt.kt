package app.gauge

import com.github.anastr.speedviewlib.Gauge
import com.github.anastr.speedviewlib.components.Section

// Clears the sections, applies the action to each of them and adds them back.
fun Gauge.doOnSections(
    action: Section.() -> Unit
) = with(ArrayList(sections)) {
    // The copy made above survives clearSections, so the same sections are re-added.
    clearSections()
    forEach(action)
    addSections(this)
}
