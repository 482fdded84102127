/*
 * Runtime-retained meta-annotation that holds an array of Class objects.
 */
package meta.replace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AllowedTypes {
    /**
     * Empty by default when no classes are given.
     */
    Class<?>[] allowedTypes() default {};
}
