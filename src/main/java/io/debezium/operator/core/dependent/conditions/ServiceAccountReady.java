package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ServiceAccount;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * Holds when the account the server runs as exists: the one the operator made, or the given one
 * in the cluster.
 */
public class ServiceAccountReady implements Condition<Object, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Object, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        if (new CreateServiceAccount().isMet(null, primary, context)) {
            return context.getSecondaryResource(ServiceAccount.class).isPresent();
        }
        return context.getClient().serviceAccounts().inNamespace(primary.getMetadata().getNamespace())
                .withName(primary.getSpec().runtime.serviceAccount).get() != null;
    }
}
