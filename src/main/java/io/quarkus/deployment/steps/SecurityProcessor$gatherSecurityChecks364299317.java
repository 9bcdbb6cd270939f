/*
 * Creates security checks for the four security interceptor classes and records which check guards
 * each interceptor method. Eight SecurityCheck objects are made, two each from rolesAllowed,
 * permitAll, authenticated and denyAll. Each is stored in the startup context under its own key,
 * alongside a builder stored under proxykey118. Each block then reads the builder and one check
 * back from the context and registers that check for either the constructor or
 * intercept(InvocationContext) of one interceptor. The builder and the checks must be stored
 * before the first addMethod, and create runs last.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SecurityCheckRecorder securityCheckRecorder_0 = new SecurityCheckRecorder();
        String[] array_1;
        {
            // Each rolesAllowed call gets its own one-element array, so the two role checks do not
            // share an array.
            array_1 = new String[1];
            array_1[0] = "";
        }

        SecurityCheck rolesAllowed_2 = securityCheckRecorder_0.rolesAllowed(array_1);
        context.putValue("proxykey109", rolesAllowed_2);

        String[] array_3;
        {
            array_3 = new String[1];
            array_3[0] = "";
        }

        SecurityCheck rolesAllowed_4 = securityCheckRecorder_0.rolesAllowed(array_3);
        context.putValue("proxykey110", rolesAllowed_4);

        // Checks of the same kind are created twice instead of being reused, so a constructor and
        // an intercept method never share a check instance.
        SecurityCheck permitAll_5 = securityCheckRecorder_0.permitAll();
        context.putValue("proxykey111", permitAll_5);

        SecurityCheck permitAll_6 = securityCheckRecorder_0.permitAll();
        context.putValue("proxykey112", permitAll_6);

        SecurityCheck authenticated_7 = securityCheckRecorder_0.authenticated();
        context.putValue("proxykey113", authenticated_7);

        SecurityCheck authenticated_8 = securityCheckRecorder_0.authenticated();
        context.putValue("proxykey114", authenticated_8);

        SecurityCheck denyAll_9 = securityCheckRecorder_0.denyAll();
        context.putValue("proxykey115", denyAll_9);

        SecurityCheck denyAll_10 = securityCheckRecorder_0.denyAll();
        context.putValue("proxykey116", denyAll_10);

        // Every block below reads the builder back through this key instead of using
        // newBuilder_11, so all eight registrations go to whatever builder is stored here.
        RuntimeValue newBuilder_11 = securityCheckRecorder_0.newBuilder();
        context.putValue("proxykey118", newBuilder_11);

        {
            String[] array_14;
            {
                // "<init>" is the JVM name for a constructor, and an empty parameter-type array
                // means the no-argument constructor.
                array_14 = new String[0];
            }

            RuntimeValue proxy_16 = (RuntimeValue) context.getValue("proxykey118");

            // proxykey115 holds the first denyAll check, so the DenyAllInterceptor constructor
            // gets that one and its intercept method gets the second (proxykey116).
            SecurityCheck proxy_17 = (SecurityCheck) context.getValue("proxykey115");

            securityCheckRecorder_0.addMethod(proxy_16, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                    "<init>", array_14, proxy_17);
        }

        {
            String[] array_19;
            {
                array_19 = new String[1];
                // Parameter types are given as fully qualified names, so this entry selects
                // intercept(javax.interceptor.InvocationContext).
                array_19[0] = "javax.interceptor.InvocationContext";
            }

            RuntimeValue proxy_21 = (RuntimeValue) context.getValue("proxykey118");

            SecurityCheck proxy_22 = (SecurityCheck) context.getValue("proxykey116");
            securityCheckRecorder_0.addMethod(proxy_21, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                    "intercept", array_19, proxy_22);
        }

        {
            String[] array_24;
            {
                array_24 = new String[0];
            }

            RuntimeValue proxy_26 = (RuntimeValue) context.getValue("proxykey118");

            // The AuthenticatedInterceptor pairs follow the same pattern with proxykey113 for the
            // constructor and proxykey114 for intercept.
            SecurityCheck proxy_27 = (SecurityCheck) context.getValue("proxykey113");

            securityCheckRecorder_0
                    .addMethod(proxy_26, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>",
                            array_24, proxy_27);
        }

        {
            String[] array_29;
            {
                array_29 = new String[1];
                array_29[0] = "javax.interceptor.InvocationContext";
            }

            RuntimeValue proxy_31 = (RuntimeValue) context.getValue("proxykey118");

            SecurityCheck proxy_32 = (SecurityCheck) context.getValue("proxykey114");
            securityCheckRecorder_0.addMethod(proxy_31,
                    "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", array_29, proxy_32);
        }

        {
            String[] array_34;
            {
                array_34 = new String[0];
            }

            RuntimeValue proxy_36 = (RuntimeValue) context.getValue("proxykey118");

            // The RolesAllowedInterceptor constructor gets the check from proxykey109, and
            // intercept gets the one from proxykey110.
            SecurityCheck proxy_37 = (SecurityCheck) context.getValue("proxykey109");

            securityCheckRecorder_0.addMethod(proxy_36,
                    "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>",
                    array_34, proxy_37);
        }

        {
            String[] array_39;
            {
                array_39 = new String[1];
                array_39[0] = "javax.interceptor.InvocationContext";
            }

            RuntimeValue proxy_41 = (RuntimeValue) context.getValue("proxykey118");

            SecurityCheck proxy_42 = (SecurityCheck) context.getValue("proxykey110");
            securityCheckRecorder_0.addMethod(proxy_41,
                    "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                    array_39, proxy_42);
        }

        {
            String[] array_44;
            {
                array_44 = new String[0];
            }

            RuntimeValue proxy_46 = (RuntimeValue) context.getValue("proxykey118");

            // The PermitAllInterceptor uses proxykey111 for the constructor and proxykey112 for
            // intercept.
            SecurityCheck proxy_47 = (SecurityCheck) context.getValue("proxykey111");

            securityCheckRecorder_0.addMethod(proxy_46, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                    "<init>", array_44, proxy_47);
        }

        {
            String[] array_49;
            {
                array_49 = new String[1];
                array_49[0] = "javax.interceptor.InvocationContext";
            }

            RuntimeValue proxy_51 = (RuntimeValue) context.getValue("proxykey118");

            SecurityCheck proxy_52 = (SecurityCheck) context.getValue("proxykey112");
            securityCheckRecorder_0.addMethod(proxy_51, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                    "intercept", array_49, proxy_52);
        }

        RuntimeValue proxy_54 = (RuntimeValue) context.getValue("proxykey118");
        // create gets the same builder that all eight addMethod calls used, and only after those
        // calls have run.
        securityCheckRecorder_0.create(proxy_54);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
