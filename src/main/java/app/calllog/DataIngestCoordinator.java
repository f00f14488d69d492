/*
 * A class constructed from a data source ingesting agent and an identity data mapper.
 */
package app.calllog;

import com.quavidex.stingray.manager.DataSourceIngestingAgent;

public class DataIngestCoordinator {

  public DataIngestCoordinator(DataSourceIngestingAgent agent, IdentityDataMapper identityMapper) {
  }
}
