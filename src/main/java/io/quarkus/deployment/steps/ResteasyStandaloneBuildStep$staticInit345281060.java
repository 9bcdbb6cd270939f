/*
 * Assembles a RESTEasy deployment description during static initialization and passes it to the
 * standalone recorder together with the path "/api/v1". The deployment names resource classes and
 * provider classes as strings. It turns off built-in provider registration, security and the async
 * job service, and gives every other collection a fresh empty instance. The finished deployment
 * goes only to the recorder's staticInit, and this task puts nothing into the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        // Unlike the boot task, this RuntimeValue wraps no configuration object, because this step
        // reads no HTTP configuration.
        RuntimeValue runtimeValue = new RuntimeValue();

        ResteasyStandaloneRecorder resteasyStandaloneRecorder_0 = new ResteasyStandaloneRecorder(runtimeValue);
        QuarkusResteasyDeployment quarkusResteasyDeployment_2;
        {
            quarkusResteasyDeployment_2 = new QuarkusResteasyDeployment();

            // Each empty map or list set in this block is a new instance, so the deployment shares
            // no collection with any other object.
            quarkusResteasyDeployment_2.setLanguageExtensions(new HashMap<>());

            quarkusResteasyDeployment_2.setConstructedDefaultContextObjects(new HashMap<>());

            quarkusResteasyDeployment_2.setResourceClasses(new ArrayList<>());

            quarkusResteasyDeployment_2.setWiderRequestMatching(false);

            quarkusResteasyDeployment_2.setDefaultContextObjects(new HashMap<>());

            quarkusResteasyDeployment_2.setDeploymentSensitiveFactoryEnabled(false);

            // With built-in registration off, RESTEasy's own providers, such as StringTextStar and
            // ByteArrayProvider, reach the deployment only by being named in the provider list
            // below.
            quarkusResteasyDeployment_2.setRegisterBuiltin(false);

            quarkusResteasyDeployment_2.setResourceFactories(new ArrayList<>());

            quarkusResteasyDeployment_2.setUseContainerFormParams(false);

            List list_3;
            {
                // The initial capacity of 6 matches the six names added, so the list never has to
                // grow.
                list_3 = new ArrayList(6);
                list_3.add("org.galrarel.services.rest.RestRefLogResource");
                list_3.add("org.galrarel.services.rest.RestNamespaceResource");
                list_3.add("org.galrarel.services.rest.RestDiffResource");
                list_3.add("org.galrarel.services.rest.RestTreeResource");
                list_3.add("org.galrarel.services.rest.RestContentResource");
                list_3.add("org.galrarel.services.rest.RestConfigResource");
            }
            // Resource classes are given by name, so the compiler does not catch a misspelled or
            // renamed class; a mismatch can only show up when the names are resolved at startup.
            quarkusResteasyDeployment_2.setScannedResourceClasses(list_3);

            quarkusResteasyDeployment_2.setActualResourceClasses(new ArrayList<>());

            quarkusResteasyDeployment_2.setJndiResources(new ArrayList<>());

            // The job-service values (100 results, 100 threads, base path /asynch/jobs, max wait
            // 300000) are stored next to setAsyncJobServiceEnabled(false), which turns the service
            // off for this deployment.
            quarkusResteasyDeployment_2.setAsyncJobServiceMaxJobResults(100);

            quarkusResteasyDeployment_2.setAsyncJobServiceThreadPoolSize(100);

            quarkusResteasyDeployment_2.setScannedResourceClassesWithBuilder(new HashMap<>());

            quarkusResteasyDeployment_2.setAsyncJobServiceBasePath("/asynch/jobs");

            quarkusResteasyDeployment_2.setAsyncJobServiceEnabled(false);

            quarkusResteasyDeployment_2.setAddCharset(true);

            List list_7;
            {
                // The capacity of 49 matches the 49 names added. The list mixes RESTEasy and
                // Quarkus providers, filters, interceptors and features with the application's
                // exception mappers and parameter converter providers, and the recorder receives
                // it in this insertion order.
                list_7 = new ArrayList(49);
                list_7.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
                list_7.add("org.galrarel.services.rest.ConstraintViolationExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
                list_7.add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature");
                list_7.add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature");
                list_7.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
                list_7.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
                list_7.add("org.galrarel.services.rest.ValidationExceptionMapper");
                list_7.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
                list_7.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
                list_7.add("org.jboss.resteasy.plugins.providers.StringTextStar");
                list_7.add("org.galrarel.services.rest.NessieJaxRsJsonMappingExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
                list_7.add("org.galrarel.services.rest.NessieJaxRsJsonParseExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
                list_7.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
                list_7.add("org.galrarel.services.rest.ContentKeyParamConverterProvider");
                list_7.add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
                list_7.add("org.galrarel.services.rest.NamespaceParamConverterProvider");
                list_7.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
                list_7.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
                list_7.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
                list_7.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
                list_7.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
                list_7.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
                list_7.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
                list_7.add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
                list_7.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
                list_7.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
                list_7.add("org.jboss.resteasy.plugins.providers.FileProvider");
                list_7.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
                list_7.add("org.galrarel.services.rest.NessieExceptionMapper");
                list_7.add(
                        "org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
                list_7.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
                list_7.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
                list_7.add("org.galrarel.services.rest.InstantParamConverterProvider");
                list_7.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
                list_7.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
                list_7.add("org.galrarel.services.rest.ReferenceTypeParamConverterProvider");
                list_7.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
                list_7.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
                list_7.add("org.galrarel.server.rest.ResteasyExceptionMapper");
                list_7.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
                list_7.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
            }
            // Because built-in registration is off, removing a name from this list removes that
            // provider from what the deployment is told about.
            quarkusResteasyDeployment_2.setProviderClasses(list_7);

            // The injector factory is also given as a class name string rather than a class
            // reference, so it too is checked only when it is resolved.
            quarkusResteasyDeployment_2
                    .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");

            quarkusResteasyDeployment_2.setResources(new ArrayList<>());

            quarkusResteasyDeployment_2.setAsyncJobServiceMaxWait(300000L);

            quarkusResteasyDeployment_2.setMediaTypeMappings(new HashMap<>());

            quarkusResteasyDeployment_2.setJndiComponentResources(new ArrayList<>());

            quarkusResteasyDeployment_2.setUnwrappedExceptions(new ArrayList<>());

            quarkusResteasyDeployment_2.setScannedProviderClasses(new ArrayList<>());

            quarkusResteasyDeployment_2.setActualProviderClasses(new ArrayList<>());

            quarkusResteasyDeployment_2.setScannedJndiComponentResources(new ArrayList<>());

            quarkusResteasyDeployment_2.setSecurityEnabled(false);

            // Properties go into a TreeMap, unlike the HashMaps above, so they iterate in key
            // order.
            quarkusResteasyDeployment_2.setProperties(new TreeMap<>());

            quarkusResteasyDeployment_2.setProviders(new ArrayList<>());

        }
        // Every setter has to run before this call, because the recorder receives the deployment
        // object only at this point.
        resteasyStandaloneRecorder_0.staticInit(quarkusResteasyDeployment_2, "/api/v1");

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
