/*
 * Collects arbitrary JSON keys of a spec block in the order they arrive. It renders them without a
 * prefix, so each key becomes a property name exactly as written.
 */
package io.debezium.operator.api.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

/**
 * Free-form configuration properties, kept in the order they are given.
 */
public class ConfigProperties implements ConfigMappable {

    private final Map<String, Object> props = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getProps() {
        return props;
    }

    /**
     * Jackson calls this for each key that has no field. A repeated key replaces the earlier value
     * but keeps its first position in the map.
     */
    @JsonAnySetter
    public void setProps(String key, Object value) {
        props.put(key, value);
    }

    @Override
    public ConfigMapping asConfiguration() {
        return ConfigMapping.empty().putAll(props);
    }
}
