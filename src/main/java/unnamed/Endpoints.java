/*
 * Runtime-visible annotation for types and fields that lists path strings, an empty array when
 * none are given.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE, ElementType.FIELD})
public @interface Endpoints {
	public String[] paths() default {};
}
