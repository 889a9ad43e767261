package dtv.util.spring;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an injected field of a singleton bean that holds a bean of narrower scope on purpose, with the reason why.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IgnoreSingletonValidation {

    /**
     * Why the narrower-scoped bean may be held.
     *
     * @return the justification
     */
    String justification();
}
