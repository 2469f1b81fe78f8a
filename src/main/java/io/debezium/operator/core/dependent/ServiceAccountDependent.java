/*
 * Creates a ServiceAccount named after the resource, for when no account is given.
 * DeploymentDependent.serviceAccount returns the same name in that case, so the pod, the
 * RoleBinding and this account agree.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ServiceAccount;
import io.fabric8.kubernetes.api.model.ServiceAccountBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * The service account the server runs as, when none is given.
 */
public class ServiceAccountDependent extends CRUDKubernetesDependentResource<ServiceAccount, DebeziumServer> {

    public ServiceAccountDependent() {
        super(ServiceAccount.class);
    }

    @Override
    protected ServiceAccount desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        // The account carries only a name and namespace.
        return new ServiceAccountBuilder()
                .withNewMetadata().withName(name).withNamespace(primary.getMetadata().getNamespace()).endMetadata()
                .build();
    }
}
