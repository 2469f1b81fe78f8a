/*
 * Holds the configuration roots as public static fields that other code reads directly. For
 * example, ApplicationImpl passes LogConfig, LogBuildTimeConfig and ConsoleRuntimeConfig to the
 * logging setup. All work happens during class initialisation, triggered by the first such read;
 * the class has no instances or methods.
 */
package io.quarkus.runtime.generated;

import io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * The run-time configuration that the start-up steps read. Loading this class builds the Quarkus
 * run-time configuration (application.properties, environment, system properties), installs it
 * as the current one, and fills each configuration root from it with its defaults.
 */
public class Config {

    static {
        // Static initialisers run in textual order, so this block installs the configuration
        // before any field below is filled. Moving it under the fields would make them read from a
        // configuration other than this one. VertxConfiguration is registered as a mapping under
        // "quarkus.vertx", which is why it has no field here.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withMapping(VertxConfiguration.class, "quarkus.vertx")
                .build());
    }

    /**
     * Each root is filled once, during class initialisation. Changing properties afterwards does
     * not reach these final fields.
     */
    public static final ThreadPoolConfig ThreadPoolConfig = ConfigInstantiator.handleObject(
            io.quarkus.runtime.ThreadPoolConfig::new);
    public static final ShutdownConfig ShutdownConfig = ConfigInstantiator.handleObject(
            io.quarkus.runtime.shutdown.ShutdownConfig::new);
    public static final RunTimeOperatorConfiguration RunTimeOperatorConfiguration = ConfigInstantiator.handleObject(
            io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration::new);
    public static final BuildTimeOperatorConfiguration BuildTimeOperatorConfiguration = ConfigInstantiator.handleObject(
            io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration::new);
    public static final LogConfig LogConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.logging.LogConfig::new);
    public static final LogBuildTimeConfig LogBuildTimeConfig = ConfigInstantiator.handleObject(
            io.quarkus.runtime.logging.LogBuildTimeConfig::new);
    public static final ConsoleRuntimeConfig ConsoleRuntimeConfig = ConfigInstantiator.handleObject(
            io.quarkus.runtime.console.ConsoleRuntimeConfig::new);
}
