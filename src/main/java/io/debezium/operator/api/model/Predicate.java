package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

/**
 * A predicate that transformations refer to by its name.
 */
public class Predicate implements ConfigMappable {

    public String type;
    public ConfigProperties config = new ConfigProperties();

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().put("type", type).putAll(config);
    }
}
