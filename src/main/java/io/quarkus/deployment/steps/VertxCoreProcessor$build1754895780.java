/*
 * Configures the Vert.x instance from the quarkus.vertx config mapping and the thread pool config
 * and stores the result under proxykey48. It then stores the main and boss suppliers under
 * proxykey49 and proxykey50, which SyntheticBeansProcessor.initRuntime wraps as the Vertx and
 * EventLoopGroup beans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The cast requires the active config to be a SmallRyeConfig, or a ClassCastException is
        // thrown; the mapping is read under the quarkus.vertx prefix.
        VertxConfiguration conf = ((SmallRyeConfig) ConfigProvider.getConfig())
            .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        // The executor under proxykey42 comes from ThreadPoolSetup.createExecutor, so that task
        // must run first; a new empty list is passed as the fifth argument.
        context.putValue("proxykey48",
                recorder.configureVertx(conf, threadPoolConfig,
                        LaunchMode.NORMAL,
                        (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                        new ArrayList(),
                        (ExecutorService) context.getValue("proxykey42"))
                );

        context.putValue("proxykey49", recorder.mainSupplier());
        context.putValue("proxykey50", recorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
