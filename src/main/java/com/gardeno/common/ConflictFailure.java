/*
 * Groups conflict failures as one kind of feature failure, with five singleton subclasses declared
 * here, each exposed through a single INSTANCE field.
 */
package com.gardeno.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConflictFailure extends Failure.FeatureFailure {

    private ConflictFailure() {
        super();
    }

    /**
     * The marker argument is ignored and only forwards to the private constructor; every subclass
     * here passes null.
     */
    public ConflictFailure(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Duplicate extends ConflictFailure {
        /**
         * Since each subclass has a private constructor and one instance, callers can compare
         * failures by identity or by type.
         */
        public static final Duplicate INSTANCE = new Duplicate();

        private Duplicate() {
            super(null);
        }
    }

    public static final class Excess extends ConflictFailure {
        public static final Excess INSTANCE = new Excess();

        private Excess() {
            super(null);
        }
    }

    public static final class Expired extends ConflictFailure {
        public static final Expired INSTANCE = new Expired();

        private Expired() {
            super(null);
        }
    }

    public static final class Invalid extends ConflictFailure {
        public static final Invalid INSTANCE = new Invalid();

        private Invalid() {
            super(null);
        }
    }

    public static final class Stub extends ConflictFailure {
        public static final Stub INSTANCE = new Stub();

        private Stub() {
            super(null);
        }
    }
}
