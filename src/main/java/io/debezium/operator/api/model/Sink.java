package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

/**
 * The sink the server writes to; its properties go under the sink type.
 */
public class Sink implements ConfigMappable {

    public String type;
    public ConfigProperties config = new ConfigProperties();

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().put("type", type).putAll(type, config);
    }
}
