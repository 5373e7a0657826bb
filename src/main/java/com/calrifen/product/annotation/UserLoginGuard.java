/*
 * Marker kept at runtime on methods; annotated methods run only when a user is logged in.
 */
package com.calrifen.product.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UserLoginGuard {
}
