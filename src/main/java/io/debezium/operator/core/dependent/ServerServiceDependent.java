/*
 * The shared base for the API, JMX and exporter Services. Each subclass passes a port name and a
 * function that reads its port from the runtime spec. desired builds one Service from these.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.runtime.Runtime;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServiceBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * A Service named after the server with the given suffix, on one port of the server's pods.
 */
public abstract class ServerServiceDependent extends CRUDKubernetesDependentResource<Service, DebeziumServer> {

    private final String portName;
    /**
     * The port is read on each desired call, so a port changed in the spec is picked up.
     */
    private final ToIntFunction<Runtime> port;

    protected ServerServiceDependent(String portName, ToIntFunction<Runtime> port) {
        super(Service.class);
        this.portName = portName;
        this.port = port;
    }

    @Override
    protected Service desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        // The port and the target port are the same number. This matches the container port that
        // DeploymentDependent declares from the same field.
        int number = port.applyAsInt(primary.getSpec().runtime);
        // The selector "app=<name>" must match the pod labels set in DeploymentDependent.
        return new ServiceBuilder()
                .withNewMetadata().withName(name + "-" + portName).withNamespace(primary.getMetadata().getNamespace())
                .endMetadata()
                .withNewSpec().withSelector(Map.of("app", name))
                .addNewPort().withName(portName).withPort(number).withNewTargetPort(number).endPort()
                .endSpec()
                .build();
    }
}
