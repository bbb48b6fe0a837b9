/*
 * Not generic here, unlike SoapUI's AbstractWsdlModelItem, which takes its config type as a type
 * parameter.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestPropertyHolder;
import com.eviware.soapui.support.SoapUIException;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.xml.namespace.QName;

/**
 * Base of the project's items: an id, a name and properties, read from the item's element of a
 * project file (SoapUI's config namespace; elements are matched by local name).
 */
public abstract class AbstractWsdlModelItem implements ModelItem, TestPropertyHolder {
    private String id;
    private String name;
    private final Map<String, String> properties = new LinkedHashMap<>();

    protected void readConfig(XmlObject config) {
        id = attribute(config, "id");
        name = attribute(config, "name");
        properties.clear();
        for (XmlObject propertiesElement : children(config, "properties"))
            for (XmlObject property : children(propertiesElement, "property"))
                properties.put(text(children(property, "name").get(0)), text(children(property, "value").get(0)));
    }

    public String getId() {
        return id;
    }

    /** A fresh id, as SoapUI gives a copied item. */
    protected void newId() {
        id = UUID.randomUUID().toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Names map to plain strings in this live map, whereas SoapUI's TestPropertyHolder maps names
     * to TestProperty objects.
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    /** The root element of an XML file. */
    public static XmlObject readRoot(File file) throws SoapUIException {
        try (XmlCursor cursor = XmlObject.Factory.parse(file).newCursor()) {
            if (!cursor.toFirstChild())
                throw new SoapUIException("Pusty plik " + file);
            return cursor.getObject();
        } catch (IOException | XmlException e) {
            throw new SoapUIException("Nie można wczytać " + file + ": " + e.getMessage(), e);
        }
    }

    public static String localName(XmlObject element) {
        try (XmlCursor cursor = element.newCursor()) {
            return cursor.getName().getLocalPart();
        }
    }

    public static List<XmlObject> children(XmlObject parent, String localName) {
        List<XmlObject> result = new ArrayList<>();
        try (XmlCursor cursor = parent.newCursor()) {
            if (cursor.toFirstChild()) {
                do {
                    if (cursor.getName().getLocalPart().equals(localName))
                        result.add(cursor.getObject());
                } while (cursor.toNextSibling());
            }
        }
        return result;
    }

    public static String attribute(XmlObject element, String name) {
        try (XmlCursor cursor = element.newCursor()) {
            return cursor.getAttributeText(new QName(name));
        }
    }

    public static String text(XmlObject element) {
        try (XmlCursor cursor = element.newCursor()) {
            return cursor.getTextValue();
        }
    }

    public static String childText(XmlObject parent, String localName) {
        List<XmlObject> found = children(parent, localName);
        return found.isEmpty() ? null : text(found.get(0));
    }
}
