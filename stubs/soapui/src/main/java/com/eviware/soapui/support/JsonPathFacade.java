package com.eviware.soapui.support;

import com.jayway.jsonpath.JsonPath;

/** Reads JSON with JsonPath expressions. */
public class JsonPathFacade {
    private final String json;

    public JsonPathFacade(String json) {
        this.json = json;
    }

    /** What the path selects: a value, or a list for a path that can select several. */
    public Object readObjectValue(String path) {
        return JsonPath.read(json, path);
    }
}
