/*
 * Checks that the BeanInfo, bean class, binder and descriptor index tables agree for every MBean
 * type that ICSECURITYPROVIDERSBeanInfoFactory lists. The first test compares each declared
 * default with a fresh bean's getter, matches write methods against SAMPLES, and cross-checks the
 * helper and schema index tables. The second configures a bean through its binder, undoes every
 * change with unSet, and expects the hash and set flags to return to their unconfigured values.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.junit.jupiter.api.Test;

import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.management.security.ICSECURITYPROVIDERSBeanInfoFactory;
import weblogic.management.security.ProviderMBean;
import weblogic.management.security.ProviderMBeanBinder;
import weblogic.utils.codegen.ImplementationFactory;

/**
 * Provider management as the host uses it: the factory names each MBean type's BeanInfo, the
 * binder named after the type configures a new MBean.
 */
class ProviderManagementTest {

	/**
	 * Lists the MBean interface names and maps each one to its BeanInfo class name.
	 */
	private static final ImplementationFactory FACTORY = ICSECURITYPROVIDERSBeanInfoFactory.getInstance();
	/** Per configurable attribute: a configured value and what the MBean then holds. */
	private static final Map<String, Object[]> SAMPLES = Map.of(
			"ControlFlag", new Object[] {"SUFFICIENT", "SUFFICIENT"},
			"ActiveTypes", new Object[] {" X-userid, icargo-identitytoken ", new String[] {"X-userid", "icargo-identitytoken"}},
			"SupportedRoles", new Object[] {"Operators,Auditors", new String[] {"Operators", "Auditors"}},
			"Base64DecodingRequired", new Object[0]);

	private static BeanInfo beanInfo(String type, boolean readOnly) throws Exception {
		// Passes a null target version; readOnly decides whether write methods are reported.
		return (BeanInfo) Class.forName(FACTORY.getImplementationClassName(type))
				.getConstructor(boolean.class, String.class).newInstance(readOnly, null);
	}

	private static ProviderMBeanBinder binder(String type) throws Exception {
		// Relies on the naming rule that a type's binder is its interface name plus Binder, e.g.
		// ICargoAuthorizerMBean gives ICargoAuthorizerMBeanBinder.
		return (ProviderMBeanBinder) Class.forName(type + "Binder").getConstructor().newInstance();
	}

	private static Object defaultOf(BeanInfo info, String property) {
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			if (pd.getName().equals(property)) {
				return pd.getValue("default");
			}
		}
		// Fails with the property name instead of returning null, which could not be told apart
		// from a missing default.
		throw new AssertionError(property);
	}

	@Test
	void factoryBeanInfosDescribeEachMBeanAndItsTables() throws Exception {
		Set<Object> names = new HashSet<>();
		Set<Object> providers = new HashSet<>();
		for (String type : FACTORY.getInterfaces()) {
			BeanInfo info = (BeanInfo) Class.forName(FACTORY.getImplementationClassName(type)).getConstructor().newInstance();
			assertEquals(type, info.getBeanDescriptor().getValue("interfaceclassname"));
			AbstractDescriptorBean bean = (AbstractDescriptorBean) info.getBeanDescriptor().getBeanClass().getConstructor().newInstance();
			assertTrue(Class.forName(type).isInstance(bean), type);
			assertEquals(type, bean.getClass().getMethod("wls_getInterfaceClassName").invoke(bean));
			AbstractDescriptorBeanHelper helper = bean._getHelper();
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				String what = type + " " + pd.getName();
				// deepEquals compares array defaults by content, and a null default matches a null
				// getter result.
				assertTrue(Objects.deepEquals(pd.getValue("default"), pd.getReadMethod().invoke(bean)), what);
				// Every writable property needs a SAMPLES entry, so a new setter without one fails
				// here.
				assertTrue(pd.getWriteMethod() == null || SAMPLES.containsKey(pd.getName()), what);
				// Every property except ControlFlag must be known to the bean's helper.
				assertTrue(pd.getName().equals("ControlFlag") || helper.getPropertyIndex(pd.getName()) >= 0, what);
			}
			for (PropertyDescriptor pd : beanInfo(type, true).getPropertyDescriptors()) {
				assertEquals(null, pd.getWriteMethod(), type + " read-only " + pd.getName());
			}
			names.add(defaultOf(info, "Name"));
			providers.add(defaultOf(info, "ProviderClassName"));
			SchemaHelper schema = bean._getSchemaHelper2();
			// Probes indexes 0 to 15. At each index the property name and the element name must
			// both exist or both be absent, and each must map back to the same index.
			for (int i = 0; i < 16; i++) {
				String property = helper.getPropertyName(i);
				String element = schema.getElementName(i);
				assertEquals(property == null, element == null, type + " " + i);
				if (property != null) {
					assertEquals(i, helper.getPropertyIndex(property), property);
					assertEquals(i, schema.getPropertyIndex(element), element);
				}
			}
		}
		// The listed types must yield exactly nine different Name defaults and nine different
		// ProviderClassName defaults.
		assertEquals(9, names.size());
		assertEquals(9, providers.size());
	}

	@Test
	void bindersConfigureTheMBeanWhichTracksWhatIsSet() throws Exception {
		for (String type : FACTORY.getInterfaces()) {
			ProviderMBeanBinder binder = binder(type);
			AbstractDescriptorBean bean = (AbstractDescriptorBean) binder.getBean();
			ProviderMBean mbean = (ProviderMBean) bean;
			BeanInfo info = beanInfo(type, false);
			// Taken from the untouched bean and compared again once every change has been undone.
			long unconfigured = bean._getHashValue();
			// bindAttribute returns the same binder, and " Mine " reads back as "Mine".
			assertSame(binder, binder.bindAttribute("Name", " Mine "));
			assertEquals("Mine", mbean.getName(), type);
			assertNotEquals(unconfigured, bean._getHashValue(), type);
			binder.bindAttribute("Name", "  ");
			assertEquals("Mine", mbean.getName(), type);
			assertThrows(AssertionError.class, () -> binder.bindAttribute("CompatibilityObjectName", "Security:Name=x"));
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				Object[] sample = SAMPLES.get(pd.getName());
				// Base64DecodingRequired has an empty sample, so it is skipped even when it is
				// writable.
				if (pd.getWriteMethod() != null && sample.length > 0) {
					binder.bindAttribute(pd.getName(), sample[0]);
					assertTrue(Objects.deepEquals(sample[1], pd.getReadMethod().invoke(bean)), type + " " + pd.getName());
					if (!pd.getName().equals("ControlFlag")) {
						bean.unSet(pd.getName());
						assertTrue(Objects.deepEquals(pd.getValue("default"), pd.getReadMethod().invoke(bean)), type + " " + pd.getName());
					}
				}
			}
			ProviderMBeanBinder proposed = binder(type);
			proposed.bindAttribute("Name", "Next");
			// The proposed bean's Name is applied to the live bean.
			bean._applyUpdates((AbstractDescriptorBean) proposed.getBean());
			assertEquals("Next", mbean.getName(), type);
			bean.unSet("Name");
			assertEquals(defaultOf(info, "Name"), mbean.getName(), type);
			// Nothing is still marked set and the hash is back at its start, so unSet undid every
			// change made above.
			assertFalse(bean._isAnythingSet(), type);
			assertEquals(unconfigured, bean._getHashValue(), type);
		}
	}
}
