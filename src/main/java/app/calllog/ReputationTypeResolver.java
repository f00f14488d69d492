package app.calllog;

import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;

// Resolves the reputation type of reputation data
public class ReputationTypeResolver {

  // Without reputation data the type is UNCERTAIN.
  public ReputationType resolveType(ReputationDataItem reputationDataItem) {
    ReputationType result = ReputationType.UNCERTAIN;

    if (reputationDataItem != null) {
      // The item's own type is returned unchanged, with no fallback to UNCERTAIN.
      result = reputationDataItem.getReputationType();
    }

    return result;
  }
}
