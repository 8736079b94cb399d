/*
 * Supplies one shared JAXBContext to JAX-RS for security context, principal, section, role, group,
 * query, search-result and entity-tree types. getContext checks the requested class against
 * supportedTypes, builds the context from getClassToBuildContext the first time a supported type
 * is asked for, and reuses it afterwards. For any other class it returns null, which JAX-RS reads
 * as this resolver offering no context.
 */
package com.hp.sw.bto.security.internal.jaxb;

import com.hp.sw.bto.security.context.SectionedSecurityContext;
import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextSection;
import com.hp.sw.bto.security.context.builders.GroupBuilder;
import com.hp.sw.bto.security.context.builders.RoleBuilder;
import com.hp.sw.bto.security.context.builders.SecurityContextSectionBuilder;
import com.hp.sw.bto.security.domain.BSFEntitiesTree;
import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.domain.BSFRole;
import com.hp.sw.bto.security.internal.JaxbQuery;
import com.hp.sw.bto.security.internal.PrincipleImpl;
import com.hp.sw.bto.security.internal.SearchResults;
import com.hp.sw.bto.security.internal.SecurityContextImpl;
import com.hp.sw.bto.security.internal.SortCriteria;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

@Provider
@SuppressWarnings("all")
public class SecurityContextJaxbContextResolver implements ContextResolver<JAXBContext> {

  /**
   * Matched by exact class, so a subclass or implementation not listed here gets null from
   * getContext.
   */
  protected final Set<Class<?>> supportedTypes;
  private JAXBContext jaxbContext;

  public SecurityContextJaxbContextResolver() {
    this.supportedTypes = new HashSet<>();
    this.supportedTypes.add(SecurityContext.class);
    this.supportedTypes.add(SectionedSecurityContext.class);
    this.supportedTypes.add(SecurityContextImpl.class);
    this.supportedTypes.add(BSFPrincipal.class);
    this.supportedTypes.add(PrincipleImpl.class);
    this.supportedTypes.add(SecurityContextSection.class);
    this.supportedTypes.add(SecurityContextSectionBuilder.SecurityContextSectionImpl.class);
    this.supportedTypes.add(BSFRole.class);
    this.supportedTypes.add(RoleBuilder.RoleImpl.class);
    this.supportedTypes.add(BSFGroup.class);
    this.supportedTypes.add(GroupBuilder.GroupImpl.class);
    this.supportedTypes.add(SortCriteria.class);
    this.supportedTypes.add(JaxbQuery.class);
    this.supportedTypes.add(SearchResults.class);
    this.supportedTypes.add(BSFEntitiesTree.class);
  }

  public Class<?>[] getClassToBuildContext() {
    // Only these four classes are handed to JAXBContext.newInstance; a subclass can override this
    // method to change what createJAXBContext builds.
    return new Class<?>[] {SecurityContextImpl.class, JaxbQuery.class, SearchResults.class, BSFEntitiesTree.class};
  }

  public void createJAXBContext() {
    try {
      jaxbContext = JAXBContext.newInstance(getClassToBuildContext());
    } catch (JAXBException e) {
      // A JAXB setup failure is rethrown as WebApplicationException, which JAX-RS turns into an
      // error response instead of a checked exception.
      throw new WebApplicationException(e);
    }
  }

  /**
   * Declared final, so subclasses can change the classes in the context but not this lookup.
   */
  public final JAXBContext getContext(Class<?> type) {
    if (supportedTypes.contains(type)) {
      // The null check is not synchronized, so two concurrent first calls may each build a
      // context, and the last assignment stays.
      if (jaxbContext == null) {
        createJAXBContext();
      }
      return jaxbContext;
    }
    return null;
  }
}
