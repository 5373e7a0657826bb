/*
 * Empty Serializable type that declares no fields or methods.
 */
package com.zhouyou.http.model;

import java.io.Serializable;

public class BaseBeanChild implements Serializable {
}
