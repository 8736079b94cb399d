package com.hp.sw.bto.security.domain;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of a tree of BSF entities, registered with the JAXB context of the security types.
 */
@XmlRootElement(name = "entities-tree")
public class BSFEntitiesTree {
}
