package app.apm.mapping

/**
 * Maps the APM experiments stored for a session; ExperimentMappingFactory hands out the SDK's
 * implementation. Its callers use no member of it yet.
 */
interface ExperimentMapping
