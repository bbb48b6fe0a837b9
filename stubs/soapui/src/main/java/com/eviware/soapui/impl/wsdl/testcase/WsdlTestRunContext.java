package com.eviware.soapui.impl.wsdl.testcase;

import com.eviware.soapui.model.ModelItem;

/** The context that property expansions are read in: the item they belong to. */
public class WsdlTestRunContext {
    private final ModelItem modelItem;

    public WsdlTestRunContext(ModelItem modelItem) {
        this.modelItem = modelItem;
    }

    public ModelItem getModelItem() {
        return modelItem;
    }
}
