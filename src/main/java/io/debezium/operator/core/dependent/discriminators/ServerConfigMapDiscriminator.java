/*
 * Picks the server's ConfigMap whose name is the server name followed by "-config".
 */
package io.debezium.operator.core.dependent.discriminators;

import io.fabric8.kubernetes.api.model.ConfigMap;

public class ServerConfigMapDiscriminator extends NameSuffixDiscriminator<ConfigMap> {

    public ServerConfigMapDiscriminator() {
        super("-config");
    }
}
