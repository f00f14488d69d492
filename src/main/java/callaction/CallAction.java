package callaction;

import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.util.analytics.Parameters;

/**
 * What a search result's call button does with the identity it shows.
 */
public interface CallAction {
    void onCall(IdentityData identityData);

    final class CallActionFactory {
        private CallActionFactory() {
        }

        /** The analytics parameters of a call started from a search result: where the identity came from. */
        public static Parameters create(IdentityData identityData) {
            return new Parameters.Builder()
                    .setSource("search")
                    .setType(identityData != null && identityData.getIdentitySource() != null ? identityData.getIdentitySource().name() : null)
                    .build();
        }
    }
}
