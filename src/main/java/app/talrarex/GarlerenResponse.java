/*
 * Holds the parsed body of a successful response: either a map or an instance of the requested
 * type.
 */
package app.talrarex;

public final class GarlerenResponse {

    public final Object data;

    public GarlerenResponse(Object data) {
        this.data = data;
    }

}
