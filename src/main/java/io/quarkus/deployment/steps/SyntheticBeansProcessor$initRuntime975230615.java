/*
 * Registers ArC supplier beans for runtime init. It wraps four runtime values from the shared
 * StartupContext into suppliers, stores them back under new keys, then collects thirteen context
 * values into a map keyed by bean identifier and passes that map to
 * ArcRecorder.initRuntimeSupplierBeans. The StartupContext is the only shared state, and every key
 * read here has to have been stored by an earlier task. For instance, proxykey50, proxykey71 and
 * proxykey72 are put by the Vert.x core build task, so that task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext startupContext, Object[] array$) {
        ArcRecorder arcRecorder = new ArcRecorder();

        // Each new supplier is stored before the map is built because it is read back below
        // (proxykey270 as m9, 273 as m3, 274 as m7, 275 as m0). The cast throws ClassCastException
        // if the stored value is not a RuntimeValue.
        startupContext.putValue("proxykey270", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey68")));
        startupContext.putValue("proxykey273", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey93")));
        startupContext.putValue("proxykey274", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey94")));
        startupContext.putValue("proxykey275", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey268")));

        // Raw HashMap keyed by bean identifier strings. A duplicate key would silently replace the
        // earlier entry.
        Map suppliers = new HashMap();

        Object m0 = startupContext.getValue("proxykey275");
        suppliers.put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c", m0);

        Object m1 = startupContext.getValue("proxykey50");
        suppliers.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", m1);

        Object m2 = startupContext.getValue("proxykey30");
        suppliers
                .put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", m2);

        Object m3 = startupContext.getValue("proxykey273");
        suppliers.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", m3);

        // Unlike the other entries, this one uses the context's raw command-line arguments
        // directly rather than a proxy key or a created supplier.
        Object m4 = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        suppliers.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", m4);

        Object m5 = startupContext.getValue("proxykey71");
        suppliers.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                m5);

        Object m6 = startupContext.getValue("proxykey72");
        suppliers.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                m6);

        Object m7 = startupContext.getValue("proxykey274");
        suppliers.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", m7);

        Object m8 = startupContext.getValue("proxykey104");
        suppliers
                .put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", m8);

        Object m9 = startupContext.getValue("proxykey270");
        suppliers
                .put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c", m9);

        Object m10 = startupContext.getValue("proxykey82");
        suppliers.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", m10);

        Object m11 = startupContext.getValue("proxykey58");
        suppliers
                .put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", m11);

        Object m12 = startupContext.getValue("proxykey77");
        suppliers
                .put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", m12);

        // Runs only after all thirteen puts, so the recorder receives the complete map in a single
        // call.
        arcRecorder.initRuntimeSupplierBeans(suppliers);
    }

    /**
     * Returns a new empty array on each call, and deploy_0 never reads array$.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
