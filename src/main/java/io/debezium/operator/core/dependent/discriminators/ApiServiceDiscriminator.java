/*
 * Picks the server's Service whose name is the server name followed by "-api".
 */
package io.debezium.operator.core.dependent.discriminators;

import io.fabric8.kubernetes.api.model.Service;

public class ApiServiceDiscriminator extends NameSuffixDiscriminator<Service> {

    public ApiServiceDiscriminator() {
        super("-api");
    }
}
