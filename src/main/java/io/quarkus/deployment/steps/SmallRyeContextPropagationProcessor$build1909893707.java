/*
 * Sets up context propagation using the executor stored under "proxykey42" and the ShutdownContext
 * stored under its class name. It then wraps the same executor as a managed executor and stores
 * that under "proxykey46". configureRuntime runs before initializeManagedExecutor on the same
 * recorder instance.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * The build task
 */
public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SmallRyeContextPropagationRecorder recorderInstance = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey42");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // Both casts throw ClassCastException if the stored values have other types. A missing
        // value arrives as null and passes the cast.
        recorderInstance.configureRuntime((ExecutorService) executor, (ShutdownContext) shutdownContext);
        Object initializeManagedExecutor = recorderInstance
                .initializeManagedExecutor((ExecutorService) executor);
        // Later tasks retrieve the managed executor by this exact key.
        context.putValue("proxykey46", initializeManagedExecutor);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
