/*
 * Registers ArC supplier beans for static init. It wraps the runtime value under proxykey65 into a
 * supplier stored as proxykey272, collects four context values into a map keyed by bean
 * identifier, and passes the map to ArcRecorder.initStaticSupplierBeans. The StartupContext is the
 * only shared state, so earlier tasks must have filled each key read here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, Object[] array$) {
        ArcRecorder arcRecorder = new ArcRecorder();

        // This put must come before m3 is read, because proxykey272 exists only once this supplier
        // is stored.
        startupContext.putValue("proxykey272", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey65")));

        Map suppliers = new HashMap();

        Object m0 = startupContext.getValue("proxykey102");
        suppliers
                .put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", m0);

        Object m1 = startupContext.getValue("proxykey62");
        suppliers
                .put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", m1);

        Object m2 = startupContext.getValue("proxykey70");
        suppliers
                .put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", m2);

        Object m3 = startupContext.getValue("proxykey272");
        suppliers
                .put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", m3);

        // All four entries are handed over together, so every put must precede this call.
        arcRecorder.initStaticSupplierBeans(suppliers);
    }

    /**
     * Empty on each call; deploy_0 ignores array$.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
