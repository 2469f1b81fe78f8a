package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

/**
 * The formats of the key, value and header of the records the server emits.
 */
public class Format implements ConfigMappable {

    public String key;
    public String value;
    public String header;

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().put("key", key).put("value", value).put("header", header);
    }
}
