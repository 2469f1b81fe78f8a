package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * Holds when the storage is persistent and no claim is given, so the operator makes one.
 */
public class CreatePvc implements Condition<Object, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Object, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        return primary.getSpec().runtime.storage.persistent
                && (primary.getSpec().runtime.storage.claimName == null || primary.getSpec().runtime.storage.claimName.isBlank());
    }
}
