/*
 * Tests each workflow Condition against one server and a Mockito Context. The helper met evaluates
 * a row of conditions and writes Y or n for each, so one string checks several outcomes at once.
 * Tests flip spec fields, or replace the stubbed secondary resources, between calls and compare
 * the new strings. DeploymentReady is checked separately with a mocked dependent, because it reads
 * the Deployment through that dependent.
 */
package io.debezium.operator.core.dependent.conditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.DebeziumServerSpec;
import io.fabric8.kubernetes.api.model.ObjectMetaBuilder;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.fabric8.kubernetes.api.model.ServiceAccount;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.DeploymentBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

import java.util.Optional;

import org.junit.jupiter.api.Test;

@SuppressWarnings({ "unchecked", "rawtypes" })
class ConditionsTest {

    // A new instance is made for each test method, so the spec changes and stubs in one test start
    // again from the defaults in the next.
    private final DebeziumServer server = new DebeziumServer();
    private final Context<DebeziumServer> context = mock(Context.class);

    ConditionsTest() {
        server.setMetadata(new ObjectMetaBuilder().withName("srv").withNamespace("ns").build());
        server.setSpec(new DebeziumServerSpec());
        // Both secondary lookups start empty, so "ready" conditions fail until a test stubs an
        // existing resource.
        when(context.getSecondaryResource(PersistentVolumeClaim.class)).thenReturn(Optional.empty());
        when(context.getSecondaryResource(ServiceAccount.class)).thenReturn(Optional.empty());
    }

    // Passes null as the dependent, so only conditions that never use their dependent argument can
    // be checked through this helper.
    private String met(Condition... conditions) {
        StringBuilder result = new StringBuilder();
        for (Condition condition : conditions) {
            result.append(condition.isMet(null, server, context) ? 'Y' : 'n');
        }
        return result.toString();
    }

    @Test
    void eachEnabledFlagDecidesItsOwnCondition() {
        var runtime = server.getSpec().runtime;
        Condition[] conditions = { new ApiEnabled(), new JmxEnabled(), new JmxExporterEnabled() };
        // Default runtime flags are all off, so no condition holds. Each flag is then turned on
        // alone and turned off again before the next, proving each condition reads only its own
        // flag.
        assertEquals("nnn", met(conditions));
        runtime.api.enabled = true;
        assertEquals("Ynn", met(conditions));
        runtime.api.enabled = false;
        runtime.jmx.enabled = true;
        assertEquals("nYn", met(conditions));
        runtime.jmx.enabled = false;
        runtime.jmx.exporter.enabled = true;
        assertEquals("nnY", met(conditions));
    }

    @Test
    void serviceAccountIsMadeUnlessOneIsGiven() {
        Condition[] conditions = { new CreateServiceAccount(), new ServiceAccountReady() };
        // With no account given, one is made ("Y"), but it is not ready until the ServiceAccount
        // exists ("YY").
        assertEquals("Yn", met(conditions));
        when(context.getSecondaryResource(ServiceAccount.class)).thenReturn(Optional.of(new ServiceAccount()));
        assertEquals("YY", met(conditions));
        // A blank name counts as not given, so an account is still made. Only a non-blank name
        // ("given") stops it.
        server.getSpec().runtime.serviceAccount = " ";
        assertEquals("Y", met(new CreateServiceAccount()));
        server.getSpec().runtime.serviceAccount = "given";
        assertEquals("n", met(new CreateServiceAccount()));
    }

    @Test
    void pvcIsMadeOnlyForPersistentStorageWithoutClaim() {
        var storage = server.getSpec().runtime.storage;
        Condition[] conditions = { new CreatePvc(), new PvcReady() };
        // Default storage is not persistent: no claim is made, and PvcReady holds because nothing
        // has to exist.
        assertEquals("nY", met(conditions));
        storage.persistent = true;
        // Persistent storage without a claim name makes a claim ("Y"), which is ready only once it
        // exists ("YY").
        assertEquals("Yn", met(conditions));
        when(context.getSecondaryResource(PersistentVolumeClaim.class))
                .thenReturn(Optional.of(new PersistentVolumeClaim()));
        assertEquals("YY", met(conditions));
        storage.claimName = "claim";
        // A given claim name means no claim is made, even with persistent storage.
        assertEquals("n", met(new CreatePvc()));
    }

    @Test
    void offsetConfigMapIsRequiredOnlyForConfigMapOffsets() {
        // An unset offset and "file" both need no ConfigMap; only "configmap" does.
        assertEquals("n", met(new OffsetConfigMapRequired()));
        server.getSpec().source.offset = "file";
        assertEquals("n", met(new OffsetConfigMapRequired()));
        server.getSpec().source.offset = "configmap";
        assertEquals("Y", met(new OffsetConfigMapRequired()));
    }

    @Test
    void deploymentIsReadyWhenReadyReplicasReachReplicas() {
        DependentResource<Deployment, DebeziumServer> dependent = mock(DependentResource.class);
        DeploymentReady ready = new DeploymentReady();
        // Without a Deployment, readiness is false.
        when(dependent.getSecondaryResource(server, context)).thenReturn(Optional.empty());
        assertEquals(false, ready.isMet(dependent, server, context));
        // Each row is {replicas, readyReplicas, expected 1 = ready}. 1/0 is not ready, 1/1 is
        // ready and 2/1 is not ready. 0/0 is also not ready, so zero desired replicas never counts
        // as ready.
        for (int[] replicas : new int[][] { { 1, 0, 0 }, { 1, 1, 1 }, { 2, 1, 0 }, { 0, 0, 0 } }) {
            Deployment deployment = new DeploymentBuilder().withNewSpec().withReplicas(replicas[0]).endSpec()
                    .withNewStatus().withReadyReplicas(replicas[1]).endStatus().build();
            when(dependent.getSecondaryResource(server, context)).thenReturn(Optional.of(deployment));
            assertEquals(replicas[2] == 1, ready.isMet(dependent, server, context));
        }
    }
}
