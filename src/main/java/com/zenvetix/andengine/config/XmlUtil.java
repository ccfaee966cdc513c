/*
 * Parses XML assets through the activity's asset manager into a DOM root, then walks element
 * children and reads typed attributes. Each getter falls back to its default only when the
 * attribute is absent; a present but malformed number throws from parsing.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the framework's XML files from the assets.
 */
public class XmlUtil {
	/**
	 * Parses the asset file and returns its root element.
	 */
	public static Element load(String assetPath) {
		InputStream in = null;
		try {
			in = WSWAndEngineActivity.getAssetManager().open(assetPath);
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			// A failure in opening or parsing becomes an unchecked exception naming the path, with
			// the cause kept.
			throw new RuntimeException("Cannot read config file \"" + assetPath + "\"", e);
		} finally {
			if (in != null) {
				// A close failure is swallowed so it cannot replace the returned root or the first
				// exception.
				try {
					in.close();
				} catch (Exception e) {
					// nothing left to do
				}
			}
		}
	}

	public static ArrayList<Element> getChildren(Element parent) {
		ArrayList<Element> children = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Text, comments and the whitespace between tags are skipped, so only element children
			// come back, in document order.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				children.add((Element) node);
			}
		}
		return children;
	}

	public static ArrayList<Element> getChildren(Element parent, String name) {
		ArrayList<Element> children = new ArrayList<Element>();
		for (Element child : getChildren(parent)) {
			if (child.getTagName().equals(name)) {
				children.add(child);
			}
		}
		return children;
	}

	public static Element getChild(Element parent, String name) {
		for (Element child : getChildren(parent)) {
			if (child.getTagName().equals(name)) {
				return child;
			}
		}
		// Only the first matching child counts; null when none matches.
		return null;
	}

	public static String getString(Element element, String name, String defaultValue) {
		if (element.hasAttribute(name)) {
			return element.getAttribute(name);
		}
		return defaultValue;
	}

	public static int getInt(Element element, String name, int defaultValue) {
		if (element.hasAttribute(name)) {
			return Integer.parseInt(element.getAttribute(name).trim());
		}
		return defaultValue;
	}

	public static float getFloat(Element element, String name, float defaultValue) {
		if (element.hasAttribute(name)) {
			return Float.parseFloat(element.getAttribute(name).trim());
		}
		return defaultValue;
	}

	public static boolean getBoolean(Element element, String name, boolean defaultValue) {
		if (element.hasAttribute(name)) {
			// parseBoolean is true only for "true" in any case; other present text such as "yes"
			// or "1" gives false, not the default.
			return Boolean.parseBoolean(element.getAttribute(name).trim());
		}
		return defaultValue;
	}
}
