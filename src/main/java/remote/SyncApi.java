package remote;

/**
 * The sync service's API, as the service module creates it from the API retrofit.
 */
public interface SyncApi {
}
