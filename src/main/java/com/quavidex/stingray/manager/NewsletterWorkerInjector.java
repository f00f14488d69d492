/*
 * Sets the newsletterManager field of an already-built job worker to the given notifier, replacing
 * any earlier value.
 */
package com.quavidex.stingray.manager;

public final class NewsletterWorkerInjector {
    public static void injectWorker(NewsletterManagerJobWorker instance, NewsletterNotifier worker) {
        instance.newsletterManager = worker;
    }
}
