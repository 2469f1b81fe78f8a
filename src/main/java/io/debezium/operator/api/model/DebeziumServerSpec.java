/*
 * The spec of the custom resource. Its asConfiguration renders source, sink, format, transforms
 * and predicates under "debezium.". Image and runtime feed the Kubernetes dependents instead, and
 * the Quarkus block is rendered by DebeziumServer.
 */
package io.debezium.operator.api.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;
import io.debezium.operator.api.model.runtime.Runtime;
import io.debezium.operator.api.model.source.Source;

/**
 * The server to run: its image, how it runs, and its "debezium." configuration.
 */
public class DebeziumServerSpec implements ConfigMappable {

    public String image;
    public Quarkus quarkus = new Quarkus();
    public Runtime runtime = new Runtime();
    public Format format = new Format();
    public Source source = new Source();
    public Sink sink = new Sink();
    public List<Transformation> transforms = List.of();
    public Map<String, Predicate> predicates = new LinkedHashMap<>();

    @Override
    public ConfigMapping asConfiguration() {
        ConfigMapping config = ConfigMapping.prefixed("debezium")
                .putAll("source", source)
                .putAll("sink", sink)
                .putAll("format", format);
        if (!transforms.isEmpty()) {
            // Transforms get positional aliases. Two entries give "debezium.transforms=t0,t1",
            // followed by each entry's keys under "debezium.transforms.t0." and
            // "debezium.transforms.t1.".
            config.put("transforms", IntStream.range(0, transforms.size()).mapToObj(i -> "t" + i)
                    .collect(Collectors.joining(",")));
            for (int i = 0; i < transforms.size(); i++) {
                config.putAll("transforms.t" + i, transforms.get(i));
            }
        }
        if (!predicates.isEmpty()) {
            // Predicates use their map keys as aliases, in insertion order. A transformation
            // refers to one of these names through its predicate field.
            config.put("predicates", String.join(",", predicates.keySet()));
            predicates.forEach((name, predicate) -> config.putAll("predicates." + name, predicate));
        }
        return config;
    }
}
