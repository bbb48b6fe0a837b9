package com.eviware.soapui.support;

import java.util.List;

import com.jayway.jsonpath.JsonPath;

/** Reads JSON with JsonPath expressions. */
public class JsonPathFacade {
    private final String json;

    public JsonPathFacade(String json) {
        this.json = json;
    }

    /**
     * What the path selects: a value, or a list for a path that selects several; null when a path
     * that can select several selects nothing, and the value itself when it selects one.
     */
    public Object readObjectValue(String path) {
        Object value = JsonPath.read(json, path);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            return list.isEmpty() ? null : list.size() == 1 ? list.get(0) : list;
        }
        return value;
    }
}
