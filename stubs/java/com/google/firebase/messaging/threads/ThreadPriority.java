// Stand-in for firebase-messaging's ThreadPriority (the library is not on the build path): the priorities executors are made for.
package com.google.firebase.messaging.threads;

public enum ThreadPriority {
    LOW_POWER,
    HIGH_SPEED
}
