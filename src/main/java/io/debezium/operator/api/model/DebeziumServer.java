/*
 * The custom resource for one server, holding its spec and status. It renders the whole
 * application.properties, which ConfigMapDependent stores in its ConfigMap.
 */
package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;
import io.debezium.operator.api.model.status.DebeziumServerStatus;
import io.fabric8.kubernetes.api.model.Namespaced;
import io.fabric8.kubernetes.client.CustomResource;
import io.fabric8.kubernetes.model.annotation.Group;
import io.fabric8.kubernetes.model.annotation.Version;

@Group("debezium.io")
@Version("v1alpha1")
public class DebeziumServer extends CustomResource<DebeziumServerSpec, DebeziumServerStatus>
        implements Namespaced, ConfigMappable {

    /**
     * The server's application.properties: the Quarkus properties, the spec, and where the
     * source keeps its offsets.
     */
    @Override
    public ConfigMapping asConfiguration() {
        // The Quarkus keys come first, under "quarkus.", followed by the spec's "debezium." keys.
        // ConfigMapping writes the lines in the order they are put.
        ConfigMapping config = ConfigMapping.empty().putAll("quarkus", getSpec().quarkus).putAll(getSpec());
        String offset = getSpec().source.offset;
        // An offset value other than "file" or "configmap", including null, adds no storage keys.
        // The "-offsets" name must match the ConfigMap that OffsetsConfigMapDependent creates and
        // that RoleDependent grants access to.
        if ("file".equals(offset)) {
            config.put("debezium.source.offset.storage", "org.apache.kafka.connect.storage.FileOffsetBackingStore")
                    .put("debezium.source.offset.storage.file.filename", "/debezium/data/offsets.dat");
        }
        else if ("configmap".equals(offset)) {
            config.put("debezium.source.offset.storage.configmap.name", getMetadata().getName() + "-offsets");
        }
        return config;
    }
}
