/*
 * Dagger factory that supplies request Metadata by calling ApiHeaders.metadata() on each get(). A
 * fresh Metadata is built every time and none is cached here. A null result fails checkNotNull
 * with the shown message.
 */
package api.auth;

import io.grpc.Metadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetadataFactory implements Factory<Metadata> {
    private final ApiHeaders headers;

    public MetadataFactory(ApiHeaders headers) {
        this.headers = headers;
    }

    public static MetadataFactory create(ApiHeaders headers) {
        return new MetadataFactory(headers);
    }

    public static Metadata provideMetadata(ApiHeaders headers) {
        return Preconditions.checkNotNull(headers.metadata(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Metadata get() {
        return provideMetadata(this.headers);
    }
}
