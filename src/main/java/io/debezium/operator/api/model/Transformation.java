package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

/**
 * One single message transformation, optionally applied only where a named predicate holds.
 */
public class Transformation implements ConfigMappable {

    public String type;
    public String predicate;
    public Boolean negate;
    public ConfigProperties config = new ConfigProperties();

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().put("type", type).put("predicate", predicate).put("negate", negate)
                .putAll(config);
    }
}
