/*
 * Lets SingleClickAspect run CleanLoseEfficacyClickListener.handleClick later by carrying the
 * state of one click.
 */
package com.calrifen.store.adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CleanLoseEfficacyClickListenerAjcClosure1 extends AroundClosure {
    public CleanLoseEfficacyClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Reads the array built in onClick, not the args parameter; slots 0, 1 and 2 must stay
        // listener, view and join point.
        Object[] state = ((Object[]) this.state);
        CleanLoseEfficacyClickListener.handleClick((CleanLoseEfficacyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
