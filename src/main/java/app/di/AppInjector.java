/*
 * Four members-injection entry points, one per Android-side class, each filling the given instance
 * in place; DaggerAppInjector implements them from an AppGraph.
 */
package app.di;

import com.quavidex.stingray.manager.AppStartup;
import com.quavidex.stingray.manager.NewsletterManagerJobWorker;
import com.quavidex.stingray.notification.PromoPremiumManagerWorker;
import com.quavidex.stingray.service.OurFirebaseMessagingService;

public interface AppInjector {
  void injectFirebaseMessagingService(OurFirebaseMessagingService entry);

  void injectNewsletterWorker(NewsletterManagerJobWorker entry);

  void injectAppStartup(AppStartup entry);

  void injectPromoPremiumWorker(PromoPremiumManagerWorker entry);
}
