// Stand-in for the SDK's shaded protobuf-javalite (com.dortelor.protobuf), which no registry serves: description of a message
// type's schema, as handed out by the MessageInfo factory y0_2 (protobuf-javalite keeps its own
// MessageInfo package-private, so it cannot be handed on).
package com.dortelor.protobuf;

interface x0_2 {
}
