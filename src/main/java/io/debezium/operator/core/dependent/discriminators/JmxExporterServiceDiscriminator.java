/*
 * Picks the server's Service whose name is the server name followed by "-jmx-exporter".
 */
package io.debezium.operator.core.dependent.discriminators;

import io.fabric8.kubernetes.api.model.Service;

public class JmxExporterServiceDiscriminator extends NameSuffixDiscriminator<Service> {

    public JmxExporterServiceDiscriminator() {
        super("-jmx-exporter");
    }
}
