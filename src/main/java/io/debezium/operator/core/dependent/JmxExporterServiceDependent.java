/*
 * A Service "<name>-jmx-exporter" on the exporter port, which is 9404 by default.
 */
package io.debezium.operator.core.dependent;

public class JmxExporterServiceDependent extends ServerServiceDependent {

    public JmxExporterServiceDependent() {
        super("jmx-exporter", runtime -> runtime.jmx.exporter.port);
    }
}
