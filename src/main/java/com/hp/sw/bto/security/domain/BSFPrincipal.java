/*
 * Declares the read contract for a user principal: identity, tenant and customer, login and name
 * fields, e-mail list, locale and format preferences, and raw attribute values looked up by name.
 * Being Serializable and an AuditedObject, a principal can be sent across and recorded in audit
 * trails. The nested enum lists the common attribute keys and turns them into strings.
 */
package com.hp.sw.bto.security.domain;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An entity or users represented in BSF interface.
 * 
 * 
 */
public interface BSFPrincipal extends Serializable, AuditedObject {

	public enum BSFCommonUserAttributes {
		usersUniqueIDAttribute, usersLoginNameAttribute, usersDisplayNameAttribute, usersEmailAttribute, usersFirstNameAttribute, usersLastNameAttribute, usersPreferredLanguageAttribute, usersPreferredLocationAttribute, usersTimeZoneAttribute, usersDateFormatAttribute, usersNumberFormatAttribute, usersWorkWeekAttribute, usersTenantIdAttribute, usersPasswordAttribute, usersSipAttribute, customerIdAttribute, tokenIdAttribute;

		/**
		 * Builds a new array of every constant's name in declaration order on each call, so
		 * callers may change it freely.
		 */
		public static String[] getAttributesAsStrings() {
			List<String> availableAttributes = new LinkedList<String>();
			for (BSFCommonUserAttributes attribute : values()) {
				availableAttributes.add(attribute.name());
			}

			return availableAttributes
					.toArray(new String[availableAttributes.size()]);
		}

		/**
		 * Converts only the given constants, keeping the input set's iteration order; an empty set
		 * gives an empty result, and a null one throws NullPointerException at the loop.
		 */
		public static Set<String> getAttributesAsStrings(
				Set<BSFCommonUserAttributes> attributes) {
			Set<String> availableAttributes = new LinkedHashSet<String>();
			for (BSFCommonUserAttributes attribute : attributes) {
				availableAttributes.add(attribute.name());
			}
			return availableAttributes;
		}
	}

	public String getUniqueID();

	public String getTenantId();

	public String getCustomerId();

	public String getTokenId();

	public String getLoginName();

	public String getFirstName();

	public String getLastName();

	public List<String> getEmails();

	public String getPreferredLocation();

	public String getPreferredLanguage();

	public String getTimeZone();

	public String getDateFormat();

	public String getNumberFormat();

	public String getWorkWeek();

	public Map<String, List<String>> getAttributeValues();

	public List<String> getAttributeValues(String attributeName);

	public String getDisplayName();
}
