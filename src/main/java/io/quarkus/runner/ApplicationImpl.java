/*
 * doStart uses one StartupContext as a shared key-value store. Values are put under string keys,
 * and each step's deploy reads its inputs from it and writes its outputs back, so the order of
 * puts and deploy calls follows their dependencies. Some outputs are adapted before the next step
 * runs. After the steps, the Arc container is initialised with the ShutdownContext from the
 * context, and the Operator is built from the container's QuarkusConfigurationService. doStop
 * stops the operator and then closes the context.
 */
package io.quarkus.runner;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.core.DebeziumServerReconciler;
import io.javaoperatorsdk.operator.Operator;
import io.quarkiverse.operatorsdk.runtime.QuarkusConfigurationService;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.deployment.steps.OperatorSDKProcessor$updateControllerConfigurations58469937;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1533204416;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1909893707;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1754895780;
import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Starts the program: stores the values of the start-up steps that are absent, runs the seven
 * steps in order, starts the bean container, then the operator with the DebeziumServer reconciler.
 */
public class ApplicationImpl extends Application {

    /**
     * Created in doStart and kept so that doStop can close it.
     */
    private StartupContext context;
    /**
     * Assigned near the end of doStart; doStop dereferences it.
     */
    private Operator operator;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void doStart(String[] args) {
        // A fresh context on every start, so no value carries over from an earlier run.
        context = new StartupContext();
        context.setCommandLineArguments(args);
        // This first reads Config, and loading that class builds and installs the run-time
        // configuration before any step uses it. Logging is set up first, ahead of the other
        // values and steps.
        context.putValue("proxykey61", new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig))
                .initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, DiscoveredLogComponents.ofEmpty(),
                        Map.of(), false, null, List.of(), List.of(), List.of(), List.of(), List.of(),
                        new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL, true));
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // Vert.x values that the deploy steps below read from the context by key. They must be
        // stored before those steps run.
        context.putValue("proxykey13", vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL));
        context.putValue("proxykey20", vertxCoreRecorder.executionContextHandler(false));
        // DebeziumServer is the only resource class named for Kubernetes serialization.
        context.putValue("proxykey59", new KubernetesSerializationRecorder()
                .initKubernetesResources(new String[] { DebeziumServer.class.getName() }));
        context.putValue("proxykey66", new JacksonSupportRecorder().supplier(Optional.empty()));
        context.putValue("proxykey99", new GracefulShutdownFilter());
        // Context propagation is configured with every ThreadContextProvider and
        // ContextManagerExtension that ServiceLoader finds on the class path, each one
        // instantiated here.
        new SmallRyeContextPropagationRecorder().configureStaticInit(
                ServiceLoader.load(ThreadContextProvider.class).stream().map(ServiceLoader.Provider::get).toList(),
                ServiceLoader.load(ContextManagerExtension.class).stream().map(ServiceLoader.Provider::get).toList());

        // The steps run in a fixed order. Each one expects the values put by the code above it and
        // by the steps before it.
        new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
        new ThreadPoolSetup$createExecutor2117483448().deploy(context);
        // Reads what the thread-pool step has just stored. This line must come after that deploy
        // call.
        Object executor = context.getValue("proxykey42");
        // The supplier captures that one object, so the next step always receives the same
        // instance.
        context.putValue("proxykey40", (Supplier<Object>) () -> executor);
        new VertxCoreProcessor$build1754895780().deploy(context);
        // The Vertx instance comes from the supplier the Vert.x step stored, so the router can
        // only be made after that deploy call.
        Router router = Router.router(((Supplier<Vertx>) context.getValue("proxykey48")).get());
        context.putValue("proxykey53", new RuntimeValue<>(router));
        // The Mutiny router wraps the same router object, so routes added through either type
        // serve the same requests.
        context.putValue("proxykey56", new RuntimeValue<>(io.vertx.mutiny.ext.web.Router.newInstance(router)));
        new SmallRyeContextPropagationProcessor$build1909893707().deploy(context);
        new OperatorSDKProcessor$updateControllerConfigurations58469937().deploy(context);
        new SyntheticBeansProcessor$initRuntime975230615().deploy(context);
        new ShutdownListenerBuildStep$setupShutdown1533204416().deploy(context);

        try {
            // Starts the bean container; its beans are declared by Default_ComponentsProvider. Any
            // failure here or while building the Operator is rethrown as an IllegalStateException,
            // which stops the start.
            ArcContainer container = new ArcRecorder().initContainer(
                    (ShutdownContext) context.getValue(ShutdownContext.class.getName()), null, false);
            operator = new Operator(container.instance(QuarkusConfigurationService.class).get());
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The reconciler is registered before start so that its controller starts together with
        // the operator.
        operator.register(new DebeziumServerReconciler());
        operator.start();
    }

    @Override
    protected void doStop() {
        // The operator stops before the context closes, so reconciliation ends while everything
        // the start-up steps set up still exists.
        operator.stop();
        context.close();
    }

    @Override
    public String getName() {
        // The application name reported to Quarkus.
        return "debezium-operator";
    }
}
