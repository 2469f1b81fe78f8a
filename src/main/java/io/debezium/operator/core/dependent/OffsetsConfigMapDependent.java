/*
 * Creates a ConfigMap "<name>-offsets" with no data. Its name must match the storage name
 * DebeziumServer writes into the configuration and the resource that RoleDependent grants.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ConfigMap;
import io.fabric8.kubernetes.api.model.ConfigMapBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * The empty ConfigMap in which the server keeps its source offsets.
 */
public class OffsetsConfigMapDependent extends CRUDKubernetesDependentResource<ConfigMap, DebeziumServer> {

    public OffsetsConfigMapDependent() {
        super(ConfigMap.class);
    }

    @Override
    protected ConfigMap desired(DebeziumServer primary, Context<DebeziumServer> context) {
        // The name comes only from the resource name, so each server gets its own offsets
        // ConfigMap in its namespace.
        String name = primary.getMetadata().getName();
        return new ConfigMapBuilder()
                .withNewMetadata().withName(name + "-offsets").withNamespace(primary.getMetadata().getNamespace()).endMetadata()
                .build();
    }
}
