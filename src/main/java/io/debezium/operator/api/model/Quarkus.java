/*
 * Holds free-form Quarkus settings. DebeziumServer adds the "quarkus." prefix, so the keys here
 * are written without it.
 */
package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

/**
 * Quarkus properties of the server, rendered under "quarkus.".
 */
public class Quarkus implements ConfigMappable {

    public ConfigProperties config = new ConfigProperties();

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().putAll(config);
    }
}
