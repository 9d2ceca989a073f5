/*
 * Holds one Message set through a nested Builder; encode returns the byte array that I_2.a gives
 * for this payload.
 */
package messaging;

import com.google.firebase.messaging.I_2;

import u2.d;

public final class ProtoPayload {
    private static final ProtoPayload DEFAULT = new Builder().build();
    private final Message message;

    /**
     * Package-private, so builder() is the public way to create a payload.
     */
    ProtoPayload(Message message) {
        this.message = message;
    }

    /**
     * Instantiates a new builder for ProtoPayload.
     */
    public static Builder builder() {
        return new Builder();
    }

    @d(tag = 1)
    public Message getMessage() {
        return message;
    }

    public byte[] encode() {
        return I_2.a(this);
    }

    public static final class Builder {
        private Message message = null;

        Builder() {}

        /**
         * Calling build without setMessage yields a payload whose message is null.
         */
        public ProtoPayload build() {
            return new ProtoPayload(message);
        }

        public Builder setMessage(Message message) {
            this.message = message;
            return this;
        }
    }
}
