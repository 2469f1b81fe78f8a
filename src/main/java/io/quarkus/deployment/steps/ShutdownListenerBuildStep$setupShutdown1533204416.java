/*
 * Registers shutdown listeners on a ShutdownRecorder built from Config.ShutdownConfig. A new
 * ShutdownReadinessListener comes first, followed by the two objects stored in the StartupContext
 * under "proxykey61" and "proxykey99". Earlier tasks must already have put those values, and they
 * are added exactly as getValue returns them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The setupShutdown task
 */
public class ShutdownListenerBuildStep$setupShutdown1533204416 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        ShutdownRecorder shutdownRecorder = new ShutdownRecorder(shutdownConfig);
        // The list order is the order passed to setListeners: the readiness listener first, then
        // the two looked-up listeners.
        List listeners = new ArrayList(3);
        ShutdownReadinessListener readinessListener = new ShutdownReadinessListener();
        listeners.add(readinessListener);
        Object firstListener = context.getValue("proxykey61");
        listeners.add(firstListener);
        Object secondListener = context.getValue("proxykey99");
        listeners.add(secondListener);
        shutdownRecorder.setListeners(listeners, false);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
