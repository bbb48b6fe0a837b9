package com.eviware.soapui.support.action.support;

import com.eviware.soapui.model.ModelItem;

/**
 * An action in the menu of the items of type T; its id defaults to the class name. The description
 * is SoapUI's tooltip, which has no place here.
 */
public abstract class AbstractSoapUIAction<T extends ModelItem> {
    private final String id;
    private final String name;

    public AbstractSoapUIAction(String name, String description) {
        this(null, name, description);
    }

    public AbstractSoapUIAction(String id, String name, String description) {
        this.id = id == null ? getClass().getName() : id;
        this.name = name;
    }

    public String getId() {
        return id;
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
