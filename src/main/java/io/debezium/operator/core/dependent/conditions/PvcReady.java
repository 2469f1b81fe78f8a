/*
 * A readiness condition for the data claim, built on CreatePvc.
 */
package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * Holds when no PVC is to be made, or the made PVC exists.
 */
public class PvcReady implements Condition<Object, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Object, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        // Returns true at once when no claim is to be made, either because storage is not
        // persistent or because a claimName is given. Otherwise it checks for a
        // PersistentVolumeClaim among the primary's secondary resources, so existence alone is
        // enough.
        return !new CreatePvc().isMet(null, primary, context)
                || context.getSecondaryResource(PersistentVolumeClaim.class).isPresent();
    }
}
