// Stand-in for an internal of the APM part of the Instabug SDK (not served), shrunk name: the experiments mapping that
// ExperimentMappingFactory creates.
package com.instabug.apm.cache.handler.experiment.mapping

import app.apm.mapping.ExperimentMapping

class a_2 : ExperimentMapping
