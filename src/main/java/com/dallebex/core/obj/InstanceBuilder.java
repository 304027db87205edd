package com.dallebex.core.obj;

public class InstanceBuilder<T> {
    private T instance;

    protected InstanceBuilder(T instance) {
        this.instance = instance;
    }

    protected T getInstance() {
        if (instance == null)
            throw new IllegalStateException("instance=null");
        return instance;
    }

    /**
     * This builder is intended for one time use.
     * Invoking this method marks the builder invalid.
     */
    public T build() {
        // A second call finds instance null and throws IllegalStateException, so each builder
        // yields one object.
        T instance = getInstance();
        this.instance = null;
        return instance;
    }
}
