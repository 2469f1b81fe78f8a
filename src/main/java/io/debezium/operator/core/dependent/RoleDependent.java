/*
 * Creates a Role, named after the resource, whose single rule covers only the offsets ConfigMap.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.rbac.Role;
import io.fabric8.kubernetes.api.model.rbac.RoleBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * Lets the server get and update its offsets ConfigMap.
 */
public class RoleDependent extends CRUDKubernetesDependentResource<Role, DebeziumServer> {

    public RoleDependent() {
        super(Role.class);
    }

    @Override
    protected Role desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        // The empty API group is the core group, which holds configmaps. resourceNames limits the
        // rule to "<name>-offsets", and only get and update are granted, so the rule allows no
        // create, list or delete.
        return new RoleBuilder()
                .withNewMetadata().withName(name).withNamespace(primary.getMetadata().getNamespace()).endMetadata()
                .addNewRule().withApiGroups("").withResources("configmaps").withResourceNames(name + "-offsets")
                .withVerbs("get", "update").endRule()
                .build();
    }
}
