/*
 * Builds the server's Deployment from the spec's runtime settings. It picks the data volume,
 * either a PVC or an emptyDir, and lists a container port for each enabled feature. It also mounts
 * the "<name>-config" ConfigMap from ConfigMapDependent. Its serviceAccount helper is shared with
 * RoleBindingDependent, so the account the pod runs as and the account bound to the Role follow
 * one rule.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.runtime.Runtime;
import io.debezium.operator.core.dependent.conditions.CreatePvc;
import io.debezium.operator.core.dependent.conditions.CreateServiceAccount;
import io.fabric8.kubernetes.api.model.ContainerPort;
import io.fabric8.kubernetes.api.model.ContainerPortBuilder;
import io.fabric8.kubernetes.api.model.VolumeBuilder;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.DeploymentBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one replica of the server, with its configuration at /debezium/conf, its data volume at
 * /debezium/data and the ports of what is enabled.
 */
public class DeploymentDependent extends CRUDKubernetesDependentResource<Deployment, DebeziumServer> {

    public DeploymentDependent() {
        super(Deployment.class);
    }

    /**
     * The account the server runs as: the given one, or the one the operator makes.
     */
    public static String serviceAccount(DebeziumServer primary) {
        // Calls the condition directly with a null dependent and null context;
        // CreateServiceAccount reads only the primary. For example, a blank serviceAccount gives
        // the resource name, while "my-account" gives "my-account".
        return new CreateServiceAccount().isMet(null, primary, null) ? primary.getMetadata().getName()
                : primary.getSpec().runtime.serviceAccount;
    }

    @Override
    protected Deployment desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        Runtime runtime = primary.getSpec().runtime;
        // This label is both the pod selector and the selector of each ServerServiceDependent
        // Service. Changing it here requires the same change there.
        Map<String, String> labels = Map.of("app", name);
        VolumeBuilder data = new VolumeBuilder().withName("data");
        if (runtime.storage.persistent) {
            // A claim the operator creates is named "<name>-data", matching PvcDependent.
            // Otherwise the given claimName is used.
            String claim = new CreatePvc().isMet(null, primary, context) ? name + "-data" : runtime.storage.claimName;
            data.withNewPersistentVolumeClaim().withClaimName(claim).endPersistentVolumeClaim();
        }
        else {
            // Without persistence, the data volume, including the offsets file under
            // /debezium/data, lasts only as long as the pod.
            data.withNewEmptyDir().endEmptyDir();
        }
        // Ports are added only for enabled features. The exporter port depends on its own flag,
        // not on jmx.enabled.
        List<ContainerPort> ports = new ArrayList<>();
        if (runtime.api.enabled) {
            ports.add(new ContainerPortBuilder().withName("api").withContainerPort(runtime.api.port).build());
        }
        if (runtime.jmx.enabled) {
            ports.add(new ContainerPortBuilder().withName("jmx").withContainerPort(runtime.jmx.port).build());
        }
        if (runtime.jmx.exporter.enabled) {
            ports.add(new ContainerPortBuilder().withName("jmx-exporter").withContainerPort(runtime.jmx.exporter.port)
                    .build());
        }
        // Runs a single replica. The volume names "config" and "data" tie each mount to its
        // volume.
        return new DeploymentBuilder()
                .withNewMetadata().withName(name).withNamespace(primary.getMetadata().getNamespace())
                .withLabels(labels).endMetadata()
                .withNewSpec().withReplicas(1)
                .withNewSelector().withMatchLabels(labels).endSelector()
                .withNewTemplate()
                .withNewMetadata().withLabels(labels).endMetadata()
                .withNewSpec().withServiceAccountName(serviceAccount(primary))
                .addNewContainer().withName("server").withImage(primary.getSpec().image).withPorts(ports)
                .addNewVolumeMount().withName("config").withMountPath("/debezium/conf").endVolumeMount()
                .addNewVolumeMount().withName("data").withMountPath("/debezium/data").endVolumeMount()
                .endContainer()
                .addNewVolume().withName("config").withNewConfigMap().withName(name + "-config").endConfigMap().endVolume()
                .addToVolumes(data.build())
                .endSpec()
                .endTemplate()
                .endSpec()
                .build();
    }
}
