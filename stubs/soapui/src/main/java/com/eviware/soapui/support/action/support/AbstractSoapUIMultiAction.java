package com.eviware.soapui.support.action.support;

import com.eviware.soapui.model.ModelItem;

/** An action on several selected items at once. */
public abstract class AbstractSoapUIMultiAction<T extends ModelItem> extends AbstractSoapUIAction<T> {
    public AbstractSoapUIMultiAction(String name, String description) {
        super(name, description);
    }

    public AbstractSoapUIMultiAction(String id, String name, String description) {
        super(id, name, description);
    }

    public abstract void perform(T[] targets, Object param);

    @SuppressWarnings("unchecked")
    public void perform(T target, Object param) {
        perform((T[]) new ModelItem[]{target}, param);
    }
}
