/*
 * Supplies an ExperimentMapping by calling a_2 anew on every create call.
 */
package app.apm.experiment

import app.apm.mapping.ExperimentMapping

object ExperimentMappingFactory {
    fun create(): ExperimentMapping = com.instabug.apm.cache.handler.experiment.mapping.a_2()
}
