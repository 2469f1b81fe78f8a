/*
 * Turns the result of the managed dependent workflow into a single Ready condition on the
 * resource's status.
 */
package io.debezium.operator.core;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.status.Condition;
import io.debezium.operator.api.model.status.DebeziumServerStatus;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.Reconciler;
import io.javaoperatorsdk.operator.api.reconciler.UpdateControl;

import java.util.List;
import java.util.Objects;

/**
 * After the managed workflow, sets the status condition "Ready": True when every dependent that
 * was reconciled is ready, else False naming those that are not. Patches the status only when
 * that changed.
 */
public class DebeziumServerReconciler implements Reconciler<DebeziumServer> {

    @Override
    public UpdateControl<DebeziumServer> reconcile(DebeziumServer server, Context<DebeziumServer> context) {
        // With no workflow result the list is empty, so the server counts as Ready. Dependents are
        // named by simple class name, e.g. "Not ready: DeploymentDependent".
        List<String> notReady = context.managedDependentResourceContext().getWorkflowReconcileResult()
                .map(result -> result.getNotReadyDependents().stream().map(d -> d.getClass().getSimpleName()).toList())
                .orElse(List.of());
        Condition ready = new Condition();
        ready.type = "Ready";
        ready.status = notReady.isEmpty() ? "True" : "False";
        ready.message = notReady.isEmpty() ? null : "Not ready: " + String.join(", ", notReady);
        // A newly created resource may have no status yet.
        if (server.getStatus() == null) {
            server.setStatus(new DebeziumServerStatus());
        }
        List<Condition> conditions = server.getStatus().conditions;
        // When an identical Ready condition is already present, it returns noUpdate so the status
        // is not written again on every reconcile.
        if (conditions.stream().anyMatch(c -> ready.type.equals(c.type) && ready.status.equals(c.status)
                && Objects.equals(ready.message, c.message))) {
            return UpdateControl.noUpdate();
        }
        // Removes every earlier Ready entry so that exactly one remains. Conditions of other types
        // are kept.
        conditions.removeIf(c -> ready.type.equals(c.type));
        conditions.add(ready);
        return UpdateControl.patchStatus(server);
    }
}
