/*
 * Marker annotation for content classes, kept at run time so it can be read by reflection and
 * inherited by subclasses of an annotated class.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a content class: with bind set, the JSON layer fills its kt fields itself instead of calling
 * deserialize.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface JsonFields {
	/**
	 * Defaults to false; only true selects the field binding.
	 */
	boolean bind() default false;
}
