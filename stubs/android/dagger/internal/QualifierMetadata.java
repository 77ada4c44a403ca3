// Stand-in for dagger.internal.QualifierMetadata. The checked-in members injectors carry
// @QualifierMetadata, which newer Dagger releases add, but the Dagger version this build uses
// (2.38.1, which still has the MemoizedSentinel and public DoubleCheck.reentrantCheck the
// generated component needs) lacks it. Dagger's processor reads it; nothing here does.
package dagger.internal;

import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.CLASS;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

/**
 * Lists the qualifier annotations a generated class's injected members use (none here).
 */
@Documented
@Retention(CLASS)
@Target(TYPE)
public @interface QualifierMetadata {
    String[] value() default {};
}
