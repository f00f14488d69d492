/*
 * Chainable registration contract: registerEncoder binds an ObjectEncoder to a class and returns
 * the registry's own type T.
 */
package encoders.config;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {

    <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);
}
