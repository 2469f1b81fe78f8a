package io.debezium.operator.api.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Collects key=value pairs under a prefix, in the order they are put, and renders them as the
 * lines of a properties file. Null values are left out.
 */
public final class ConfigMapping {

    private final String prefix;
    private final Map<String, String> config = new LinkedHashMap<>();

    private ConfigMapping(String prefix) {
        this.prefix = prefix;
    }

    public static ConfigMapping empty() {
        return new ConfigMapping("");
    }

    public static ConfigMapping prefixed(String prefix) {
        return new ConfigMapping(prefix + ".");
    }

    public ConfigMapping put(String key, Object value) {
        if (value != null) {
            config.put(prefix + key, String.valueOf(value));
        }
        return this;
    }

    public ConfigMapping putAll(Map<String, ?> values) {
        values.forEach(this::put);
        return this;
    }

    /**
     * Puts the properties of the given part, each key under key + ".".
     */
    public ConfigMapping putAll(String key, ConfigMappable mappable) {
        if (mappable != null) {
            mappable.asConfiguration().config.forEach((k, v) -> put(key + "." + k, v));
        }
        return this;
    }

    public ConfigMapping putAll(ConfigMappable mappable) {
        if (mappable != null) {
            putAll(mappable.asConfiguration().config);
        }
        return this;
    }

    public String getAsString() {
        return config.entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("\n", "", "\n"));
    }
}
