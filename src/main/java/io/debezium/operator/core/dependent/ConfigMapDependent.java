/*
 * Renders the resource's configuration into a ConfigMap named "<name>-config". DeploymentDependent
 * mounts it by that name at /debezium/conf.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ConfigMap;
import io.fabric8.kubernetes.api.model.ConfigMapBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * The server's configuration, mounted as its application.properties.
 */
public class ConfigMapDependent extends CRUDKubernetesDependentResource<ConfigMap, DebeziumServer> {

    public ConfigMapDependent() {
        super(ConfigMap.class);
    }

    @Override
    protected ConfigMap desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        // The single data key is application.properties. getAsString ends the text with a newline,
        // so an empty configuration gives just "\n".
        return new ConfigMapBuilder()
                .withNewMetadata().withName(name + "-config").withNamespace(primary.getMetadata().getNamespace()).endMetadata()
                .addToData("application.properties", primary.asConfiguration().getAsString())
                .build();
    }
}
