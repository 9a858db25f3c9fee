/*
 * Returns the negation of a boxed Integer, and both kind branches give the same value.
 */
package app.screens;

import kotlin.jvm.functions.Function1;

public final class Negate implements Function1 {
    public final int kind;

    public Negate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        // A null argument throws when unboxed, and Integer.MIN_VALUE negates to itself through
        // overflow.
        int i = (Integer) p0;
        switch (kind) {
            case 0:
                return Integer.valueOf(-i);
            default:
                return -i;
        }
    }
}
