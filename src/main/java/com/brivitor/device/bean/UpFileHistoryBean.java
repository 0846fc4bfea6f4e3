package com.brivitor.device.bean;

import java.io.Serializable;

/**
 * The upload-history answer of scriptStateList, handed on to UpFileView as it came.
 */
public class UpFileHistoryBean implements Serializable {
}
