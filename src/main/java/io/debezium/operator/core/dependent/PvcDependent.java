/*
 * Creates the claim "<name>-data", which DeploymentDependent mounts when CreatePvc holds. Its
 * requested size comes from runtime.storage.size.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaimBuilder;
import io.fabric8.kubernetes.api.model.Quantity;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * The claim for the server's data volume, when its storage is persistent and no claim is given.
 */
public class PvcDependent extends CRUDKubernetesDependentResource<PersistentVolumeClaim, DebeziumServer> {

    public PvcDependent() {
        super(PersistentVolumeClaim.class);
    }

    @Override
    protected PersistentVolumeClaim desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        // ReadWriteOnce fits the single replica. The size is passed as a Kubernetes quantity
        // string; for example, the default "1Gi" requests one gibibyte of storage.
        return new PersistentVolumeClaimBuilder()
                .withNewMetadata().withName(name + "-data").withNamespace(primary.getMetadata().getNamespace()).endMetadata()
                .withNewSpec().withAccessModes("ReadWriteOnce")
                .withNewResources().addToRequests("storage", new Quantity(primary.getSpec().runtime.storage.size)).endResources()
                .endSpec()
                .build();
    }
}
