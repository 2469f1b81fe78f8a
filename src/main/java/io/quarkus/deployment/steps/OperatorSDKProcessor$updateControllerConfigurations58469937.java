/*
 * Builds the complete controller configuration for the DebeziumServer custom resource at startup,
 * hands it to ConfigurationServiceRecorder, and stores the configuration service supplier it
 * returns in the StartupContext under "proxykey73". deploy records the step name and runs deploy_0
 * with an empty argument array. deploy_0 first assembles a Version, one RBAC PolicyRule and ten
 * dependent-resource specs wired into a managed workflow. It then builds the
 * QuarkusControllerConfiguration and the CRD generation info, and passes them to the recorder
 * together with the runtime and build-time operator configuration from Config. Every dependent
 * config and the controller share one namespace set, and any failure, including a class that
 * Class.forName cannot find, is rethrown unchecked.
 */
package io.quarkus.deployment.steps;

import io.debezium.operator.core.dependent.conditions.ApiEnabled;
import io.debezium.operator.core.dependent.conditions.CreatePvc;
import io.debezium.operator.core.dependent.conditions.CreateServiceAccount;
import io.debezium.operator.core.dependent.conditions.DeploymentReady;
import io.debezium.operator.core.dependent.conditions.JmxEnabled;
import io.debezium.operator.core.dependent.conditions.JmxExporterEnabled;
import io.debezium.operator.core.dependent.conditions.OffsetConfigMapRequired;
import io.debezium.operator.core.dependent.conditions.PvcReady;
import io.debezium.operator.core.dependent.conditions.ServiceAccountReady;
import io.debezium.operator.core.dependent.discriminators.ApiServiceDiscriminator;
import io.debezium.operator.core.dependent.discriminators.JmxExporterServiceDiscriminator;
import io.debezium.operator.core.dependent.discriminators.JmxServiceDiscriminator;
import io.debezium.operator.core.dependent.discriminators.OffsetsConfigMapDiscriminator;
import io.debezium.operator.core.dependent.discriminators.ServerConfigMapDiscriminator;
import io.fabric8.kubernetes.api.model.rbac.PolicyRule;
import io.fabric8.kubernetes.model.Scope;
import io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.CRDGenerationInfo;
import io.quarkiverse.operatorsdk.runtime.CRDInfo;
import io.quarkiverse.operatorsdk.runtime.ConfigurationServiceRecorder;
import io.quarkiverse.operatorsdk.runtime.DependentResourceSpecMetadata;
import io.quarkiverse.operatorsdk.runtime.QuarkusControllerConfiguration;
import io.quarkiverse.operatorsdk.runtime.QuarkusControllerConfiguration.PassthroughResourceEventFilter;
import io.quarkiverse.operatorsdk.runtime.QuarkusKubernetesDependentResourceConfig;
import io.quarkiverse.operatorsdk.runtime.QuarkusManagedWorkflow;
import io.quarkiverse.operatorsdk.runtime.ResourceInfo;
import io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.Version;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The updateControllerConfigurations task
 */
public class OperatorSDKProcessor$updateControllerConfigurations58469937 implements StartupTask {
    /**
     * Sets the current build step name on the context first, then runs the body with the array
     * from $quarkus$createArray.
     */
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OperatorSDKProcessor.updateControllerConfigurations");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        // The try block covers the whole body so that checked exceptions, chiefly
        // ClassNotFoundException from the Class.forName calls, can leave this method through
        // rethrow$ without being declared.
        try {

            // A new recorder instance is made here but is only called once, at the very end, after
            // every argument it needs has been built.
            ConfigurationServiceRecorder recorderInstance = new ConfigurationServiceRecorder();
            String sdkVersion = "6.7.1";

            // Both Date values are built from epoch milliseconds.
            Date sdkBuildTime = new Date(1716412636000L);
            Date buildTime = new Date(1715934156000L);

            String commit = "37ad093";
            String sdkCommit = "c259e4c";
            String branch = "main";
            // The constructor order interleaves operator and SDK values (commit, buildTime,
            // sdkVersion, sdkCommit, branch, sdkBuildTime). commit and sdkCommit are both Strings,
            // so swapping them would still compile.
            Version version = new Version(commit, buildTime, sdkVersion, sdkCommit, branch, sdkBuildTime);
            // Raw map from controller name to its configuration; it receives exactly one entry,
            // under "debeziumserver", further down.
            Map configurations = new HashMap();
            // Builds the one RBAC rule handed to the controller configuration: the verbs get, list
            // and watch on "secrets". The empty resource-name list, the empty non-resource-URL
            // list and the empty additional-properties map are all set explicitly, so none of
            // these fields is left null.
            List<PolicyRule> policyRules = new ArrayList<PolicyRule>(1);
            PolicyRule policyRule = new PolicyRule();
            List<String> resourceNames = new ArrayList<String>();
            policyRule.setResourceNames(resourceNames);
            List<String> resources = new ArrayList<String>(1);
            resources.add("secrets");
            policyRule.setResources(resources);
            List<String> verbs = new ArrayList<String>(3);
            verbs.add("get");
            verbs.add("list");
            verbs.add("watch");
            policyRule.setVerbs(verbs);
            Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();
            policyRule.setAdditionalProperties(additionalProperties);
            List<String> apiGroups = new ArrayList<String>(1);
            apiGroups.add("");
            policyRule.setApiGroups(apiGroups);
            List<String> nonResourceUrls = new ArrayList<String>();
            policyRule.setNonResourceURLs(nonResourceUrls);
            policyRules.add(policyRule);
            // Sized for the ten specs added below. Its order is the order of the add calls: role,
            // offsets-config, service-account, pvc, config, role-binding, deployment, api-service,
            // jmx-exporter-service, jmx-service.
            List dependentSpecs = new ArrayList(
                    10);
            // This single set instance is passed to every dependent config and to the controller
            // configuration, so a change to it would affect all of them at once. Its only entry is
            // the Java Operator SDK marker for the operator's current namespace.
            Set<String> namespaces = new HashSet<String>();
            namespaces.add("JOSDK_WATCH_CURRENT");
            // The dependent configs below differ only in the fifth argument, the discriminator. It
            // is null here and is set only for the two ConfigMap dependents and the three Service
            // dependents, the resource types that occur more than once in this workflow.
            QuarkusKubernetesDependentResourceConfig roleConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, null, null,
                    null, null, null, null);
            // Loads and initializes the dependent class through the thread context class loader.
            // If the class is missing, the ClassNotFoundException reaches the catch block and is
            // rethrown.
            Class<?> roleClass = Class.forName("io.debezium.operator.core.dependent.RoleDependent", true,
                    Thread.currentThread().getContextClassLoader());
            // An empty dependsOn set makes this spec a root of the workflow, with no other
            // dependent ordered before it.
            Set<String> roleDependsOn = Collections.emptySet();
            // Positional arguments: class, config, workflow name, dependsOn, then two condition
            // slots, three more slots, and the Kubernetes resource type name last. Only the
            // deployment fills the fifth slot. The sixth slot holds the gating condition for
            // offsets-config, service-account, pvc, role-binding, deployment and all three
            // Services.
            DependentResourceSpecMetadata roleSpec = new DependentResourceSpecMetadata(
                    roleClass, roleConfig, "role", roleDependsOn, null,
                    null, null, null, null,
                    "io.fabric8.kubernetes.api.model.rbac.Role");
            dependentSpecs.add(roleSpec);
            // Both this dependent and the "config" dependent produce a ConfigMap. The
            // discriminator is what keeps them apart, and OffsetConfigMapRequired gates only this
            // one.
            OffsetConfigMapRequired offsetConfigMapRequired = new OffsetConfigMapRequired();
            OffsetsConfigMapDiscriminator offsetsDiscriminator = new OffsetsConfigMapDiscriminator();
            QuarkusKubernetesDependentResourceConfig offsetsConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, offsetsDiscriminator,
                    null, null, null, null, null);
            Class<?> offsetsClass = Class.forName("io.debezium.operator.core.dependent.OffsetsConfigMapDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set<String> offsetsDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata offsetsSpec = new DependentResourceSpecMetadata(
                    offsetsClass, offsetsConfig, "offsets-config", offsetsDependsOn, null,
                    offsetConfigMapRequired, null, null, null,
                    "io.fabric8.kubernetes.api.model.ConfigMap");
            dependentSpecs.add(offsetsSpec);
            // Like pvc below, this is a root dependent whose only extra setting is a condition
            // object in the sixth slot.
            CreateServiceAccount createServiceAccount = new CreateServiceAccount();
            QuarkusKubernetesDependentResourceConfig serviceAccountConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, null, null,
                    null, null, null, null);
            Class<?> serviceAccountClass = Class.forName("io.debezium.operator.core.dependent.ServiceAccountDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set<String> serviceAccountDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata serviceAccountSpec = new DependentResourceSpecMetadata(
                    serviceAccountClass, serviceAccountConfig, "service-account", serviceAccountDependsOn, null,
                    createServiceAccount, null, null, null,
                    "io.fabric8.kubernetes.api.model.ServiceAccount");
            dependentSpecs.add(serviceAccountSpec);
            CreatePvc createPvc = new CreatePvc();
            QuarkusKubernetesDependentResourceConfig pvcConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, null, null,
                    null, null, null, null);
            Class<?> pvcClass = Class.forName("io.debezium.operator.core.dependent.PvcDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set<String> pvcDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata pvcSpec = new DependentResourceSpecMetadata(
                    pvcClass, pvcConfig, "pvc", pvcDependsOn, null,
                    createPvc, null, null, null,
                    "io.fabric8.kubernetes.api.model.PersistentVolumeClaim");
            dependentSpecs.add(pvcSpec);
            // The second ConfigMap dependent has a discriminator but no condition, so it is always
            // part of the workflow.
            ServerConfigMapDiscriminator serverConfigMapDiscriminator = new ServerConfigMapDiscriminator();
            QuarkusKubernetesDependentResourceConfig configMapConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, serverConfigMapDiscriminator,
                    null, null, null, null, null);
            Class<?> configMapClass = Class.forName("io.debezium.operator.core.dependent.ConfigMapDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set<String> configMapDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata configMapSpec = new DependentResourceSpecMetadata(
                    configMapClass, configMapConfig, "config", configMapDependsOn, null,
                    null, null, null, null,
                    "io.fabric8.kubernetes.api.model.ConfigMap");
            dependentSpecs.add(configMapSpec);
            // dependsOn refers to other dependents by workflow name, so "role" must match the name
            // given to roleSpec exactly. The LinkedHashSet keeps the names in insertion order.
            // ServiceAccountReady is passed as a condition, not as a dependsOn edge to
            // service-account.
            ServiceAccountReady serviceAccountReady = new ServiceAccountReady();
            Set<String> roleBindingDependsOn = new LinkedHashSet<String>();
            roleBindingDependsOn.add("role");
            QuarkusKubernetesDependentResourceConfig roleBindingConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, null, null,
                    null, null, null, null);
            Class<?> roleBindingClass = Class.forName("io.debezium.operator.core.dependent.RoleBindingDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata roleBindingSpec = new DependentResourceSpecMetadata(
                    roleBindingClass, roleBindingConfig, "role-binding", roleBindingDependsOn, null,
                    serviceAccountReady, null, null, null,
                    "io.fabric8.kubernetes.api.model.rbac.RoleBinding");
            dependentSpecs.add(roleBindingSpec);
            PvcReady pvcReady = new PvcReady();
            // The deployment is ordered after "role-binding" and "config", and transitively after
            // "role". The pvc dependent is linked only through the PvcReady condition in the sixth
            // slot, with DeploymentReady in the fifth.
            Set<String> deploymentDependsOn = new LinkedHashSet<String>();
            deploymentDependsOn.add("role-binding");
            deploymentDependsOn.add("config");
            QuarkusKubernetesDependentResourceConfig deploymentConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, null, null,
                    null, null, null, null);
            DeploymentReady deploymentReady = new DeploymentReady();
            Class<?> deploymentClass = Class.forName("io.debezium.operator.core.dependent.DeploymentDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata deploymentSpec = new DependentResourceSpecMetadata(
                    deploymentClass, deploymentConfig,
                    "deployment", deploymentDependsOn,
                    deploymentReady, pvcReady, null, null, null,
                    "io.fabric8.kubernetes.api.model.apps.Deployment");
            dependentSpecs.add(deploymentSpec);
            // Each of the three Service dependents depends only on "deployment" and has its own
            // enabling condition and its own discriminator, because all three share the Service
            // type.
            ApiEnabled apiEnabled = new ApiEnabled();
            Set<String> apiServiceDependsOn = new LinkedHashSet<String>();
            apiServiceDependsOn.add("deployment");
            ApiServiceDiscriminator apiServiceDiscriminator = new ApiServiceDiscriminator();
            QuarkusKubernetesDependentResourceConfig apiServiceConfig = new QuarkusKubernetesDependentResourceConfig(namespaces, null,
                    false, true, apiServiceDiscriminator,
                    null, null, null, null, null);
            Class<?> apiServiceClass = Class.forName("io.debezium.operator.core.dependent.ApiServiceDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata apiServiceSpec = new DependentResourceSpecMetadata(
                    apiServiceClass, apiServiceConfig,
                    "api-service", apiServiceDependsOn, null,
                    apiEnabled, null, null, null,
                    "io.fabric8.kubernetes.api.model.Service");
            dependentSpecs.add(apiServiceSpec);
            JmxExporterEnabled jmxExporterEnabled = new JmxExporterEnabled();
            Set<String> jmxExporterServiceDependsOn = new LinkedHashSet<String>();
            jmxExporterServiceDependsOn.add("deployment");
            JmxExporterServiceDiscriminator jmxExporterServiceDiscriminator = new JmxExporterServiceDiscriminator();
            QuarkusKubernetesDependentResourceConfig jmxExporterServiceConfig = new QuarkusKubernetesDependentResourceConfig(namespaces,
                    null, false, true, jmxExporterServiceDiscriminator, null, null, null,
                    null, null);
            Class<?> jmxExporterServiceClass = Class.forName("io.debezium.operator.core.dependent.JmxExporterServiceDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata jmxExporterServiceSpec = new DependentResourceSpecMetadata(
                    jmxExporterServiceClass, jmxExporterServiceConfig,
                    "jmx-exporter-service", jmxExporterServiceDependsOn, null,
                    jmxExporterEnabled, null, null, null,
                    "io.fabric8.kubernetes.api.model.Service");
            dependentSpecs.add(jmxExporterServiceSpec);
            JmxEnabled jmxEnabled = new JmxEnabled();
            Set<String> jmxServiceDependsOn = new LinkedHashSet<String>();
            jmxServiceDependsOn.add("deployment");
            JmxServiceDiscriminator jmxServiceDiscriminator = new JmxServiceDiscriminator();
            QuarkusKubernetesDependentResourceConfig jmxServiceConfig = new QuarkusKubernetesDependentResourceConfig(namespaces,
                    null, false, true, jmxServiceDiscriminator, null, null, null,
                    null, null);
            Class<?> jmxServiceClass = Class.forName("io.debezium.operator.core.dependent.JmxServiceDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata jmxServiceSpec = new DependentResourceSpecMetadata(
                    jmxServiceClass, jmxServiceConfig,
                    "jmx-service", jmxServiceDependsOn, null,
                    jmxEnabled, null, null, null,
                    "io.fabric8.kubernetes.api.model.Service");
            dependentSpecs.add(jmxServiceSpec);
            // The workflow takes the list in its add order. The dependency graph comes from the
            // dependsOn name sets inside each spec.
            QuarkusManagedWorkflow workflow = new QuarkusManagedWorkflow(dependentSpecs, false);
            PassthroughResourceEventFilter eventFilter = new PassthroughResourceEventFilter();
            // Keyed by each dependent's fully qualified class name, not by its workflow name such
            // as "role". All ten specs are entered, and as a HashMap it keeps no order.
            Map dependentsByName = new HashMap();
            dependentsByName.put("io.debezium.operator.core.dependent.ConfigMapDependent", configMapSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.RoleBindingDependent", roleBindingSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.ApiServiceDependent", apiServiceSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.DeploymentDependent", deploymentSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.JmxServiceDependent", jmxServiceSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.PvcDependent", pvcSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.JmxExporterServiceDependent",
                    jmxExporterServiceSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.ServiceAccountDependent", serviceAccountSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.RoleDependent", roleSpec);
            dependentsByName.put("io.debezium.operator.core.dependent.OffsetsConfigMapDependent", offsetsSpec);
            // The primary resource class is loaded in the same way as the dependents. The name,
            // CRD name and version strings that follow must agree with the ResourceInfo and CRD
            // entries built further down.
            Class<?> resourceClass = Class.forName("io.debezium.operator.api.model.DebeziumServer", true,
                    Thread.currentThread().getContextClassLoader());
            String name = "debeziumserver";
            String resourceTypeName = "debeziumservers.debezium.io";
            String resourceVersion = "v1alpha1";
            // Parsed as an ISO-8601 duration: "PT10H" is ten hours.
            Duration maxReconciliationInterval = Duration.parse("PT10H");
            Class<?> retryClass = Class.forName("io.javaoperatorsdk.operator.processing.retry.GenericRetry", true,
                    Thread.currentThread().getContextClassLoader());
            // A nested class must be loaded by its binary name with '$', as here; a dotted name
            // would fail with ClassNotFoundException.
            Class<?> rateLimiterClass = Class
                    .forName("io.quarkiverse.operatorsdk.runtime.QuarkusControllerConfiguration$DefaultRateLimiter", true,
                            Thread.currentThread().getContextClassLoader());
            List additionalRoleRefs = Collections.emptyList();
            // Long positional constructor, so order matters more than the many nulls suggest. The
            // finalizer name is the resource type name plus "/finalizer", and the same namespace
            // set, event filter, workflow, dependentsByName and policy rules built above are all
            // passed in.
            QuarkusControllerConfiguration controllerConfiguration = new QuarkusControllerConfiguration(
                    "io.debezium.operator.core.DebeziumServerReconciler", name, resourceTypeName, resourceVersion, true,
                    resourceClass, null,
                    namespaces, true, "debeziumservers.debezium.io/finalizer", null, true,
                    eventFilter, maxReconciliationInterval, null, null, null,
                    retryClass, null, rateLimiterClass,
                    null, dependentsByName, workflow, policyRules, additionalRoleRefs, "debeziumserver", null);
            // After construction, the same ten spec objects are appended to the configuration's
            // own dependent-resource list, in the dependentsByName order rather than the workflow
            // order.
            List dependentResources = controllerConfiguration
                    .getDependentResources();
            dependentResources.add(configMapSpec);
            dependentResources.add(roleBindingSpec);
            dependentResources.add(apiServiceSpec);
            dependentResources.add(deploymentSpec);
            dependentResources.add(jmxServiceSpec);
            dependentResources.add(pvcSpec);
            dependentResources.add(jmxExporterServiceSpec);
            dependentResources.add(serviceAccountSpec);
            dependentResources.add(roleSpec);
            dependentResources.add(offsetsSpec);
            // Stored under the same key as the controller name passed above.
            configurations.put("debeziumserver", controllerConfiguration);
            // Two levels of versioning: the outer map is keyed by CRD name, the inner one by CRD
            // spec version ("v1"), while resourceInfos is keyed by the resource's API version
            // ("v1alpha1").
            Map<String, Map<String, CRDInfo>> crds = new LinkedHashMap<String, Map<String, CRDInfo>>();
            Map<String, CRDInfo> crdVersions = new HashMap<String, CRDInfo>();
            Map<String, ResourceInfo> resourceInfos = new HashMap<String, ResourceInfo>();
            // An empty array, not null, is passed when the resource has no short names.
            String[] shortNames = new String[0];
            Scope scope = Scope.NAMESPACED;
            // The plural and group combine into the CRD name: "debeziumservers" + "." +
            // "debezium.io" gives "debeziumservers.debezium.io", which matches resourceTypeName
            // above and the key used in crds below.
            ResourceInfo resourceInfo = new ResourceInfo("debezium.io", "v1alpha1", "DebeziumServer",
                    "debeziumserver", "debeziumservers", shortNames, true,
                    true, scope, "io.debezium.operator.api.model.DebeziumServer",
                    true, "debeziumservers.debezium.io", "debeziumserver");
            resourceInfos.put("v1alpha1", resourceInfo);
            // Plain class-name strings with no class loading, held in a HashSet, so their order is
            // not kept.
            Set<String> dependentClassNames = new HashSet<String>();
            dependentClassNames.add("io.debezium.operator.api.model.ConfigProperties");
            dependentClassNames.add("io.debezium.operator.api.model.source.Source");
            dependentClassNames.add("io.debezium.operator.api.model.DebeziumServer");
            dependentClassNames.add("io.debezium.operator.api.model.Format");
            dependentClassNames.add("io.debezium.operator.api.model.DebeziumServerSpec");
            dependentClassNames.add("io.debezium.operator.api.model.status.Condition");
            dependentClassNames.add("io.debezium.operator.api.model.Predicate");
            dependentClassNames.add("io.debezium.operator.api.model.status.DebeziumServerStatus");
            dependentClassNames.add("io.debezium.operator.api.config.ConfigMapping");
            dependentClassNames.add("io.debezium.operator.api.model.Sink");
            dependentClassNames.add("io.fabric8.kubernetes.api.model.HasMetadata");
            dependentClassNames.add("io.debezium.operator.api.model.Quarkus");
            dependentClassNames.add("io.debezium.operator.api.model.runtime.Runtime");
            dependentClassNames.add("io.fabric8.kubernetes.api.model.Namespaced");
            dependentClassNames.add("io.debezium.operator.api.config.ConfigMappable");
            dependentClassNames.add("io.debezium.operator.api.model.Transformation");
            dependentClassNames.add("io.fabric8.kubernetes.api.model.ObjectMeta");
            dependentClassNames.add("io.fabric8.kubernetes.model.annotation.Group");
            dependentClassNames.add("io.quarkiverse.operatorsdk.annotations.CSVMetadata");
            dependentClassNames.add("io.fabric8.kubernetes.model.annotation.Version");
            dependentClassNames.add("io.fabric8.kubernetes.client.CustomResource");
            // The third argument is the file-system path of the generated CRD YAML for this CRD
            // name and spec version.
            CRDInfo crdInfo = new CRDInfo("debeziumservers.debezium.io", "v1",
                    "/home/cloud-user/workspace/release/release-debezium-upstream/operator/target/checkout/debezium-operator-core/target/kubernetes/debeziumservers.debezium.io-v1.yml",
                    dependentClassNames, resourceInfos);
            crdVersions.put("v1", crdInfo);
            crds.put("debeziumservers.debezium.io", crdVersions);
            // Lists the single CRD name, the same key used in crds.
            Set<String> generatedCrdNames = new HashSet<String>();
            generatedCrdNames.add("debeziumservers.debezium.io");
            CRDGenerationInfo crdGenerationInfo = new CRDGenerationInfo(false, false, crds, generatedCrdNames);
            // Both configuration objects are read from static fields on Config when this task
            // runs.
            RunTimeOperatorConfiguration runTimeConfiguration = Config.RunTimeOperatorConfiguration;
            BuildTimeOperatorConfiguration buildTimeConfiguration = Config.BuildTimeOperatorConfiguration;
            // The recorder combines the version, controller configurations, CRD info and both
            // operator configurations into one supplier object. Later startup tasks retrieve it
            // with getValue using the exact key "proxykey73".
            Object supplier = recorderInstance.configurationServiceSupplier(version, configurations, crdGenerationInfo,
                    runTimeConfiguration, buildTimeConfiguration);
            context.putValue("proxykey73", supplier);

        } catch (Throwable thrown) {
            // rethrow$ never returns normally; the throw in front only satisfies the compiler that
            // this branch ends.
            throw rethrow$(thrown);
        }
    }

    /**
     * A new empty array is returned on each call; deploy passes it as args.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged and unwrapped,
     * checked or not, without a throws clause on the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
