/*
 * Method-level annotation kept at runtime so it can be read reflectively, with an interval value
 * defaulting to 1000.
 */
package com.obnolia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>描述：
 * Android 防止重复点击注解
 * */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    long value() default 1000;
}
