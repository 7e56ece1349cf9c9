/*
 * Stand-in for the RxPermissions library, which no registry serves: one permission and whether it
 * is granted.
 */
package com.tbruyelle.rxpermissions;

/**
 * Unlike the library's Permission, this has no shouldShowRequestPermissionRationale field.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
