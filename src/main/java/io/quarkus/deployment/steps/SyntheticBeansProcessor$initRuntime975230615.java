/*
 * Turns values that earlier tasks left in the startup context into functions with
 * ArcRecorder.createFunction and stores each one under a new proxykey. It then registers those
 * functions with ArcRecorder.initRuntimeSupplierBeans, keyed by bean identifier. The context is
 * the only state shared with other tasks. Every source key read here must already be present, such
 * as proxykey42 from ThreadPoolSetup.createExecutor and proxykey48, proxykey49 and proxykey50 from
 * VertxCoreProcessor.build, so this task has to run after the tasks that put them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    /**
     * Records the step name on the context before any work, then runs the body with an empty
     * argument array.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ArcRecorder recorder = new ArcRecorder();
        // Each source value is cast to Supplier or RuntimeValue, which selects the matching
        // createFunction overload; a non-null value of another type fails here with a
        // ClassCastException.
        context.putValue("proxykey78", recorder.createFunction(
                (Supplier<Object>) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
        // The executor is passed as a plain Object, so Java picks the Object overload of
        // createFunction for it.
        context.putValue("proxykey79", recorder.createFunction(
                context.getValue("proxykey42")));
        context.putValue("proxykey80", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey40")));
        context.putValue("proxykey81", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey46")));
        context.putValue("proxykey82", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey48")));
        context.putValue("proxykey83", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey50")));
        context.putValue("proxykey84", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey49")));
        context.putValue("proxykey85", recorder.createFunction(
                (RuntimeValue<Object>) context.getValue("proxykey53")));
        context.putValue("proxykey86", recorder.createFunction(
                (RuntimeValue<Object>) context.getValue("proxykey56")));
        context.putValue("proxykey87", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey73")));

        // Each function is read back from the context under its new key, so every putValue above
        // must come first. For example, the Vertx entry gets proxykey82, which wraps proxykey48
        // from VertxCoreProcessor.build, and the two EventLoopGroup entries get proxykey83 and
        // proxykey84, which wrap the boss and main suppliers.
        Map<String, Object> runtimeSupplierBeans = new HashMap<>();
        runtimeSupplierBeans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8",
                context.getValue("proxykey81"));
        runtimeSupplierBeans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3",
                context.getValue("proxykey83"));
        runtimeSupplierBeans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8",
                context.getValue("proxykey84"));
        runtimeSupplierBeans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a",
                context.getValue("proxykey78"));
        runtimeSupplierBeans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                context.getValue("proxykey79"));
        runtimeSupplierBeans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675",
                context.getValue("proxykey85"));
        runtimeSupplierBeans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4",
                context.getValue("proxykey80"));
        runtimeSupplierBeans.put("io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4",
                context.getValue("proxykey87"));
        runtimeSupplierBeans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790",
                context.getValue("proxykey86"));
        runtimeSupplierBeans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185",
                context.getValue("proxykey82"));

        // The raw Map cast passes the String to Object map without a generic type check.
        recorder.initRuntimeSupplierBeans((Map) runtimeSupplierBeans);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
