/*
 * Creates a RoleBinding, named after the resource, that ties the Role from RoleDependent to the
 * account the server runs as. That Role carries the same name.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.rbac.RoleBinding;
import io.fabric8.kubernetes.api.model.rbac.RoleBindingBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * Binds the server's Role to the account it runs as.
 */
public class RoleBindingDependent extends CRUDKubernetesDependentResource<RoleBinding, DebeziumServer> {

    public RoleBindingDependent() {
        super(RoleBinding.class);
    }

    @Override
    protected RoleBinding desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        // The subject comes from DeploymentDependent.serviceAccount, so it follows the same rule
        // as the pod: the created account named after the resource, or the given serviceAccount.
        // The subject's namespace is set to the resource's namespace.
        return new RoleBindingBuilder()
                .withNewMetadata().withName(name).withNamespace(primary.getMetadata().getNamespace()).endMetadata()
                .withNewRoleRef().withApiGroup("rbac.authorization.k8s.io").withKind("Role").withName(name).endRoleRef()
                .addNewSubject().withKind("ServiceAccount").withName(DeploymentDependent.serviceAccount(primary))
                .withNamespace(primary.getMetadata().getNamespace()).endSubject()
                .build();
    }
}
