package com.microsoft.graph.content;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.microsoft.graph.http.GraphErrorResponse;
import com.microsoft.graph.http.GraphFatalServiceException;
import com.microsoft.graph.http.GraphServiceException;
import com.microsoft.graph.serializer.ISerializer;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Represents a step (a request/response) in the {@link BatchResponseContent}
 *
 * @param <T> The type of this entity.
 */
public class BatchResponseStep<T> extends BatchStep<T> {
    /**
     * The status of the this step's request.
     */
    @SerializedName(value = "status")
    @Expose
    public int status;

    /**
     * The serializer for deserializing the object in the body of this step
     */
    protected ISerializer serializer;

    /**
     * Get the body of this step into a new instance of the given class.
     *
     * @param <T2>                           class type to deserialize into.
     * @param resultClass                    the class of the instance to return
     * @return                               the new deserialized instance
     * @throws GraphServiceException         if an error is returned.
     * @throws GraphFatalServiceException    if an non-OData error is returned.
     */
    public <T2> T2 getDeserializedBody(final Class<T2> resultClass) throws GraphServiceException, GraphFatalServiceException {
        Objects.requireNonNull(resultClass, "parameter resultClass cannot be null");

        // Only a JsonElement body with a serializer present is deserialized. Any other body, or a
        // missing serializer, returns null rather than throwing.
        if( serializer != null && body != null && body instanceof JsonElement) {
            JsonElement elem = (JsonElement)body;
            // The body is first read as an error response. A non-null error field means the step
            // failed, and this throws with the step's status and headers.
            GraphErrorResponse error = serializer.deserializeObject(elem, GraphErrorResponse.class);

            if( error != null && error.error != null ) {
                throw GraphServiceException.createFromResponse("", "", new ArrayList<>(),
                        "", headers, "", status, error, false);
            }
            // No error was found, so the same element is deserialized again into the requested
            // class.
            return serializer.deserializeObject(elem, resultClass);
        }
        return null;
    }
}
