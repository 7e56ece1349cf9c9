/*
 * Stand-in for the TakePhoto library, which no registry serves: asked by the TakePhoto proxy
 * before each call whether the permissions it needs are there.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
