package remote;

/**
 * The common type of the app's service APIs.
 */
public interface BaseApi {
}
