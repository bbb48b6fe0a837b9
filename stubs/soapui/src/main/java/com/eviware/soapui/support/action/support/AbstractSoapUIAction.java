package com.eviware.soapui.support.action.support;

import com.eviware.soapui.model.ModelItem;

/**
 * An action in the menu of the items of type T. The id and the description (SoapUI's tooltip) have
 * no place here.
 */
public abstract class AbstractSoapUIAction<T extends ModelItem> {
    private final String name;

    public AbstractSoapUIAction(String name, String description) {
        this(null, name, description);
    }

    public AbstractSoapUIAction(String id, String name, String description) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the action is enabled in the item's menu. */
    public boolean applies(T target) {
        return true;
    }

    public abstract void perform(T target, Object param);
}
