/*
 * Picks the server's ConfigMap whose name is the server name followed by "-offsets".
 */
package io.debezium.operator.core.dependent.discriminators;

import io.fabric8.kubernetes.api.model.ConfigMap;

public class OffsetsConfigMapDiscriminator extends NameSuffixDiscriminator<ConfigMap> {

    public OffsetsConfigMapDiscriminator() {
        super("-offsets");
    }
}
