/*
 * Field annotation holding one int, kept at runtime so reflection can read it from fields while
 * the app runs.
 */
package com.sollalia.common.viewholder;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Res
{
	int value();
}
