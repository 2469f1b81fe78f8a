/*
 * getComponents builds the whole list of beans the Arc container starts with. Each is a
 * SingletonBean whose create function does one of two things: it calls a provider that a start-up
 * step stored in ArcRecorder.syntheticBeanProviders, found by identifier, or it constructs the
 * object directly. The helpers bean and synthetic fill in the types and qualifiers. No instance is
 * made here; each is made only when the container first resolves it. The returned Components also
 * lists the names of the qualifier annotations these beans use, and the remaining tables are left
 * empty.
 */
package io.quarkus.arc.setup;

import io.debezium.operator.core.dependent.ApiServiceDependent;
import io.debezium.operator.core.dependent.ConfigMapDependent;
import io.debezium.operator.core.dependent.DeploymentDependent;
import io.debezium.operator.core.dependent.JmxExporterServiceDependent;
import io.debezium.operator.core.dependent.JmxServiceDependent;
import io.debezium.operator.core.dependent.OffsetsConfigMapDependent;
import io.debezium.operator.core.dependent.PvcDependent;
import io.debezium.operator.core.dependent.RoleBindingDependent;
import io.debezium.operator.core.dependent.RoleDependent;
import io.debezium.operator.core.dependent.ServiceAccountDependent;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.javaoperatorsdk.operator.api.config.ConfigurationService;
import io.javaoperatorsdk.operator.api.monitoring.Metrics;
import io.netty.channel.EventLoopGroup;
import io.quarkiverse.operatorsdk.runtime.NoOpMetricsProvider;
import io.quarkiverse.operatorsdk.runtime.QuarkusConfigurationService;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.kubernetes.client.KubernetesResources;
import io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer;
import io.quarkus.kubernetes.client.runtime.KubernetesClientProducer;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.util.AnnotationLiteral;
import jakarta.inject.Singleton;

import org.eclipse.microprofile.health.Readiness;

/**
 * Declares the application's beans to Arc, all of them singletons: the synthetic beans whose
 * providers the start-up steps store in ArcRecorder.syntheticBeanProviders, the Kubernetes client,
 * the operator's metrics, the shutdown readiness check and the ten dependents.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * One qualifier instance per annotation. The KUBERNETES_RESOURCES instance both marks the
     * Class[] bean and selects it again inside the KubernetesClient factory, so both uses must
     * refer to the same annotation type.
     */
    private static final Annotation COMMAND_LINE_ARGUMENTS = new AnnotationLiteral<CommandLineArguments>() {
    };
    private static final Annotation KUBERNETES_RESOURCES = new AnnotationLiteral<KubernetesResources>() {
    };

    @Override
    public Components getComponents(CurrentContextFactory currentContextFactory) {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // Each identifier must equal, character for character, the key under which a start-up step
        // stored its provider, because syntheticProvider looks it up by this string. Beans given
        // no qualifier here get the default qualifiers.
        synthetic(beans, "io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8",
                SmallRyeManagedExecutor.class);
        // The two EventLoopGroup beans share one type and differ only by qualifier. Without
        // BossEventLoopGroup and MainEventLoopGroup, a lookup of EventLoopGroup would match both.
        synthetic(beans, "io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3",
                EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE);
        synthetic(beans, "io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8",
                EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE);
        // The command-line arguments are exposed as a String[] bean, reachable only through the
        // CommandLineArguments qualifier.
        synthetic(beans, "java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", String[].class,
                COMMAND_LINE_ARGUMENTS);
        synthetic(beans, "java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                ScheduledExecutorService.class);
        synthetic(beans, "io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", Router.class);
        synthetic(beans, "java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4",
                ExecutorService.class);
        // The Mutiny Router is a different type from io.vertx.ext.web.Router, so it needs its own
        // bean to be injectable by that type.
        synthetic(beans, "io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790",
                io.vertx.mutiny.ext.web.Router.class);
        synthetic(beans, "io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", Vertx.class);
        // This Class[] bean is the one the KubernetesClient factory below fetches by the
        // KUBERNETES_RESOURCES qualifier.
        synthetic(beans, "java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", Class[].class,
                KUBERNETES_RESOURCES);
        synthetic(beans, "io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
                JacksonSupport.class);
        // Declared directly instead of through synthetic so that it also carries the
        // ConfigurationService type. A lookup by that interface then resolves to the same instance
        // that ApplicationImpl hands to the Operator.
        beans.add(new SingletonBean<>(
                "io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4",
                Set.of(QuarkusConfigurationService.class, ConfigurationService.class, Object.class), Set.of(),
                syntheticProvider("io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4")));
        // The client is built when first resolved, not during getComponents, because the
        // Arc.container() call inside only works once the container is running. The object mapper
        // gets no customizers (List.of()). The serializer is given the Class[] bean above.
        // Config.autoConfigure(null) takes the client settings from the environment and
        // kubeconfig, with no context name chosen.
        bean(beans, KubernetesClient.class, ctx -> new KubernetesClientProducer().kubernetesClient(
                new KubernetesSerializationProducer().kubernetesSerialization(
                        new KubernetesClientObjectMapperProducer().kubernetesClientObjectMapper(List.of()),
                        Arc.container().instance(Class[].class, KUBERNETES_RESOURCES).get()),
                io.fabric8.kubernetes.client.Config.autoConfigure(null)));
        // The operator's Metrics bean comes from NoOpMetricsProvider.
        bean(beans, Metrics.class, ctx -> new NoOpMetricsProvider().getMetrics());
        // The Readiness qualifier, together with Any, lets health lookups that select readiness
        // checks find this bean.
        beans.add(new SingletonBean<>(ShutdownReadinessCheck.class.getName(), Set.of(ShutdownReadinessCheck.class, Object.class),
                Set.of(Readiness.Literal.INSTANCE, Any.Literal.INSTANCE), ctx -> new ShutdownReadinessCheck()));
        // Each dependent is made with its no-arg constructor, and its types are only its own class
        // and Object. A lookup must therefore name the concrete class; an interface such as
        // DependentResource matches none of them.
        bean(beans, RoleDependent.class, ctx -> new RoleDependent());
        bean(beans, OffsetsConfigMapDependent.class, ctx -> new OffsetsConfigMapDependent());
        bean(beans, ServiceAccountDependent.class, ctx -> new ServiceAccountDependent());
        bean(beans, PvcDependent.class, ctx -> new PvcDependent());
        bean(beans, ConfigMapDependent.class, ctx -> new ConfigMapDependent());
        bean(beans, RoleBindingDependent.class, ctx -> new RoleBindingDependent());
        bean(beans, DeploymentDependent.class, ctx -> new DeploymentDependent());
        bean(beans, ApiServiceDependent.class, ctx -> new ApiServiceDependent());
        bean(beans, JmxExporterServiceDependent.class, ctx -> new JmxExporterServiceDependent());
        bean(beans, JmxServiceDependent.class, ctx -> new JmxServiceDependent());
        // The names of every qualifier annotation used above, plus the built-in ones. A qualifier
        // left out of this set would not be recognised when matching beans.
        Set<String> qualifiers = Set.of(Any.class.getName(), Default.class.getName(), Initialized.class.getName(),
                BeforeDestroyed.class.getName(), Destroyed.class.getName(), Readiness.class.getName(),
                BossEventLoopGroup.class.getName(), MainEventLoopGroup.class.getName(),
                CommandLineArguments.class.getName(), KubernetesResources.class.getName());
        // Only the bean list and the qualifier names carry content; every other argument is an
        // empty collection or an empty supplier.
        return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(), qualifiers, Map.of());
    }

    /**
     * Uses the class name as identifier, with the default qualifiers. Registering the same class
     * twice through this helper would give two beans with one identifier.
     */
    private static <T> void bean(List<InjectableBean<?>> beans, Class<T> type, Function<CreationalContext<T>, T> create) {
        beans.add(new SingletonBean<>(type.getName(), Set.of(type, Object.class), Set.of(), create));
    }

    /**
     * A bean made by the provider that the start-up steps stored under its identifier, with the
     * default qualifiers or the given one.
     */
    private static void synthetic(List<InjectableBean<?>> beans, String identifier, Class<?> type,
                                  Annotation... qualifier) {
        // Only qualifier[0] is read, and any further arguments are ignored. A given qualifier is
        // paired with Any, the same way the container pairs Default with Any. If the given
        // qualifier were Any itself, Set.of would throw IllegalArgumentException on the duplicate.
        beans.add(new SingletonBean<>(identifier, Set.of(type, Object.class),
                qualifier.length == 0 ? Set.of() : Set.of(qualifier[0], Any.Literal.INSTANCE), syntheticProvider(identifier)));
    }

    @SuppressWarnings("unchecked")
    private static <T> Function<CreationalContext<T>, T> syntheticProvider(String identifier) {
        // The map is read at creation time, not when the bean is declared. A provider therefore
        // only has to be stored before the first lookup; if none exists under the identifier, get
        // returns null and the apply call fails with a NullPointerException.
        return ctx -> (T) ArcRecorder.syntheticBeanProviders.get(identifier)
                .apply(new SyntheticCreationalContextImpl<>(ctx, Map.of(), Map.of()));
    }

    /**
     * A fixed, minimal InjectableBean: identifier, types and qualifiers are whatever the caller
     * passes, and creation is delegated to one function.
     */
    private static final class SingletonBean<T> implements InjectableBean<T> {

        private final String identifier;
        private final Set<Type> types;
        private final Set<Annotation> qualifiers;
        private final Function<CreationalContext<T>, T> create;

        SingletonBean(String identifier, Set<Type> types, Set<Annotation> qualifiers,
                      Function<CreationalContext<T>, T> create) {
            this.identifier = identifier;
            this.types = types;
            this.qualifiers = qualifiers;
            this.create = create;
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            // An empty set stands for "not specified" and is replaced by the interface's default
            // qualifiers. This is why the bean and synthetic helpers pass Set.of() when they give
            // no qualifier.
            return qualifiers.isEmpty() ? InjectableBean.super.getQualifiers() : qualifiers;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        @Override
        public Class<?> getBeanClass() {
            // Every bean reports this provider as its bean class, whichever object it creates.
            return Default_ComponentsProvider.class;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // Runs the factory on every call; whether it runs once is up to the singleton context,
            // through get.
            return create.apply(creationalContext);
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // Goes through the container's active Singleton context, which calls create on first
            // access and returns the held instance on later lookups.
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }
    }
}
