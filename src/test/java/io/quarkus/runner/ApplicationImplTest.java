/*
 * Runs the operator end to end against a CRUD-mode mock Kubernetes client. The test points the
 * application at the mock through system properties, loads the DebeziumServer CRD, starts
 * ApplicationImpl, creates two DebeziumServer resources and polls for the objects the reconciler
 * should produce. A fully featured server must get RBAC, a service account, a data claim, offset
 * and config maps, a Deployment and three services, and must reach a True condition. A lean server
 * that names an existing service account must get none of those extras. Stopping the application
 * must then turn readiness DOWN and log nothing severe during shutdown.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ServiceAccountBuilder;
import io.fabric8.kubernetes.api.model.apps.DeploymentStatusBuilder;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.server.mock.EnableKubernetesMockClient;
import io.quarkus.arc.Arc;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;
import org.junit.jupiter.api.Test;

@EnableKubernetesMockClient(crud = true)
class ApplicationImplTest {

    static KubernetesClient client;

    /**
     * Polls up to 300 times at 100 ms intervals, so about 30 seconds, and returns the first
     * non-null lookup. Null means "not there yet", so callers wrap their conditions to return null
     * until they hold.
     */
    private static <T> T await(Supplier<T> lookup) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            T found = lookup.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The runtime argument is spliced in as raw JSON, so callers pass an object literal, while
     * name and offset land inside quotes as strings.
     */
    private static DebeziumServer server(String name, String runtime, String offset) {
        return client.resource(client.getKubernetesSerialization().unmarshal("""
                {"apiVersion": "debezium.io/v1alpha1", "kind": "DebeziumServer", "metadata": {"name": "%s"},
                 "spec": {"image": "img", "runtime": %s,
                  "source": {"class": "Pg", "offset": "%s"}, "sink": {"type": "kafka"}}}"""
                .formatted(name, runtime, offset), DebeziumServer.class)).create();
    }

    @Test
    void reconcilesServersAndStopsCleanly() throws Exception {
        // These properties aim the client that the application builds at the mock server and keep
        // it from reading a local kubeconfig.
        System.setProperty("kubernetes.master", client.getMasterUrl().toString());
        System.setProperty("kubernetes.namespace", client.getNamespace());
        System.setProperty("kubernetes.trust.certificates", "true");
        System.setProperty("kubernetes.auth.tryKubeConfig", "false");
        System.setProperty("quarkus.operator-sdk.enable-ssa", "false");
        // The CRD is created before the application starts so that DebeziumServer resources can be
        // watched and created.
        client.load(new FileInputStream("src/main/kubernetes/debeziumservers.debezium.io-v1.yml")).create();
        List<LogRecord> errors = new ArrayList<>();
        // Collects SEVERE and higher records from the shutdown logger; the list must still be
        // empty after stop.
        Logger.getLogger("io.quarkus.runtime.shutdown").addHandler(new Handler() {
            public void publish(LogRecord record) {
                if (record.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    errors.add(record);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[0]);

        server("full", """
                {"api": {"enabled": true}, "jmx": {"enabled": true, "exporter": {"enabled": true}},
                 "storage": {"persistent": true}}""", "configmap");
        await(() -> client.rbac().roles().withName("full").get());
        await(() -> client.rbac().roleBindings().withName("full").get());
        await(() -> client.serviceAccounts().withName("full").get());
        await(() -> client.persistentVolumeClaims().withName("full-data").get());
        await(() -> client.configMaps().withName("full-offsets").get());
        // Offset "configmap" adds the last line, which points offset storage at the full-offsets
        // map awaited above.
        assertEquals("""
                debezium.source.connector.class=Pg
                debezium.sink.type=kafka
                debezium.source.offset.storage.configmap.name=full-offsets
                """, await(() -> client.configMaps().withName("full-config").get()).getData().get("application.properties"));
        await(() -> client.apps().deployments().withName("full").get());
        // Writes one ready replica into the Deployment status by hand so the reconciler can report
        // the server as ready.
        client.apps().deployments().withName("full").editStatus(deployment -> {
            deployment.setStatus(new DeploymentStatusBuilder().withReplicas(1).withReadyReplicas(1).build());
            return deployment;
        });
        for (String service : List.of("full-api", "full-jmx", "full-jmx-exporter")) {
            await(() -> client.services().withName(service).get());
        }
        // Returns null until the first status condition reads "True", so await keeps polling
        // through earlier reconciles.
        await(() -> {
            DebeziumServer full = client.resources(DebeziumServer.class).withName("full").get();
            return full.getStatus() != null && "True".equals(full.getStatus().conditions.get(0).status) ? full : null;
        });

        // The account is created first because the lean server refers to it by name.
        client.serviceAccounts().resource(new ServiceAccountBuilder().withNewMetadata().withName("given").endMetadata()
                .build()).create();
        server("lean", """
                {"serviceAccount": "given"}""", "file");
        assertEquals("given", await(() -> client.apps().deployments().withName("lean").get())
                .getSpec().getTemplate().getSpec().getServiceAccountName());
        // Lean names its own account, asks for no persistent storage and keeps offsets in a file,
        // so no account, claim or offsets map of its own may appear.
        assertNull(client.serviceAccounts().withName("lean").get());
        assertNull(client.persistentVolumeClaims().withName("lean-data").get());
        assertNull(client.configMaps().withName("lean-offsets").get());
        // Lean enables neither the API nor JMX, so no service with its name prefix should exist.
        assertTrue(client.services().list().getItems().stream().noneMatch(s -> s.getMetadata().getName().startsWith("lean")));

        // The readiness check is obtained while the application is still running and called after
        // stop.
        ShutdownReadinessCheck readiness = Arc.container().instance(ShutdownReadinessCheck.class, Readiness.Literal.INSTANCE)
                .get();
        application.stop();
        assertEquals(HealthCheckResponse.Status.DOWN, readiness.call().getStatus());
        assertEquals(List.of(), errors);
    }
}
