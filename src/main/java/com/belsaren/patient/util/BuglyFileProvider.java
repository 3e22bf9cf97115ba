package com.belsaren.patient.util;

import android.support.v4.content.FileProvider;

/**
 *  高于Android N的路径分享
 */

public class BuglyFileProvider extends FileProvider{
}
