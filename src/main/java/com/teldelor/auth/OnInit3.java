package com.teldelor.auth;

/**
 * Stateless singleton event; all instances compare equal.
 */
public final class OnInit3 extends LauncherState {
    public static final OnInit3 INSTANCE = new OnInit3();

    public OnInit3() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof OnInit3);
    }

    @Override
    public final int hashCode() {
        // Fixed value, consistent with equals.
        return 2081675666;
    }

    @Override
    public final String toString() {
        // Prints "OnInit", not the class name.
        return "OnInit";
    }
}
