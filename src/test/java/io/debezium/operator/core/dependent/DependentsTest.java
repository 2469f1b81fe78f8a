/*
 * Tests the desired state built by the dependents and the ready condition set by the reconciler.
 * They use a server named "srv" in namespace "ns" with a default spec and a Mockito Context. Most
 * tests change a spec field and rebuild the desired Deployment to see the effect. The last one
 * stubs the workflow result to drive DebeziumServerReconciler.reconcile through not-ready and
 * ready states.
 */
package io.debezium.operator.core.dependent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.DebeziumServerSpec;
import io.debezium.operator.core.DebeziumServerReconciler;
import io.fabric8.kubernetes.api.model.ContainerPort;
import io.fabric8.kubernetes.api.model.ObjectMetaBuilder;
import io.fabric8.kubernetes.api.model.PodSpec;
import io.fabric8.kubernetes.api.model.Volume;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.api.reconciler.dependent.managed.ManagedDependentResourceContext;
import io.javaoperatorsdk.operator.processing.dependent.workflow.WorkflowReconcileResult;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

@SuppressWarnings("unchecked")
class DependentsTest {

    /**
     * JUnit makes a new test instance for each test method, so spec changes made in one test do
     * not leak into another.
     */
    private final DebeziumServer server = new DebeziumServer();
    private final Context<DebeziumServer> context = mock(Context.class);

    DependentsTest() {
        server.setMetadata(new ObjectMetaBuilder().withName("srv").withNamespace("ns").build());
        server.setSpec(new DebeziumServerSpec());
    }

    /**
     * Builds a new desired Deployment on every call, so each assertion sees the spec as it is at
     * that moment.
     */
    private PodSpec pod() {
        return new DeploymentDependent().desired(server, context).getSpec().getTemplate().getSpec();
    }

    @Test
    void dataVolumeIsTheMadeClaimTheGivenClaimOrEmptyDir() {
        // Index 1 is the data volume. With default storage it is an emptyDir with no extra
        // properties.
        Volume data = pod().getVolumes().get(1);
        assertEquals("data", data.getName());
        assertEquals(Map.of(), data.getEmptyDir().getAdditionalProperties());
        server.getSpec().runtime.storage.persistent = true;
        // With persistent storage and no claim name, the claim is named after the server: "srv" +
        // "-data".
        assertEquals("srv-data", pod().getVolumes().get(1).getPersistentVolumeClaim().getClaimName());
        // A given claim name overrides the made one ("mine"), and the emptyDir is gone.
        server.getSpec().runtime.storage.claimName = "mine";
        assertEquals("mine", pod().getVolumes().get(1).getPersistentVolumeClaim().getClaimName());
        assertNull(pod().getVolumes().get(1).getEmptyDir());
    }

    @Test
    void onlyThePortsOfWhatIsEnabledAreOpened() {
        // With nothing enabled, the container opens no ports.
        assertEquals(List.of(), pod().getContainers().get(0).getPorts());
        server.getSpec().runtime.api.enabled = true;
        server.getSpec().runtime.jmx.exporter.enabled = true;
        // Enabling the API and the JMX exporter opens exactly those two ports, in this order. JMX
        // itself stays closed because its own flag is off.
        assertEquals(List.of("api:8080", "jmx-exporter:9404"), pod().getContainers().get(0).getPorts().stream()
                .map((ContainerPort p) -> p.getName() + ":" + p.getContainerPort()).toList());
        // The exporter Service exposes the same port, 9404, that the container opens.
        assertEquals(9404, new JmxExporterServiceDependent().desired(server, context).getSpec().getPorts().get(0)
                .getPort());
    }

    @Test
    void serverRunsAsTheGivenAccountOrTheMadeOne() {
        // With no account given, both the pod and the RoleBinding subject use the server name,
        // "srv".
        assertEquals("srv", pod().getServiceAccountName());
        assertEquals("srv", new RoleBindingDependent().desired(server, context).getSubjects().get(0).getName());
        // A given account replaces the made one in both places, so the binding always grants to
        // the account the pod runs as.
        server.getSpec().runtime.serviceAccount = "given";
        assertEquals("given", pod().getServiceAccountName());
        assertEquals("given", new RoleBindingDependent().desired(server, context).getSubjects().get(0).getName());
    }

    @Test
    void readyConditionNamesTheDependentsThatAreNotReadyAndPatchesOnlyOnChange() {
        // Only managedDependentResourceContext is stubbed; it returns a result that names the
        // Deployment dependent as reconciled and, in the second list, as not ready.
        ManagedDependentResourceContext managed = mock(ManagedDependentResourceContext.class);
        when(context.managedDependentResourceContext()).thenReturn(managed);
        DependentResource deployment = new DeploymentDependent();
        when(managed.getWorkflowReconcileResult()).thenReturn(Optional.of(
                new WorkflowReconcileResult(List.of(deployment), List.of(deployment), Map.of(), Map.of())));
        DebeziumServerReconciler reconciler = new DebeziumServerReconciler();
        // The first reconcile sets a False Ready condition whose message carries the dependent's
        // simple class name, and asks for a status patch.
        assertEquals(true, reconciler.reconcile(server, context).isPatchStatus());
        assertEquals("False", server.getStatus().conditions.get(0).status);
        assertEquals("Not ready: DeploymentDependent", server.getStatus().conditions.get(0).message);
        // An identical second pass leaves the condition unchanged, so no update is requested.
        assertEquals(true, reconciler.reconcile(server, context).isNoUpdate());
        // Once nothing is reported as not ready, the condition flips to True and a patch is
        // requested again. The condition is replaced rather than appended, so the list still holds
        // one entry.
        when(managed.getWorkflowReconcileResult()).thenReturn(Optional.of(
                new WorkflowReconcileResult(List.of(deployment), List.of(), Map.of(), Map.of())));
        assertEquals(true, reconciler.reconcile(server, context).isPatchStatus());
        assertEquals(1, server.getStatus().conditions.size());
        assertEquals("True", server.getStatus().conditions.get(0).status);
    }
}
