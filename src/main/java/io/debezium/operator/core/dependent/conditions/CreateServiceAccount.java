/*
 * A condition that reads only the spec. DeploymentDependent also calls it directly with null
 * arguments, and ServiceAccountReady calls it as well.
 */
package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * Holds when no service account is given, so the operator makes one.
 */
public class CreateServiceAccount implements Condition<Object, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Object, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        // Blank counts as absent: null, "" and "  " all make this hold, so the operator creates an
        // account named after the resource.
        return primary.getSpec().runtime.serviceAccount == null || primary.getSpec().runtime.serviceAccount.isBlank();
    }
}
