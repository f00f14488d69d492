/*
 * Protobuf wrapper holding a single MessagingClientEvent at field tag 1. It is built through the
 * nested Builder and serialised by toByteArray with the Firebase proto encoder. The builder's
 * event stays null until setEvent is called.
 */
package messaging.reporting;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ProtoMessagingEvent {
    private final MessagingClientEvent event;

    static {
        // Builds and discards an empty instance when the class loads.
        new Builder().build();
    }


    @Protobuf(tag = 1)
    public MessagingClientEvent getEvent() {
        return this.event;
    }


    public byte[] toByteArray() {
        return ProtoEncoderDoNotUse.encode(this);
    }

    public static final class Builder {
        private MessagingClientEvent event = null;

        /**
         * Package-private constructor; code outside the package obtains a builder through
         * newBuilder().
         */
        Builder() {
        }


        public ProtoMessagingEvent build() {
            return new ProtoMessagingEvent(this.event);
        }


        public Builder setEvent(MessagingClientEvent messagingClientEvent) {
            this.event = messagingClientEvent;
            return this;
        }
    }

    ProtoMessagingEvent(MessagingClientEvent event) {
        this.event = event;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
