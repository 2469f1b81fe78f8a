/*
 * Picks the server's Service whose name is the server name followed by "-jmx".
 */
package io.debezium.operator.core.dependent.discriminators;

import io.fabric8.kubernetes.api.model.Service;

public class JmxServiceDiscriminator extends NameSuffixDiscriminator<Service> {

    public JmxServiceDiscriminator() {
        super("-jmx");
    }
}
