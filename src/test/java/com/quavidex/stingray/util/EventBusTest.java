package com.quavidex.stingray.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.quavidex.stingray.util.rxevents.RefreshCallLogEvent;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;

/**
 * The app's two buses: RxEventBus hands events to the subscribers of their type (and sticky ones
 * to later subscribers too); StickyEventBus keeps events until a screen takes them.
 */
public class EventBusTest {

    @Test
    public void subscribersGetOnlyEventsOfTheirTypePostedAfterSubscribing() {
        RxEventBus bus = new RxEventBus();
        bus.post(new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.LOAD_MORE));

        TestObserver<RefreshCallLogEvent> refreshes = bus.observe(RefreshCallLogEvent.class).test();
        TestObserver<String> texts = bus.observe(String.class).test();
        RefreshCallLogEvent event = new RefreshCallLogEvent(RefreshCallLogEvent.RefreshType.FULL_REFRESH);
        bus.post(event);
        bus.send("logout");

        refreshes.assertValue(event);
        texts.assertValue("logout");
    }

    @Test
    public void stickyEventReachesLaterSubscribersUntilRemoved() {
        RxEventBus bus = new RxEventBus();
        bus.postSticky("first");
        bus.postSticky("second");

        bus.observe(String.class).test().assertValue("second");
        bus.observe(Integer.class).test().assertNoValues();

        bus.removeSticky(String.class);
        bus.observe(String.class).test().assertNoValues();
    }

    @Test
    public void stickyBusHandsOutTheOldestMatchingEventAndDrainsItWhenAsked() {
        StickyEventBus bus = new StickyEventBus();
        bus.post("keypad:123");
        bus.post("lookup:456");
        bus.post("keypad:789");

        assertEquals("lookup:456", bus.getOneTimeValue(String.class, false, s -> s.startsWith("lookup")));
        assertEquals("lookup:456", bus.getSticky(String.class, true, s -> s.startsWith("lookup")));
        assertNull(bus.findSticky(String.class, true, s -> s.startsWith("lookup")));

        assertEquals("keypad:123", bus.findSticky(String.class, true, s -> s.startsWith("keypad")));
        assertSame("keypad:789", bus.findSticky(String.class, true, s -> s.startsWith("keypad")));
        assertNull(bus.findSticky(Integer.class, true, i -> true));
    }
}
