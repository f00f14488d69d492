/*
 * Assembles LocalNotificationItem values for a phone number from identity and reputation data. One
 * variant also adds the call direction and termination reason, plus call log details when a raw
 * call log item is available.
 */
package app.calllog;

import com.quavidex.stingray.model.CallLogRawItem;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.LocalNotificationItem;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.util.CallerIdUtil;

public class LocalNotificationBuilder {

  public LocalNotificationItem buildNotification(
          String number,
          IdentityData identityDataFromMapper,
          ReputationDataItem reputationDataItem) {

    // Only phone, identity and reputation are set; no call details are attached.
    return com.quavidex.stingray.model.LocalNotificationItem.newBuilder()
            .setPhone(number)
            .setIdentityData(identityDataFromMapper)
            .setReputationDataItem(reputationDataItem)
            .build();
  }

  public LocalNotificationItem buildNotificationWithCallLog(
          String number,
          IdentityData identityDataFromMapper,
          ReputationDataItem reputationDataItem,
          CallerIdUtil.CallDirection callDirection,
          Integer terminationReason,
          CallLogRawItem callLogRawItem) {

    // terminationReason is passed to setDuration as given, and may be null since it is an Integer.
    LocalNotificationItem.LocalNotificationItemBuilder notificationItemBuilder = com.quavidex.stingray.model.LocalNotificationItem.newBuilder()
            .setIdentityData(identityDataFromMapper)
            .setReputationDataItem(reputationDataItem)
            .setPhone(number)
            .setDuration(terminationReason)
            .setDirection(callDirection);
    // The call log item id and termination are set only when a raw item exists; the termination is
    // derived from that item's type through CallerIdUtil.toCallTermination.
    if(callLogRawItem != null) {

      notificationItemBuilder.setCallLogItemId(callLogRawItem.getId());
      notificationItemBuilder.setTermination(CallerIdUtil.toCallTermination(callLogRawItem.getType()));
    }

    return notificationItemBuilder.build();
  }
}
