// Stand-in for the outside library CC (com.billy.cc), written from its callers: a component that answers calls by name.
package com.billy.cc.core.component;

public interface IComponent {

    /** The name callers give to reach this component. */
    String getName();

    /**
     * Runs the call's action. Returns true when the result is sent later with CC.sendCCResult;
     * false when it was sent already or none will come.
     */
    boolean onCall(CC cc);
}
