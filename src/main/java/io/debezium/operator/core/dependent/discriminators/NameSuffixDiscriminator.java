/*
 * Each subclass fixes a suffix through the constructor. distinguish then picks, by exact name, the
 * secondary resource of the requested class. This lets several resources of one kind, such as the
 * three Services, belong to one DebeziumServer without being confused with each other.
 */
package io.debezium.operator.core.dependent.discriminators;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.HasMetadata;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.ResourceDiscriminator;

import java.util.Optional;

/**
 * Picks, among the server's secondary resources of one type, the one named after the server with
 * the given suffix.
 */
public abstract class NameSuffixDiscriminator<R extends HasMetadata> implements ResourceDiscriminator<R, DebeziumServer> {

    private final String suffix;

    protected NameSuffixDiscriminator(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public Optional<R> distinguish(Class<R> resource, DebeziumServer primary, Context<DebeziumServer> context) {
        // The names must be equal, not merely share a prefix: for a server "srv", the "-jmx"
        // suffix matches "srv-jmx" but not "srv-jmx-exporter". With no match the result is empty,
        // and with several matches the stream order decides.
        String name = primary.getMetadata().getName() + suffix;
        return context.getSecondaryResourcesAsStream(resource)
                .filter(r -> name.equals(r.getMetadata().getName()))
                .findFirst();
    }
}
