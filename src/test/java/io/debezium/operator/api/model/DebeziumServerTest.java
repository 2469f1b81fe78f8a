/*
 * Checks how a DebeziumServer resource is turned into Debezium Server application properties. A
 * JSON resource that uses every spec section is unmarshalled with fabric8 Serialization.
 * asConfiguration().getAsString() must then return exactly the expected text, including line order
 * and the trailing newline.
 */
package io.debezium.operator.api.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.fabric8.kubernetes.client.utils.Serialization;

import org.junit.jupiter.api.Test;

class DebeziumServerTest {

    @Test
    void fullSpecRendersAsApplicationProperties() {
        // The transform list mixes one full entry with one that gives only a type, and the
        // predicate "p" is both referenced by the Filter and defined in the map. This exercises
        // optional fields and named keys together.
        DebeziumServer server = Serialization.unmarshal("""
                {"apiVersion": "debezium.io/v1alpha1", "kind": "DebeziumServer", "metadata": {"name": "srv"},
                 "spec": {"image": "img", "quarkus": {"config": {"log.level": "INFO"}},
                  "source": {"class": "Pg", "offset": "file", "config": {"database.port": 5432}},
                  "sink": {"type": "kafka", "config": {"producer.acks": "all"}},
                  "format": {"key": "json", "value": "avro", "header": "json"},
                  "transforms": [{"type": "Filter", "predicate": "p", "negate": true, "config": {"x": "y"}},
                                 {"type": "Route"}],
                  "predicates": {"p": {"type": "TopicMatches", "config": {"pattern": "a.*"}}}}}""",
                DebeziumServer.class);
        // Traced mappings: quarkus keys gain "quarkus."; source "class" becomes "connector.class";
        // sink config keys sit under the sink type, "kafka"; transforms are named t0, t1 by list
        // position; predicates keep their map key; the number 5432 prints as text. The offset
        // "file" adds the file store and its path last.
        assertEquals("""
                quarkus.log.level=INFO
                debezium.source.connector.class=Pg
                debezium.source.database.port=5432
                debezium.sink.type=kafka
                debezium.sink.kafka.producer.acks=all
                debezium.format.key=json
                debezium.format.value=avro
                debezium.format.header=json
                debezium.transforms=t0,t1
                debezium.transforms.t0.type=Filter
                debezium.transforms.t0.predicate=p
                debezium.transforms.t0.negate=true
                debezium.transforms.t0.x=y
                debezium.transforms.t1.type=Route
                debezium.predicates=p
                debezium.predicates.p.type=TopicMatches
                debezium.predicates.p.pattern=a.*
                debezium.source.offset.storage=org.apache.kafka.connect.storage.FileOffsetBackingStore
                debezium.source.offset.storage.file.filename=/debezium/data/offsets.dat
                """, server.asConfiguration().getAsString());
    }
}
