package remote;

/**
 * The media service's API, as the service module creates it from the API retrofit.
 */
public interface MediaApi {
}
