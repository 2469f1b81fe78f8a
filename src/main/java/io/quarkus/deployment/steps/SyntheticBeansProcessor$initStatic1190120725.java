/*
 * Wraps two context values, proxykey59 and proxykey66, as functions with
 * ArcRecorder.createFunction and stores them under proxykey75 and proxykey76. It then registers
 * them by bean identifier through initStaticSupplierBeans, so both source keys must be in the
 * context before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ArcRecorder recorder = new ArcRecorder();
        // proxykey59 is cast to RuntimeValue and proxykey66 to Supplier, which picks the
        // createFunction overload for each.
        context.putValue("proxykey75", recorder.createFunction(
                (RuntimeValue<Object>) context.getValue("proxykey59")));
        context.putValue("proxykey76", recorder.createFunction(
                (Supplier<Object>) context.getValue("proxykey66")));

        // The values are read back under the keys just written, so the two putValue calls must
        // come first.
        Map<String, Object> staticSupplierBeans = new HashMap<>();
        staticSupplierBeans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024",
                context.getValue("proxykey75"));
        staticSupplierBeans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
                context.getValue("proxykey76"));

        recorder.initStaticSupplierBeans((Map) staticSupplierBeans);
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
