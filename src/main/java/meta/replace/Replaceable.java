/*
 * Runtime type annotation that also nests two method-level annotations: ReplaceMarker, which has
 * no elements, and ReplaceTarget, which has a name and an inline flag.
 */
package meta.replace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Replaceable {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface ReplaceMarker {}

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface ReplaceTarget {
        String name() default "";

        /**
         * False unless set explicitly.
         */
        boolean inline() default false;

    }
}
