/*
 * Builds a security context for each user given, running it through the application-id populator
 * and the factory's default populator, and prints each user's sorted role names. It then populates
 * the first user again and compares by identity to tell whether the cache answered. Next it asks
 * the cache MBean for its entry count and for the first user's entry through the platform MBean
 * server. Last, it marshals the first context to XML with JAXB. The cache is started and the MBean
 * exported before any population or JMX call.
 */
package com.hp.sw.bto.security.example;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextCacheJMX;
import com.hp.sw.bto.security.context.SecurityContextCacheListener;
import com.hp.sw.bto.security.context.SecurityContextPopulator;
import com.hp.sw.bto.security.context.builders.SecurityContextBuilder;
import com.hp.sw.bto.security.context.populator.ApplicationIDSecurityContextPopulator;
import com.hp.sw.bto.security.context.populator.BasicSecurityContextPopulator;
import com.hp.sw.bto.security.context.populator.DefaultPopulatorFactory;
import com.hp.sw.bto.security.domain.BSFRole;
import com.hp.sw.bto.security.internal.SecurityContextImpl;
import com.hp.sw.bto.security.internal.jaxb.SecurityContextJaxbContextResolver;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.bind.Marshaller;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableMBeanExport;

/**
 * Populates and caches the contexts of the users named on the command line, then shows the cache
 * over JMX and the first user's context as XML. Arguments: an application id, then user names.
 */
public class SecurityExample {

    /**
     * Spring's annotation MBean export, as a host application turns it on.
     */
    @Configuration
    @EnableMBeanExport
    static class JmxExport {
    }

    public static void main(String[] args) throws Exception {
        // The defaults apply unless there are at least two arguments, an application id and one
        // user. A lone argument such as {"crm"} is dropped too, which gives "portal" with alice
        // and bob.
        List<String> arguments = Arrays.asList(args.length > 1 ? args : new String[]{"portal", "alice", "bob"});
        String applicationId = arguments.get(0);
        // This list always holds at least one name, because the defaults apply below two
        // arguments, so users.get(0) further down cannot fail.
        List<String> users = arguments.subList(1, arguments.size());

        // Tomcat creates the listener named in server.xml; creating it starts the cache.
        new SecurityContextCacheListener();
        // The try block keeps the Spring context, and with it the export of
        // SecurityContextCacheJMX, open until the XML is written.
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(JmxExport.class, SecurityContextCacheJMX.class)) {
            // The application-id populator sets the id that caching depends on;
            // SecurityContextCacheTest shows that a context without one is not cached.
            SecurityContextPopulator populator = new BasicSecurityContextPopulator(
                    new ApplicationIDSecurityContextPopulator(applicationId), DefaultPopulatorFactory.getInstance().createPopulator());

            SecurityContext first = null;
            for (String user : users) {
                SecurityContext context = populator.populateContext(SecurityContextBuilder.createSecurityContext(user));
                // Sorting keeps the printed role list independent of the iteration order of the
                // context's set.
                TreeSet<String> roles = new TreeSet<String>();
                for (BSFRole role : context.getRoles()) {
                    roles.add(role.getUniqueName());
                }
                System.out.println("Populated " + user + " for " + context.getApplicationId() + ": roles " + roles);
                first = first == null ? context : first;
            }

            String firstUser = users.get(0);
            // The same object as first means the cache answered for this user and application.
            SecurityContext again = populator.populateContext(SecurityContextBuilder.createSecurityContext(firstUser));
            System.out.println("Populated " + firstUser + " again: " + (again == first ? "answered from the cache" : "populated anew"));

            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName("BSF:name=SecurityContextCacheJMX");
            // A null parameter array and a null signature select the operation that takes no
            // arguments.
            System.out.println("JMX getNumberOfCacheEntries: " + server.invoke(name, "getNumberOfCacheEntries", null, null));
            System.out.println("JMX getSecurityContextByUserId(" + firstUser + "): " + server.invoke(name, "getSecurityContextByUserId",
                    new Object[]{firstUser}, new String[]{String.class.getName()}));

            Marshaller marshaller = new SecurityContextJaxbContextResolver().getContext(SecurityContextImpl.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            System.out.println("Context of " + firstUser + " as XML:");
            marshaller.marshal(first, System.out);
        }
    }
}
