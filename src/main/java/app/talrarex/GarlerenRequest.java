/*
 * Describes one POST for GarlerenHttpTask: the target url, an optional body serialised to JSON,
 * and an optional responseType, where null selects a map response.
 */
package app.talrarex;

public final class GarlerenRequest {

    public final Object body;
    public final String url;
    public final Class responseType;

    public GarlerenRequest(Class responseType, Object body, String url) {
        this.body = body;
        this.url = url;
        this.responseType = responseType;
    }
}
