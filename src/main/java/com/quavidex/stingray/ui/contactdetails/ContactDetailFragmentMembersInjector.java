/*
 * Fills a ContactDetailFragment's dependencies by writing each one straight into a field, one
 * static method per field. The methods share no state and may run in any order, but the fragment
 * must get them all before it reads those fields. Method names do not always match the field they
 * write, so go by the assignment when looking for the method that fills a field.
 */
package com.quavidex.stingray.ui.contactdetails;

import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.userfeedback.FeedbackPresenter;
import com.quavidex.stingray.ui.userfeedback.FeedbackLauncher;
import com.quavidex.stingray.util.RxEventBus;
import com.squareup.picasso.Picasso;

import app.calllog.ReputationTypeResolver;

/**
 * Static setters that each assign exactly one dependency to one fragment field. None of them
 * checks its argument, so a null passed in leaves that field null.
 */
public final class ContactDetailFragmentMembersInjector {
  /**
   * Fills the sectionAdapter field, not a field named after workflow.
   */
  public static void injectWorkflow(ContactDetailFragment instance, ContactDetailAdapter sectionAdapter) {
    instance.sectionAdapter = sectionAdapter;
  }

  /**
   * Stores the CallerProfileTracker as contactDetailLogger; the menu helper takes the same tracker
   * type to log its clicks.
   */
  public static void injectCallback(ContactDetailFragment instance, CallerProfileTracker contactDetailLogger) {
    instance.contactDetailLogger = contactDetailLogger;
  }

  public static void injectPresenter(ContactDetailFragment instance,
      ContactDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFeedbackManager(ContactDetailFragment instance,
      FeedbackManager feedbackManager) {
    instance.feedbackManager = feedbackManager;
  }

  public static void injectOnboardingHelper(ContactDetailFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectPicasso(ContactDetailFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPremiumManager(ContactDetailFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  /**
   * Fills reputationTypeResolver, whatever the method name says.
   */
  public static void injectRouter(ContactDetailFragment instance,
      ReputationTypeResolver reputationTypeResolver) {
    instance.reputationTypeResolver = reputationTypeResolver;
  }

  /**
   * The RxEventBus lands in the field named settingsUtil.
   */
  public static void injectEventBus(ContactDetailFragment instance, RxEventBus settingsUtil) {
    instance.settingsUtil = settingsUtil;
  }

  /**
   * The FeedbackLauncher is kept as feedbackSubmitter.
   */
  public static void injectFeedbackListener(ContactDetailFragment instance,
      FeedbackLauncher feedbackSubmitter) {
    instance.feedbackSubmitter = feedbackSubmitter;
  }

  public static void injectFeedbackPresenter(ContactDetailFragment instance,
      FeedbackPresenter feedbackPresenter) {
    instance.feedbackPresenter = feedbackPresenter;
  }
}
