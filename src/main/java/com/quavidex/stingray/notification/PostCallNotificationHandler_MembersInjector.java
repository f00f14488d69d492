package com.quavidex.stingray.notification;

public final class PostCallNotificationHandler_MembersInjector {
  public static void injectPostCallHandler(PostCallNotificationHandler instance, PostCallAction postCallHandler) {
    instance.postCallHandler = postCallHandler;
  }
}
