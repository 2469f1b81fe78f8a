package io.debezium.operator.api.model.source;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;
import io.debezium.operator.api.model.ConfigProperties;

/**
 * The source connector. Offsets are kept in a "file", in a "configmap", or in memory when absent.
 */
public class Source implements ConfigMappable {

    @JsonProperty("class")
    public String sourceClass;
    public String offset;
    public ConfigProperties config = new ConfigProperties();

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().put("connector.class", sourceClass).putAll(config);
    }
}
