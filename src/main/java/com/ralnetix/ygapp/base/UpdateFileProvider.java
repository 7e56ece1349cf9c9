/*
 * Subclasses FileProvider without adding behaviour; only the class name differs.
 */
package com.ralnetix.ygapp.base;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider{
}
