/*
 * A readiness condition that reads the Deployment the dependent holds for the primary and compares
 * its ready replicas with the desired count.
 */
package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

import java.util.Objects;

/**
 * Holds when the deployment's ready replicas reach its replicas, and at least one is ready.
 */
public class DeploymentReady implements Condition<Deployment, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Deployment, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        // A missing Deployment, status or readyReplicas gives false. Null replicas count as 1, and
        // 0 is raised to 1, so a Deployment scaled to zero never counts as ready. For example, 1
        // ready of 1 holds, while 0 of 1 does not.
        return dependentResource.getSecondaryResource(primary, context)
                .filter(deployment -> deployment.getStatus() != null && deployment.getStatus().getReadyReplicas() != null)
                .map(deployment -> deployment.getStatus().getReadyReplicas()
                        >= Math.max(1, Objects.requireNonNullElse(deployment.getSpec().getReplicas(), 1)))
                .orElse(false);
    }
}
