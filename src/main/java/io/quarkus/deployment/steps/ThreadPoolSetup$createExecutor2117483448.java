/*
 * Builds the runtime executor from the ThreadPoolConfig held in Config and publishes it in the
 * startup context under proxykey42 for the later Vert.x and synthetic bean tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        // The recorder holds the pool config. setupRunTime also needs the shutdown context, the
        // thread factory under proxykey13 and the context handler under proxykey20, so the tasks
        // that store those must run first. The launch mode is fixed to NORMAL rather than read
        // from the context.
        ExecutorRecorder recorder = new ExecutorRecorder(threadPoolConfig);
        // This executor is stored as proxykey42 and read by VertxCoreProcessor.build and
        // SyntheticBeansProcessor.initRuntime, so this step must run before both.
        context.putValue("proxykey42",
                recorder.setupRunTime(
                        (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                        LaunchMode.NORMAL,
                        (ThreadFactory) context.getValue("proxykey13"),
                        (ContextHandler) context.getValue("proxykey20")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
