/*
 * Dagger factory for the service stub. get() pulls a Channel and a Metadata from their providers
 * at call time and hands both to ApiHeaders.provideStub, which attaches the metadata as headers on
 * every call. Each get() asks both providers again, so whether the channel or the headers are
 * shared between stubs depends on those providers. A null stub fails checkNotNull with the shown
 * message.
 */
package api.auth;

import javax.inject.Provider;

import io.grpc.Channel;
import io.grpc.Metadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import service.ServiceGrpc;

public final class StubFactory implements Factory<ServiceGrpc.Stub> {
    private final ApiHeaders headers;
    private final Provider<Channel> channel;
    private final Provider<Metadata> metadata;

    public StubFactory(ApiHeaders headers, Provider<Channel> channel, Provider<Metadata> metadata) {
        this.headers = headers;
        this.channel = channel;
        this.metadata = metadata;
    }

    public static StubFactory create(ApiHeaders headers, Provider<Channel> channel, Provider<Metadata> metadata) {
        return new StubFactory(headers, channel, metadata);
    }

    public static ServiceGrpc.Stub provideStub(ApiHeaders headers, Channel channel, Metadata metadata) {
        return Preconditions.checkNotNull(headers.provideStub(channel, metadata), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServiceGrpc.Stub get() {
        return provideStub(this.headers, this.channel.get(), this.metadata.get());
    }

}
