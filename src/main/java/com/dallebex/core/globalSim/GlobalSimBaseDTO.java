/*
 * Extends the base DTO with a primary flag, held as a Boolean so it may also be null.
 */
package com.dallebex.core.globalSim;

import com.dallebex.core.BaseDTO;

public class GlobalSimBaseDTO<T> extends BaseDTO<T>{

    private Boolean isPrimary;

    public Boolean getPrimary() {
        return isPrimary;
    }

    public void setPrimary(Boolean primary) {
        isPrimary = primary;
    }

}
