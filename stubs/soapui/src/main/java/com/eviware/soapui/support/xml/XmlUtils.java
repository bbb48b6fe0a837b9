package com.eviware.soapui.support.xml;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Node;

public class XmlUtils {
    public static XmlObject createXmlObject(String xml) throws XmlException {
        return XmlObject.Factory.parse(xml);
    }

    /** The text of the selected element or attribute, or the selected value itself. */
    public static String getValueForMatch(XmlCursor cursor) {
        Node node = cursor.getDomNode();
        if (node.getNodeType() == Node.ATTRIBUTE_NODE || node.getNodeType() == Node.TEXT_NODE)
            return node.getNodeValue();
        return cursor.getTextValue();
    }
}
